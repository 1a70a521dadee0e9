// Stand-in for Minecraft's PlayerEntityRenderer, written from the mod's calls.
package net.minecraft;

/** Draws a player with the player model and the player's skin. */
public class class_1007 extends class_922<class_742, class_591<class_742>> {
    public class_1007(class_5617.class_5618 context, boolean slim) {
        super(context, new class_591<>(context.method_32167(slim ? class_5602.field_27581 : class_5602.field_27577), slim), 0.5f);
    }

    @Override
    public void method_3936(class_742 player, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        render(player, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    /** Draws the player's body; named for the mixins that replace it. */
    public void render(class_742 player, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        super.method_3936(player, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    @Override public class_2960 method_3931(class_742 player) { return player.method_52814().comp_1626(); }
}
