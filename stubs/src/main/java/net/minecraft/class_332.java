// Stand-in for Minecraft's DrawContext, written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Records what a frame draws, in order, at screen positions (the matrix stack applied); nothing is rasterised. */
public class class_332 {
    private static final Map<class_2960, Boolean> TEXTURES = new HashMap<>();
    private final int width, height;
    private final class_4587 matrices = new class_4587();
    private final List<Object> drawn = new ArrayList<>();
    /**
     * Entities sent through this provider are only recorded with their texture and see-through
     * flag, where the game's provider hands out vertex buffers that render them.
     */
    private final class_4597 vertexConsumers = (e, texture, translucent) -> drawn.add(new Entity(e, texture, translucent));

    public record Text(String text, int x, int y, int color, float scale) {
        @Override public String toString() { return String.format("text \"%s\" at %d,%d #%08X%s", text, x, y, color, scale == 1 ? "" : " scale " + scale); }
    }

    public record Fill(int x1, int y1, int x2, int y2, int color) {
        @Override public String toString() { return String.format("fill %d,%d to %d,%d #%08X", x1, y1, x2, y2, color); }
    }

    public record Texture(class_2960 id, int x, int y, int width, int height, boolean missing) {
        @Override public String toString() { return "texture " + id + " at " + x + "," + y + " size " + width + "x" + height + (missing ? " (missing)" : ""); }
    }

    public record Item(class_1799 stack, int x, int y) {
        @Override public String toString() { return "item " + stack + " at " + x + "," + y; }
    }

    public record Entity(class_1297 entity, class_2960 texture, boolean translucent) {
        @Override public String toString() {
            return String.format("entity %s \"%s\" at %.1f %.1f %.1f texture %s%s", entity.method_5864(), entity.method_5477().getString(),
                entity.method_23317(), entity.method_23318(), entity.method_23321(), texture, translucent ? " (see-through)" : "");
        }
    }

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Whether the texture is on the class path as assets/<namespace>/<path>; a missing one is logged once, as the game does. */
    public static synchronized boolean textureExists(class_2960 id) {
        return TEXTURES.computeIfAbsent(id, k -> {
            boolean found = DataFiles.exists("assets/" + k.method_12836() + "/" + k.method_12832());
            if (!found) System.err.println("Failed to load texture: " + k);
            return found;
        });
    }

    /** Everything drawn, one line each, in drawing order. */
    public List<String> lines() { return drawn.stream().map(Object::toString).toList(); }

    /** The texts drawn, in drawing order. */
    public List<String> texts() { return drawn.stream().filter(d -> d instanceof Text).map(d -> ((Text) d).text()).toList(); }

    public class_4587 method_51448() { return matrices; }

    public class_4597 method_51450() { return vertexConsumers; }

    public int method_51421() { return width; }

    public int method_51443() { return height; }

    private int x(float x) { return Math.round(matrices.x(x)); }

    private int y(float y) { return Math.round(matrices.y(y)); }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        drawn.add(new Fill(x(Math.min(x1, x2)), y(Math.min(y1, y2)), x(Math.max(x1, x2)), y(Math.max(y1, y2)), color));
    }

    public void method_25290(class_2960 id, int x, int y, float u, float v, int w, int h, int texW, int texH) {
        method_25293(id, x, y, w, h, u, v, w, h, texW, texH);
    }

    public void method_25293(class_2960 id, int x, int y, int w, int h, float u, float v, int regionW, int regionH, int texW, int texH) {
        // The u, v, region and texture-size arguments are ignored: the record keeps only the id
        // and the on-screen box, where the game draws that region of the texture.
        drawn.add(new Texture(id, x(x), y(y), x(x + w) - x(x), y(y + h) - y(y), !textureExists(id)));
    }

    /** A sprite of the GUI atlas, e.g. hud/hotbar, kept at textures/gui/sprites/<path>.png. */
    public void method_52706(class_2960 sprite, int x, int y, int w, int h) {
        class_2960 id = class_2960.method_60655(sprite.method_12836(), "textures/gui/sprites/" + sprite.method_12832() + ".png");
        method_25293(id, x, y, w, h, 0, 0, w, h, w, h);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        if (!stack.method_7960()) drawn.add(new Item(stack.method_7972(), x(x), y(y)));
    }

    public int method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
        // The shadow flag is ignored and one text is recorded, where the game draws a darker
        // shadow copy under the text when it is true.
        return text(font, text, -1, x, y, color);
    }

    public int method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) {
        return method_51430(font, text.method_30937(), x, y, color, shadow);
    }

    /** A text's own colour replaces the colour given, keeping its alpha. */
    public int method_51430(class_327 font, class_5481 text, int x, int y, int color, boolean shadow) {
        return text(font, text.text(), text.color(), x, y, color);
    }

    public int method_25303(class_327 font, String text, int x, int y, int color) {
        return method_51433(font, text, x, y, color, true);
    }

    public void method_27534(class_327 font, class_2561 text, int centerX, int y, int color) {
        method_51439(font, text, centerX - font.method_27525(text) / 2, y, color, true);
    }

    private int text(class_327 font, String text, int ownColor, int x, int y, int color) {
        // As the game does, a colour given with no alpha is drawn opaque.
        if ((color & 0xFC000000) == 0) color |= 0xFF000000;
        if (ownColor >= 0) color = color & 0xFF000000 | ownColor;
        drawn.add(new Text(text, x(x), y(y), color, matrices.scale()));
        return x + font.method_1727(text);
    }
}
