// Stand-in for Minecraft's crafting inventory (the grid of a crafting screen), written from the mod's calls.
package net.minecraft;

/** A crafting grid that tells its screen handler whenever a slot changes. */
public class CraftingGrid extends class_1277 implements class_8566 {
    private final int width, height;
    private final class_1703 handler;

    public CraftingGrid(class_1703 handler, int width, int height) {
        super(width * height);
        this.handler = handler;
        this.width = width;
        this.height = height;
    }

    @Override public int method_17398() { return width; }

    @Override public int method_17397() { return height; }

    @Override public void method_5431() { if (handler != null) handler.method_7609(this); }
}
