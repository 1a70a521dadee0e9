package com.example.charmed.amulet;

import com.example.charmed.Metamorphosis;
import com.example.charmed.Power;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

/**
 * An amulet-of-power. Carrying it does nothing on its own — to cast, the wearer must fit it in an {@link AmuletSlot}, after which
 * its power answers the dedicated cast key (Z / X / C). Two amulets of the same power can never share a loadout, so casting that
 * key unambiguously fires that single amulet's ability.
 */
public class AmuletItem extends class_1792 {
	public final Power power;

	public AmuletItem(Power power, class_1792.class_1793 settings) {
		super(settings);
		this.power = power;
	}

	/* Right-click just explains it (sneaking passes through); casting happens from the bar slot via the cast key. */
	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		class_1799 stack = user.method_5998(hand);

		// The hint is sent from the server only, and never while sneaking; the client and sneaking
		// users fall through to the result below instead.
		if (!world.field_9236 && !user.method_5715()) {
			user.method_7353(class_2561.method_43470("Wear it in an amulet slot of your inventory, then press its key to cast."), true);
			return class_1271.method_22431(stack);
		}

		return class_1271.method_22430(stack);
	}

	@Override
	public class_2561 method_7864(class_1799 stack) {
		// The name comes from the power's displayName, so a power shown as "Freeze Time" yields
		// "Freeze Time Amulet".
		return class_2561.method_43470(power.displayName + " Amulet");
	}

	@Override
	public void method_7851(class_1799 stack, class_1792.class_9635 ctx, List<class_2561> tooltip, class_1836 type) {
		tooltip.add(class_2561.method_43470(power.demonic ? "A demonic amulet" : "A witch's amulet")
				.method_27692(power.demonic ? class_124.field_1079 : class_124.field_1077));

		// Learned forms are read from this stack, so two Metamorphosis amulets can show different
		// counts.
		if (power == Power.METAMORPHOSIS)
			tooltip.add(class_2561.method_43470("Forms learned: " + Metamorphosis.learned(stack).size()).method_27692(class_124.field_1064));

		if (power.isSpecial()) tooltip.add(class_2561.method_43470("Cannot be crafted. Earned by the final quest.").method_27692(class_124.field_1065));

		tooltip.add(class_2561.method_43470("Wear it in an amulet slot and press Z, X or C to cast.").method_27692(class_124.field_1080));
		// Metamorphosis and Wrath of the Elders have their own sneak-use lines; every other power
		// falls back to the skill tree text.
		tooltip.add(class_2561
				.method_43470(power == Power.METAMORPHOSIS ? "Sneak + right-click: your forms" : power == Power.WRATH_OF_THE_ELDERS ? "Sneak + right-click: a note from the Elders" : "Sneak + right-click: skill tree")
				.method_27692(class_124.field_1080));
		tooltip.add(class_2561.method_43470("Middle-click it in your inventory to open it there.").method_27692(class_124.field_1080));
	}
}
