// Stand-in for the Fabric API, written from the mod's calls.
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.class_1959;
import net.minecraft.class_5321;

/** One biome, as the selectors see it. */
public record BiomeSelectionContext(class_5321<class_1959> biomeKey, boolean overworld, boolean nether) {}
