// Stand-in for Minecraft's VertexConsumerProvider, written from the mod's calls.
package net.minecraft;

/** Where entity renderers send what they draw; the stand-in records the entity and its texture. */
public interface class_4597 {
    void entity(class_1297 entity, class_2960 texture, boolean translucent);
}
