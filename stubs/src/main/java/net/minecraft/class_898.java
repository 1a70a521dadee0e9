// Stand-in for Minecraft's EntityRenderDispatcher, written from the mod's calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

/** Finds each entity's renderer (made on first use from the registered factories) and has it draw the entity. */
public class class_898 {
    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();
    private final class_1007 playerRenderer = new class_1007(new class_5617.class_5618(), false);

    /** The registered renderer of the entity's type; players get the player renderer, others a plain one with the type's texture. */
    @SuppressWarnings("unchecked")
    public <T extends class_1297> class_897<? super T> method_3953(T entity) {
        if (entity instanceof class_742) return (class_897<? super T>) (class_897<?>) playerRenderer;
        return (class_897<? super T>) renderers.computeIfAbsent(entity.method_5864(), type -> {
            class_5617<?> factory = EntityRendererRegistry.FACTORIES.get(type);
            if (factory != null) return factory.create(new class_5617.class_5618());
            class_2960 id = class_7923.field_41177.method_10221(type);
            class_2960 texture = class_2960.method_60655(id.method_12836(), "textures/entity/" + id.method_12832() + ".png");
            return new class_897<class_1297>(new class_5617.class_5618()) {
                @Override public class_2960 method_3931(class_1297 e) { return texture; }
            };
        });
    }

    /** Draws the entity at the given offset from the current transform. */
    public <E extends class_1297> void method_3954(E entity, double x, double y, double z, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        matrices.method_46416((float) x, (float) y, (float) z);
        method_3953(entity).method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
        matrices.method_22909();
    }
}
