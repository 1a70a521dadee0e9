package com.example.charmed.amulet;

import net.minecraft.class_1263;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

/** An amulet bar slot: one amulet at a time, whose power answers the cast key. */
public class AmuletSlot extends class_1735 {

	public AmuletSlot(class_1263 inventory, int index, int x, int y) {
		super(inventory, index, x, y);
	}

	/** An amulet of a power already wired into another slot can't be doubled up. */
	@Override
	public boolean method_7680(class_1799 stack) {
		// Non-amulets are refused outright. The slot's own index is skipped below, so replacing
		// its amulet with one of the same power still fits.
		if (!(stack.method_7909() instanceof AmuletItem amulet))
			return false;

		class_1263 bar = this.field_7871;

		for (int i = 0; i < bar.method_5439(); i++) {
			if (i == this.method_34266())
				continue;

			class_1799 other = bar.method_5438(i);

			if (other.method_7909() instanceof AmuletItem otherAmulet && otherAmulet.power == amulet.power)
				return false;
		}

		return true;
	}

	@Override
	public int method_7675() {
		return 1;
	}
}
