// Stand-in for Minecraft's EntityModel, written from the mod's calls.
package net.minecraft;

/** An entity's model; the stand-in draws no geometry and keeps only its baked root. */
public abstract class class_583<T extends class_1297> {
    protected final class_630 root;

    protected class_583(class_630 root) { this.root = root; }
}
