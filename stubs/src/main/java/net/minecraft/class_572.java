// Stand-in for Minecraft's BipedEntityModel, written from the mod's calls.
package net.minecraft;

public class class_572<T extends class_1309> extends class_583<T> {
    public class_572(class_630 root) { super(root); }
}
