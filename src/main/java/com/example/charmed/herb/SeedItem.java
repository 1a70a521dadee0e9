package com.example.charmed.herb;

import net.minecraft.class_156;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_7923;

/** A plantable seed: places its herb, but only on tilled farmland (like wheat seeds) — except
 *  tree-growing herbs, which need no farmland. */
public class SeedItem extends class_1747 {

	private final boolean needsFarmland;

	public SeedItem(class_2248 block, class_1792.class_1793 settings, boolean needsFarmland) {
		super(block, settings);
		this.needsFarmland = needsFarmland;
	}

	@Override
	protected boolean method_7709(class_1750 context, class_2680 state) {
		// Both the parent's check and the farmland check must pass.
		if (!super.method_7709(context, state)) return false;
		if (!needsFarmland) return true;
		// Looks at the block directly beneath the placement position.
		boolean tilled = context.method_8045().method_8320(context.method_8037().method_10074()).method_27852(class_2246.field_10362);
		// The message goes only to an actual player, and only from the non-client side.
		if (!tilled && context.method_8036() != null && !context.method_8045().field_9236) {
			context.method_8036().method_7353(class_2561.method_43470("Herb seeds need tilled soil."), true);
		}
		return tilled;
	}

	// named by the item's own id rather than the placed block's
	public String method_7876() {
		return class_156.method_646("item", class_7923.field_41178.method_10221(this));
	}
}
