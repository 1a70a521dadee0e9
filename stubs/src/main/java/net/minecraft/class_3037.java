// Stand-in for Minecraft's FeatureConfig, written from the mod's calls.
package net.minecraft;

/** What a feature is configured with. */
public interface class_3037 {
}
