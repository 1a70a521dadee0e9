// Stand-in for Minecraft's RotatingCubeMapRenderer, written from the mod's calls.
package net.minecraft;

/** The title-screen panorama: the cube map around the menu. */
public class class_766 {
    private static final class_2960 PANORAMA = class_2960.method_60654("textures/gui/title/background/panorama_0.png");

    /** Draws the panorama over the whole window; named for the mixins that replace it. */
    public void render(class_332 ctx, int width, int height, float alpha, float tickDelta) {
        ctx.method_25293(PANORAMA, 0, 0, width, height, 0, 0, width, height, width, height);
    }
}
