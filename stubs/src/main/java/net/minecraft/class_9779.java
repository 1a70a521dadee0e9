// Stand-in for Minecraft's RenderTickCounter, written from the mod's calls.
package net.minecraft;

/** How far the frame is between two ticks. */
public interface class_9779 {
    float method_60637(boolean ignoreFreeze);
}
