// Stand-in for Minecraft's RenderLayer, written from the mod's calls.
package net.minecraft;

/** How a block's faces are drawn; the stand-in keeps only the name. */
public record class_1921(String name) {
    private static final class_1921 CUTOUT = new class_1921("cutout"), CUTOUT_MIPPED = new class_1921("cutout_mipped");

    public static class_1921 method_23581() { return CUTOUT; }

    public static class_1921 method_23579() { return CUTOUT_MIPPED; }
}
