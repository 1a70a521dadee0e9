/*
 * Plays the cast feedback for one power on the server world. play first makes one method_14199
 * call with an aura value picked by the power's demonic flag, then a switch on the power adds that
 * power's own sound and its own method_14199 calls. Every position is read from the entity at call
 * time, and every sound goes through the one method_43128 call in sound. Nothing is stored between
 * calls, so play has no required call order.
 */
package com.example.charmed;

import net.minecraft.class_1297;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/** Server-side particle bursts and sound for casting each power. */
public class PowerEffects {

	public static void play(class_3218 world, class_1297 entity, Power power) {
		// The demonic flag alone picks the aura, so all demonic powers share one value and all
		// other powers share the other.
		class_2394 aura = power.demonic ? class_2398.field_22248 : class_2398.field_11211;
		world.method_14199(aura, entity.method_23317(), entity.method_23318() + 1.0, entity.method_23321(), 14, 0.5, 0.7, 0.5, 0.02);

		// An arrow switch statement over an enum need not cover every constant, so a power with no
		// case here gets only the aura. LIGHTNING has no sound call, and BLOWING_UP, HEALING,
		// ENERGY_BALL and SHIMMER get a sound but no further call.
		switch (power) {
			case TELEKINESIS -> {
				sound(world, entity, class_3417.field_14545, 0.8f, 1.4f);
				class_243 eye = entity.method_33571();
				class_243 look = entity.method_5828(1.0f);
				// Places six points along the vector from method_5828, each at i times that vector
				// from the eye and 0.3 lower; with a vector of (0, 0, 1), i = 3 lands at eye + (0,
				// -0.3, 3).
				for (int i = 1; i <= 6; i++) {
					world.method_14199(class_2398.field_11204, eye.field_1352 + look.field_1352 * i,
						eye.field_1351 + look.field_1351 * i - 0.3, eye.field_1350 + look.field_1350 * i, 2, 0.1, 0.1, 0.1, 0.01);
				}
			}
			case ORBING -> {
				sound(world, entity, CharmedPowers.ORBING_SOUND, 1.0f, 1.0f);
				world.method_14199(class_2398.field_11207, entity.method_23317(), entity.method_23318() + 1.0, entity.method_23321(),
					30, 0.4, 0.8, 0.4, 0.15);
			}
			case FREEZE_TIME -> {
				sound(world, entity, class_3417.field_14703, 1.0f, 1.5f);
				for (int i = 0; i < 48; i++) {
					// Splits the circle into 48 equal angles and sets each point 6 out on the x/z
					// plane; i = 12 gives a = π/2, so the offset is 0 in x and +6 in z.
					double a = (Math.PI * 2 * i) / 48.0;
					world.method_14199(class_2398.field_28013, entity.method_23317() + Math.cos(a) * 6, entity.method_23318() + 0.3,
						entity.method_23321() + Math.sin(a) * 6, 2, 0.1, 0.3, 0.1, 0.01);
				}
			}
			case PREMONITION -> {
				sound(world, entity, class_3417.field_15119, 1.0f, 1.0f);
				world.method_14199(class_2398.field_11215, entity.method_23317(), entity.method_23318() + 1.2, entity.method_23321(),
					40, 1.0, 1.0, 1.0, 0.5);
			}
			case LEVITATION -> {
				sound(world, entity, class_3417.field_38370, 1.0f, 0.9f);
				world.method_14199(class_2398.field_11204, entity.method_23317(), entity.method_23318(), entity.method_23321(),
					15, 0.4, 0.1, 0.4, 0.02);
				world.method_14199(class_2398.field_11207, entity.method_23317(), entity.method_23318() + 0.5, entity.method_23321(),
					10, 0.3, 0.5, 0.3, 0.02);
			}
			case ASTRAL_PROJECTION -> {
				sound(world, entity, class_3417.field_14812, 1.0f, 0.6f);
				world.method_14199(class_2398.field_23114, entity.method_23317(), entity.method_23318() + 1.0, entity.method_23321(),
					25, 0.4, 0.8, 0.4, 0.05);
			}
			case BLOWING_UP -> {
				sound(world, entity, class_3417.field_14917, 1.0f, 0.8f);
			}
			case HEALING -> {
				sound(world, entity, class_3417.field_14627, 1.0f, 1.4f);
			}
			case INVISIBILITY -> {
				sound(world, entity, class_3417.field_14738, 1.0f, 1.2f);
				world.method_14199(class_2398.field_11249, entity.method_23317(), entity.method_23318() + 1.0, entity.method_23321(),
					30, 0.4, 0.8, 0.4, 0.05);
			}
			case SHIELDING -> {
				sound(world, entity, class_3417.field_14891, 1.0f, 1.0f);
				for (int i = 0; i < 24; i++) {
					// The same ring layout with 24 points at radius 5, which equals the 5.0 base
					// of Shielding's Radius branch in PowerTree; the ring does not grow with
					// ranks.
					double a = (Math.PI * 2 * i) / 24.0;
					world.method_14199(class_2398.field_11207, entity.method_23317() + Math.cos(a) * 5, entity.method_23318() + 0.2,
						entity.method_23321() + Math.sin(a) * 5, 1, 0, 0.05, 0, 0);
				}
			}
			case ILLUSION -> {
				sound(world, entity, class_3417.field_14941, 1.0f, 0.9f);
				world.method_14199(class_2398.field_11203, entity.method_23317(), entity.method_23318() + 1.0, entity.method_23321(),
					25, 0.8, 0.8, 0.8, 0.03);
			}
			case FEAR -> {
				sound(world, entity, class_3417.field_14713, 0.7f, 0.5f);
				world.method_14199(class_2398.field_23114, entity.method_23317(), entity.method_23318() + 1.0, entity.method_23321(),
					40, 1.5, 0.8, 1.5, 0.05);
			}
			case LIGHTNING -> {
				world.method_14199(class_2398.field_29644, entity.method_23317(), entity.method_23318() + 1.2, entity.method_23321(),
					15, 0.4, 0.4, 0.4, 0.1);
			}
			case DEFLECTION -> {
				sound(world, entity, class_3417.field_14941, 1.0f, 1.2f);
				world.method_14199(class_2398.field_11207, entity.method_23317(), entity.method_23318() + 1.0, entity.method_23321(),
					20, 0.6, 0.8, 0.6, 0.05);
			}
			case FIREBALL -> {
				sound(world, entity, class_3417.field_14970, 1.0f, 0.9f);
				// The point sits 1.2 times the look vector in front of the eye, and the next line
				// places it 0.2 lower.
				class_243 hand = entity.method_33571().method_1019(entity.method_5828(1.0f).method_1021(1.2));
				world.method_14199(class_2398.field_11240, hand.field_1352, hand.field_1351 - 0.2, hand.field_1350, 10, 0.1, 0.1, 0.1, 0.03);
			}
			case ENERGY_BALL -> {
				sound(world, entity, class_3417.field_14865, 0.4f, 1.8f);
			}
			case SHIMMER -> {
				sound(world, entity, class_3417.field_14879, 0.8f, 1.6f);
			}
			case WRATH_OF_THE_ELDERS -> {
				sound(world, entity, class_3417.field_14865, 1.2f, 0.6f);
				for (int i = 0; i < 64; i++) {
					// The densest ring: 64 points at radius 3 leaves about 2π × 3 / 64 ≈ 0.29
					// between neighbours.
					double a = (Math.PI * 2 * i) / 64.0;
					world.method_14199(class_2398.field_11207, entity.method_23317() + Math.cos(a) * 3, entity.method_23318() + 0.3,
						entity.method_23321() + Math.sin(a) * 3, 1, 0, 0.4, 0, 0.05);
				}
			}
			case METAMORPHOSIS -> {
				sound(world, entity, class_3417.field_14858, 1.0f, 0.7f);
				world.method_14199(class_2398.field_11237, entity.method_23317(), entity.method_23318() + 1.0, entity.method_23321(),
					40, 0.5, 0.8, 0.5, 0.05);
			}
			case CONJURE -> {
				sound(world, entity, class_3417.field_15193, 1.0f, 0.8f);
				world.method_14199(class_2398.field_22246, entity.method_23317(), entity.method_23318() + 0.5, entity.method_23321(),
					30, 1.2, 0.3, 1.2, 0.03);
			}
		}
	}

	/**
	 * Every case shares the same class_3419 category and null first argument and plays at the
	 * entity's current coordinates, so only the clip, volume and pitch differ per power.
	 */
	private static void sound(class_3218 world, class_1297 entity, class_3414 sound, float volume, float pitch) {
		world.method_43128(null, entity.method_23317(), entity.method_23318(), entity.method_23321(), sound, class_3419.field_15248, volume, pitch);
	}
}
