// Stand-in for Minecraft's ServerPlayerInteractionManager, written from the mod's calls.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;

/** One player's game mode, and what the server does when a player uses, hits or breaks something. */
public final class class_3225 {
    private final class_3222 player;

    class_3225(class_3222 player) { this.player = player; }

    public class_1934 method_14257() { return player.gameMode(); }

    /** Uses the item in hand: the Fabric callback first, then the item, unless it is cooling down. */
    public static class_1269 interactItem(class_3222 player, class_1268 hand) {
        class_1937 world = player.method_37908();
        class_1271<class_1799> callback = UseItemCallback.EVENT.invoker().interact(player, world, hand);
        if (callback.method_5467() != class_1269.field_5811) return callback.method_5467();
        class_1799 stack = player.method_5998(hand);
        if (stack.method_7960() || player.method_7357().method_7904(stack.method_7909())) return class_1269.field_5811;
        class_1271<class_1799> result = stack.method_7909().method_7836(world, player, hand);
        class_1799 after = result.method_5466();
        if (after != stack || after.method_7960()) player.method_6122(hand, after.method_7960() ? class_1799.field_8037 : after);
        return result.method_5467();
    }

    /** Uses a block: the callback, the block with the item, the block bare, then the item on the block. */
    public static class_1269 interactBlock(class_1657 player, class_1937 world, class_1268 hand, class_3965 hit) {
        class_1269 callback = UseBlockCallback.EVENT.invoker().interact(player, world, hand, hit);
        if (callback != class_1269.field_5811) return callback;
        class_2338 pos = hit.method_17777();
        class_2680 state = world.method_8320(pos);
        class_1799 stack = player.method_5998(hand);
        boolean holding = !player.method_6047().method_7960() || !player.method_6079().method_7960();
        if (!(player.method_5715() && holding)) {
            class_9062 withItem = state.method_26204().method_55765(stack, state, world, pos, player, hand, hit);
            if (withItem.method_55651()) return withItem.method_55645();
            if (withItem == class_9062.field_47731 && hand == class_1268.field_5808) {
                class_1269 bare = state.method_26204().method_55766(state, world, pos, player, hit);
                if (bare.method_23665()) return bare;
            }
        }
        if (stack.method_7960() || player.method_7357().method_7904(stack.method_7909())) return class_1269.field_5811;
        return stack.method_7909().method_7884(new class_1838(player, hand, hit));
    }

    public static class_1269 interactEntity(class_1657 player, class_1297 entity, class_1268 hand) {
        return entity.interact(player, hand);
    }

    /** A hit with the hand or the held item, for the player's attack damage. */
    public static void attack(class_1657 player, class_1297 target) {
        if (!target.method_5805() || target == player) return;
        float damage = (float) player.method_26825(class_5134.field_23721);
        player.method_6104(class_1268.field_5808);
        target.method_5643(player.method_48923().method_48802(player), damage);
    }

    /** Breaks the block: its own break hook, removal, the Fabric after-break event, then drops unless creative. */
    public static boolean breakBlock(class_3222 player, class_2338 pos) {
        class_3218 world = player.method_51469();
        class_2680 state = world.method_8320(pos);
        if (state.method_26215() || state.method_26204().hardness() < 0 && !player.method_7337()) return false;
        class_2586 be = world.method_8321(pos);
        class_2680 broken = state.method_26204().method_9576(world, pos, state, player);
        world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, player, pos, broken, be);
        if (!player.method_7337()) class_2248.method_9497(broken, world, pos, be);
        return true;
    }
}
