// Stand-in for Minecraft's ClientPlayerInteractionManager, written from the mod's calls.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;

/** The client's side of using and hitting: it runs the client's own part and sends the rest to the server. */
public class class_636 {
    private final class_310 client;

    public class_636(class_310 client) { this.client = client; }

    /** Whether health and food are shown: not in creative or spectator. */
    public boolean method_2908() { return method_2920() == class_1934.field_9215 || method_2920() == class_1934.field_9216; }

    public class_1934 method_2920() { return client.field_1724 == null ? class_1934.field_9215 : client.field_1724.gameMode(); }

    /** Uses the held item: the client callback, the client's use of the item, then the server's. */
    public class_1269 interactItem(class_746 player, class_1268 hand) {
        class_1271<class_1799> callback = UseItemCallback.EVENT.invoker().interact(player, player.method_37908(), hand);
        if (callback.method_5467() != class_1269.field_5811) {
            if (callback.method_5467() == class_1269.field_5812) client.method_1562().sendAction(p -> class_3225.interactItem(p, hand));
            return callback.method_5467();
        }
        class_1799 stack = player.method_5998(hand);
        client.method_1562().sendAction(p -> class_3225.interactItem(p, hand));
        if (stack.method_7960() || player.method_7357().method_7904(stack.method_7909())) return class_1269.field_5811;
        return stack.method_7909().method_7836(player.method_37908(), player, hand).method_5467();
    }

    /** Uses a block: the client callback and the block's client side, then the server does the same on its side. */
    public class_1269 interactBlock(class_746 player, class_1268 hand, class_3965 hit) {
        class_1269 callback = UseBlockCallback.EVENT.invoker().interact(player, player.method_37908(), hand, hit);
        if (callback != class_1269.field_5811) {
            if (callback == class_1269.field_5812) client.method_1562().sendAction(p -> class_3225.interactBlock(p, p.method_37908(), hand, hit));
            return callback;
        }
        class_1269 result = class_3225.interactBlock(player, player.method_37908(), hand, hit);
        client.method_1562().sendAction(p -> class_3225.interactBlock(p, p.method_37908(), hand, hit));
        return result;
    }

    /**
     * Uses an entity; the client shows the server's entities, so only the server runs the use. When the entity
     * passes, the client then uses the held item, as the game falls through.
     */
    public class_1269 interactEntity(class_746 player, class_1297 entity, class_1268 hand) {
        client.method_1562().sendAction(p -> {
            if (class_3225.interactEntity(p, entity, hand) == class_1269.field_5811) p.field_13987.toClient.add(h -> interactItem(player, hand));
        });
        return class_1269.field_5811;
    }

    public void attackEntity(class_746 player, class_1297 target) {
        client.method_1562().sendAction(p -> class_3225.attack(p, target));
    }

    public void breakBlock(class_2338 pos) {
        client.method_1562().sendAction(p -> class_3225.breakBlock(p, pos));
    }
}
