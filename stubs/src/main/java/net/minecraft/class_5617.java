// Stand-in for Minecraft's EntityRendererFactory, written from the mod's calls.
package net.minecraft;

/** Makes the renderer of one entity type. */
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 context);

    /** What a renderer is made with: the baked models. */
    class class_5618 {
        public class_630 method_32167(class_5601 layer) { return new class_630(layer); }
    }
}
