// Stand-in for Minecraft's FluidState, written from the mod's calls.
package net.minecraft;

/** The fluid in a block: none, or water at a level. */
public record class_3610(boolean water) {
    public static final class_3610 EMPTY = new class_3610(false);
    public static final class_3610 WATER = new class_3610(true);

    public boolean method_15769() { return !water; }

    public boolean method_15767(class_6862<class_3611> tag) { return water && tag.id().method_12832().equals("water"); }

    public class_2680 blockState() { return water ? class_2246.field_10382.method_9564() : class_2246.field_10124.method_9564(); }
}
