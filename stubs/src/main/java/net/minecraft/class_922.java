// Stand-in for Minecraft's LivingEntityRenderer, written from the mod's calls.
package net.minecraft;

/** Draws a living entity with its model and texture: see-through when it is not visible but not invisible either. */
public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> {
    protected final M field_4737;

    protected class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
        this.field_4737 = model;
    }

    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        boolean visible = method_4056(entity);
        if (!visible && entity.method_5767()) return;
        class_2960 texture = method_3931(entity);
        class_332.textureExists(texture);
        vertexConsumers.entity(entity, texture, !visible);
    }

    protected boolean method_4056(T entity) { return !entity.method_5767(); }
}
