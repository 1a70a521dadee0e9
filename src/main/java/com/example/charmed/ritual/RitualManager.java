/*
 * Runs the server side of demon-binding rituals. Demon-path players pick a ritual through a
 * network payload, right-click ingredients onto a soul campfire, then start the ritual with the
 * Grimoire. Started rituals sit in ACTIVE, and the end-of-tick handler counts them down: it
 * cancels a ritual if the fire goes out or the owner leaves, and otherwise calls complete to spawn
 * a bound demon. Placed ingredients, each player's selection and the bound-demon record live in
 * RitualData, which is loaded from persistent state on server start. On disconnect the bound demon
 * goes dormant with its health saved, and on join it is woken after a 30-tick delay.
 */
package com.example.charmed.ritual;

import com.example.charmed.CharmedPowers;
import com.example.charmed.Path;
import com.example.charmed.PlayerPowers;
import com.example.charmed.entity.DemonVariant;
import com.example.charmed.entity.LesserDemonEntity;
import com.example.charmed.quest.QuestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3922;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

/**
 * Server logic for binding a demon. Place the selected ritual's ingredients
 * on a soul campfire, light it, then right-click it with a Grimoire and stay
 * near it until the ritual completes. The summoned demon is bound to you.
 */
public final class RitualManager {
    /**
     * Replaced with the persistent "charmed_rituals" state when the server starts and reset to an
     * empty instance when it stops. Handlers read this field each time rather than holding a
     * reference, so a restart swaps in the fresh state.
     */
    private static RitualData data = new RitualData();
    /**
     * Rituals in progress, at most one per campfire key. They are kept only in memory, so a
     * running ritual does not survive a restart.
     */
    private static final Map<String, Active> ACTIVE = new HashMap<>();
    /**
     * Players who joined while bound, mapped to the ticks left before their
     * demon is woken.
     */
    private static final Map<UUID, Integer> PENDING_WAKE = new HashMap<>();

    private RitualManager() {}

    public static RitualData data() { return data; }

    /**
     * Joins the dimension id and the position packed into a long with "|", so equal coordinates in
     * different dimensions give different keys. complete() rebuilds this same string inline, so
     * both must keep the same format.
     */
    private static String key(class_1937 world, class_2338 pos) {
        return world.method_27983().method_29177() + "|" + pos.method_10063();
    }

    private static String itemId(class_1799 stack) {
        return class_7923.field_41178.method_10221(stack.method_7909()).toString();
    }

    /**
     * Resolves a registry id string back to its item and returns that item's display name for
     * player messages.
     */
    private static String itemName(String id) {
        return class_7923.field_41178.method_10223(class_2960.method_60654(id)).method_7848().getString();
    }

    /**
     * Registers both payload types before any receiver or send can use them, then hooks lifecycle,
     * block-use, block-break, tick and connection events.
     */
    public static void register() {
        PayloadTypeRegistry.playC2S().register(SelectRitualPayload.ID, SelectRitualPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(RitualSyncPayload.ID, RitualSyncPayload.CODEC);

        ServerLifecycleEvents.SERVER_STARTED.register(server ->
                data = server.method_30002().method_17983()
                        .method_17924(RitualData.TYPE, "charmed_rituals"));
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
            data = new RitualData();
            ACTIVE.clear();
            PENDING_WAKE.clear();
        });

        ServerPlayNetworking.registerGlobalReceiver(SelectRitualPayload.ID, (payload, context) -> {
            class_3222 player = context.player();
            if (PlayerPowers.getPath(player.method_5667()) != Path.DEMON) {
                return;
            }
            // floorMod keeps any client-sent number in range, negatives included. With six
            // rituals, -1 becomes 5 and 7 becomes 1.
            int index = Math.floorMod(payload.ritual(), Ritual.values().length);
            // The choice is stored and persisted, then echoed back through RitualSyncPayload so
            // the client's view matches the server's.
            data.selected.put(player.method_5667(), index);
            data.method_80();
            ServerPlayNetworking.send(player, new RitualSyncPayload(index));
            player.method_7353(class_2561.method_43470("Ritual chosen: " + Ritual.byIndex(index).variant.displayName), true);
        });

        UseBlockCallback.EVENT.register((player, world, hand, hit) -> {
            // Only the main-hand call is handled, so the second call for the other hand falls
            // through.
            if (hand != class_1268.field_5808) {
                return class_1269.field_5811;
            }
            class_2338 pos = hit.method_17777();
            if (!world.method_8320(pos).method_27852(class_2246.field_23860)) {
                return class_1269.field_5811;
            }
            class_1799 held = player.method_5998(hand);
            boolean grimoire = held.method_31574(CharmedPowers.GRIMOIRE);

            // On the client this only predicts whether the server will claim the click: the
            // Grimoire while not sneaking, or any ritual ingredient.
            if (world.field_9236) {
                boolean ours = grimoire ? !player.method_5715() : Ritual.isAnyIngredient(itemId(held));
                return ours ? class_1269.field_5812 : class_1269.field_5811;
            }
            if (!(player instanceof class_3222 sp)) {
                return class_1269.field_5811;
            }
            // Players on other paths get the plain pass result, so the campfire behaves as usual
            // for them.
            if (PlayerPowers.getPath(sp.method_5667()) != Path.DEMON) {
                return class_1269.field_5811;
            }
            return handleUse(sp, (class_3218) world, pos, held, grimoire);
        });

        // Breaking a soul campfire cancels any ritual there without a message and drops each
        // placed ingredient as an item at that spot. The data is persisted only if a list existed.
        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, be) -> {
            if (world.field_9236 || !state.method_27852(class_2246.field_23860)) {
                return;
            }
            String k = key(world, pos);
            ACTIVE.remove(k);
            List<String> items = data.placed.remove(k);
            if (items != null) {
                data.method_80();
                for (String id : items) {
                    class_2248.method_9577(world, pos,
                            new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(id))));
                }
            }
        });

        ServerTickEvents.END_SERVER_TICK.register(RitualManager::tick);

        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> sleep(server, handler.method_32311()));
        // On join the client gets its stored selection, defaulting to index 0. If the player has a
        // bound demon, waking is deferred 30 ticks through PENDING_WAKE instead of happening
        // inside this handler.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 p = handler.method_32311();
            ServerPlayNetworking.send(p, new RitualSyncPayload(data.selected.getOrDefault(p.method_5667(), 0)));
            if (data.bound.containsKey(p.method_5667())) {
                PENDING_WAKE.put(p.method_5667(), 30);
            }
        });
    }

    /**
     * With the Grimoire this starts a ritual. Otherwise it either gathers every placed ingredient
     * (empty hand while sneaking) or places one ingredient.
     */
    private static class_1269 handleUse(class_3222 player, class_3218 world, class_2338 pos, class_1799 held,
                                        boolean grimoire) {
        String k = key(world, pos);
        // computeIfAbsent creates an empty list on every click, so the non-ingredient path below
        // removes it again when it is still empty.
        List<String> placed = data.placed.computeIfAbsent(k, x -> new ArrayList<>());
        Ritual ritual = Ritual.byIndex(data.selected.getOrDefault(player.method_5667(), 0));
        if (grimoire) {
            // Sneaking with the Grimoire returns pass and starts nothing.
            if (player.method_5715()) {
                return class_1269.field_5811;
            }
            if (ACTIVE.containsKey(k)) {
                player.method_7353(class_2561.method_43470("A ritual is already under way here."), true);
                return class_1269.field_5812;
            }
            if (!world.method_8320(pos).method_11654(class_3922.field_17352)) {
                player.method_7353(class_2561.method_43470("The soul campfire must be lit."), true);
                return class_1269.field_5812;
            }
            // Each required id not yet on the fire is listed by display name. Ids placed earlier
            // for a different ritual neither count nor block the start.
            List<String> missing = new ArrayList<>();
            for (String id : ritual.items()) {
                if (!placed.contains(id)) {
                    missing.add(itemName(id));
                }
            }
            if (!missing.isEmpty()) {
                player.method_7353(class_2561.method_43470(ritual.variant.displayName
                        + " ritual needs: " + String.join(", ", missing)), true);
                return class_1269.field_5812;
            }
            Active a = new Active();
            a.dim = world.method_27983();
            a.pos = pos.method_10062();
            a.owner = player.method_5667();
            a.ritual = ritual;
            // Duration in ticks at 20 per second; for example, a 10-second ritual gets 200.
            a.ticksLeft = ritual.seconds * 20;
            ACTIVE.put(k, a);
            world.method_8396(null, pos, class_3417.field_15193, class_3419.field_15245,
                    1.0f, 0.7f);
            player.method_7353(class_2561.method_43470("The ritual begins... stay close to the fire."), true);
            return class_1269.field_5812;
        }

        // While a ritual runs here, placing and gathering are refused by passing.
        if (ACTIVE.containsKey(k)) {
            return class_1269.field_5811;
        }
        if (held.method_7960() && player.method_5715()) {
            if (placed.isEmpty()) {
                return class_1269.field_5811;
            }
            // Each ingredient goes back to the player, or is dropped at the fire when method_7270
            // returns false.
            for (String id : placed) {
                class_1799 back = new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(id)));
                if (!player.method_7270(back)) {
                    class_2248.method_9577(world, pos, back);
                }
            }
            placed.clear();
            data.placed.remove(k);
            data.method_80();
            player.method_7353(class_2561.method_43470("You gather the ingredients from the fire."), true);
            return class_1269.field_5812;
        }
        String id = itemId(held);
        // An empty hand or a non-ingredient passes so normal campfire use applies, and the empty
        // list that computeIfAbsent may have just made is dropped.
        if (held.method_7960() || !Ritual.isAnyIngredient(id)) {
            if (placed.isEmpty()) {
                data.placed.remove(k);
            }
            return class_1269.field_5811;
        }
        // An ingredient of a different ritual is refused with a message but still claims the
        // click.
        if (!ritual.uses(id)) {
            player.method_7353(class_2561.method_43470("That isn't part of the "
                    + ritual.variant.displayName + " ritual."), true);
            return class_1269.field_5812;
        }
        // Each id can sit on the fire only once, so a duplicate never adds to the count.
        if (placed.contains(id)) {
            player.method_7353(class_2561.method_43470(itemName(id) + " is already on the fire."), true);
            return class_1269.field_5812;
        }
        placed.add(id);
        // One item is taken from the held stack unless method_7337 is true.
        if (!player.method_7337()) {
            held.method_7934(1);
        }
        data.method_80();
        // Counts the required items present. For example, two of three placed shows "(2 / 3)".
        int have = 0;
        for (String need : ritual.items()) {
            if (placed.contains(need)) {
                have++;
            }
        }
        world.method_14199(class_2398.field_23114, pos.method_10263() + 0.5,
                pos.method_10264() + 1.0, pos.method_10260() + 0.5, 6, 0.2, 0.2, 0.2, 0.02);
        world.method_8396(null, pos, class_3417.field_21949, class_3419.field_15245,
                1.0f, 0.8f);
        player.method_7353(class_2561.method_43470(itemName(id) + " added ("
                + have + " / " + ritual.items().size() + ")"), true);
        return class_1269.field_5812;
    }

    /**
     * Pending wakes are counted down first, then each active ritual is checked and advanced.
     */
    private static void tick(MinecraftServer server) {
        if (!PENDING_WAKE.isEmpty()) {
            Iterator<Map.Entry<UUID, Integer>> wi = PENDING_WAKE.entrySet().iterator();
            while (wi.hasNext()) {
                Map.Entry<UUID, Integer> e = wi.next();
                // setValue returns the previous value; compare the new one
                if (e.setValue(e.getValue() - 1) - 1 > 0) {
                    continue;
                }
                class_3222 p = server.method_3760().method_14602(e.getKey());
                // The entry is removed even when the player is no longer online, and in that case
                // no wake happens.
                wi.remove();
                if (p != null) {
                    wake(server, p);
                }
            }
        }
        if (ACTIVE.isEmpty()) {
            return;
        }
        Iterator<Map.Entry<String, Active>> it = ACTIVE.entrySet().iterator();
        while (it.hasNext()) {
            Active a = it.next().getValue();
            class_3218 w = server.method_3847(a.dim);
            class_3222 owner = server.method_3760().method_14602(a.owner);
            // The ritual fizzles if its world is gone or the block is no longer a lit soul
            // campfire.
            if (w == null || !w.method_8320(a.pos).method_27852(class_2246.field_23860)
                    || !w.method_8320(a.pos).method_11654(class_3922.field_17352)) {
                if (owner != null) {
                    owner.method_7353(class_2561.method_43470("The ritual fizzles out."), true);
                }
                it.remove();
                continue;
            }
            // The owner must be online, in the same world and within 24 blocks. Squared distance
            // is compared with 576 so no square root is needed.
            if (owner == null || owner.method_37908() != w
                    || owner.method_5707(a.pos.method_46558()) > 24.0 * 24.0) {
                if (owner != null) {
                    owner.method_7353(class_2561.method_43470("You wandered too far. The ritual is broken."), true);
                }
                it.remove();
                continue;
            }
            double cx = a.pos.method_10263() + 0.5;
            double cy = a.pos.method_10264() + 1.0;
            double cz = a.pos.method_10260() + 0.5;
            // Later rituals in enum order emit more soul particles every second tick. For example,
            // ordinal 5 gives 1 + 5 / 2 = 3.
            int strength = a.ritual.ordinal();
            if (a.ticksLeft % 2 == 0) {
                w.method_14199(class_2398.field_22246, cx, cy, cz,
                        1 + strength / 2, 0.3, 0.15, 0.3, 0.03);
            }
            if (a.ticksLeft % 10 == 0) {
                w.method_14199(class_2398.field_23114, cx, cy + 0.5, cz, 2, 0.4, 0.6, 0.4, 0.01);
            }
            // Once a second a sound plays and the countdown shows. It is read before the
            // decrement, so 200 ticks left shows "10s".
            if (a.ticksLeft % 20 == 0) {
                w.method_8396(null, a.pos, class_3417.field_14993, class_3419.field_15245,
                        0.8f, 0.5f);
                owner.method_7353(class_2561.method_43470(a.ritual.variant.displayName + " ritual: "
                        + (a.ticksLeft / 20) + "s"), true);
            }
            // Pre-decrement means 200 ticks completes on the 200th call, when the count goes from
            // 1 to 0.
            if (--a.ticksLeft <= 0) {
                complete(server, w, owner, a);
                it.remove();
            }
        }
    }

    /**
     * Only this ritual's items are removed from the fire, and any others stay. The previous demon
     * is dismissed before the new one spawns, so the owner keeps a single bound record. The
     * message and quest progress happen only if the spawn worked, but the data is persisted either
     * way.
     */
    private static void complete(MinecraftServer server, class_3218 w, class_3222 owner, Active a) {
        // consume the ingredients and dismiss the old demon first
        List<String> placed = data.placed.get(w.method_27983().method_29177() + "|" + a.pos.method_10063());
        if (placed != null) {
            placed.removeAll(a.ritual.items());
            if (placed.isEmpty()) {
                data.placed.remove(w.method_27983().method_29177() + "|" + a.pos.method_10063());
            }
        }
        dismiss(server, owner.method_5667());
        double x = a.pos.method_10263() + 0.5;
        double y = a.pos.method_10264() + 1.0;
        double z = a.pos.method_10260() + 0.5;
        LesserDemonEntity demon = spawnBound(w, owner, a.ritual.variant,
                a.ritual.variant.health, x, y, z);
        if (demon != null) {
            w.method_14199(class_2398.field_11240, x, y + 0.5, z,
                    40, 0.4, 0.6, 0.4, 0.05);
            w.method_14199(class_2398.field_11237, x, y + 0.5, z,
                    20, 0.4, 0.6, 0.4, 0.03);
            w.method_8396(null, a.pos, class_3417.field_14792,
                    class_3419.field_15251, 0.5f, 1.4f);
            owner.method_7353(class_2561.method_43470(a.ritual.variant.displayName
                    + " answers your call."), true);
            QuestManager.onRitual(owner);
        }
        data.method_80();
    }

    /** Bind a fresh demon to the player; returns null if it could not spawn. */
    private static LesserDemonEntity spawnBound(class_3218 w, class_3222 owner,
                                                DemonVariant variant, double health,
                                                double x, double y, double z) {
        // If the entity cannot be created, nothing is recorded and null goes back to the caller.
        LesserDemonEntity demon = CharmedPowers.LESSER_DEMON.method_5883(w);
        if (demon == null) {
            return null;
        }
        demon.method_5808(x, y, z, owner.method_36454(), 0.0f);
        demon.method_6170(owner);
        demon.applyVariant(variant, 0, 1.0);
        // Health is capped at the variant's maximum. A new ritual passes that maximum; a wake
        // passes the saved value, so 12 saved against 20 maximum gives 12.
        demon.method_6033((float) Math.min(health, variant.health));
        demon.setBound(true);
        demon.method_5971();
        demon.method_6092(new class_1293(
                class_1294.field_5918, -1, 0, false, false));
        // The record stores the variant ordinal, the new entity's UUID and its health as read back
        // after setting it. It is written before the entity is added to the world.
        data.bound.put(owner.method_5667(), new RitualData.Bound(
                variant.ordinal(), demon.method_5667(), demon.method_6032()));
        data.method_80();
        w.method_8649(demon);
        return demon;
    }

    /**
     * Searches every loaded world for the UUID and returns only a match that is a living
     * LesserDemonEntity.
     */
    private static LesserDemonEntity find(MinecraftServer server, UUID entity) {
        for (class_3218 w : server.method_3738()) {
            class_1297 e = w.method_14190(entity);
            if (e instanceof LesserDemonEntity d && d.method_5805()) {
                return d;
            }
        }
        return null;
    }

    /**
     * The record is removed even when no entity is found. This method does not persist; complete()
     * does that afterwards.
     */
    private static void dismiss(MinecraftServer server, UUID owner) {
        RitualData.Bound b = data.bound.remove(owner);
        if (b == null) {
            return;
        }
        LesserDemonEntity old = find(server, b.entity);
        if (old != null) {
            if (old.method_37908() instanceof class_3218 sw) {
                sw.method_14199(class_2398.field_11237, old.method_23317(),
                        old.method_23318() + 0.5, old.method_23321(), 20, 0.3, 0.4, 0.3, 0.02);
            }
            old.method_31472();
        }
    }

    /** The bound demon died — break the bond. */
    public static void onBoundDeath(LesserDemonEntity demon) {
        UUID owner = demon.method_6139();
        if (owner == null) {
            return;
        }
        RitualData.Bound b = data.bound.get(owner);
        // A death is ignored unless this entity is the owner's currently recorded one, so an older
        // replaced demon dying leaves the bond intact.
        if (b == null || !b.entity.equals(demon.method_5667())) {
            return;
        }
        data.bound.remove(owner);
        data.method_80();
        if (demon.method_37908() instanceof class_3218 sw) {
            class_3222 p = sw.method_8503().method_3760().method_14602(owner);
            if (p != null) {
                p.method_7353(class_2561.method_43470("Your " + demon.getVariant().displayName
                        + " has been slain."), true);
            }
        }
    }

    /** True if this demon is the owner's current ritual-bound one. */
    public static boolean isCurrent(LesserDemonEntity demon) {
        UUID owner = demon.method_6139();
        if (owner == null) {
            return false;
        }
        RitualData.Bound b = data.bound.get(owner);
        return b != null && b.entity.equals(demon.method_5667());
    }

    /**
     * Cancels the player's rituals and any pending wake. If the bound demon is loaded, it saves
     * that demon's health and marks it dormant; otherwise the record stays as it is.
     */
    private static void sleep(MinecraftServer server, class_3222 player) {
        ACTIVE.values().removeIf(a -> a.owner.equals(player.method_5667()));
        PENDING_WAKE.remove(player.method_5667());
        RitualData.Bound b = data.bound.get(player.method_5667());
        if (b == null) {
            return;
        }
        LesserDemonEntity d = find(server, b.entity);
        if (d == null) {
            return;
        }
        b.health = d.method_6032();
        d.setDormant(true);
        data.method_80();
    }

    /**
     * A demon in the player's world is revived and moved 1.5 blocks along x from the player. A
     * demon elsewhere, or one not found, is replaced by a new spawn with the saved variant and
     * health, and that spawn overwrites the record with a new UUID.
     */
    private static void wake(MinecraftServer server, class_3222 player) {
        RitualData.Bound b = data.bound.get(player.method_5667());
        if (b == null || !(player.method_37908() instanceof class_3218 pw)) {
            return;
        }
        LesserDemonEntity d = find(server, b.entity);
        double x = player.method_23317() + 1.5;
        double y = player.method_23318();
        double z = player.method_23321();
        if (d != null && d.method_37908() == pw) {
            d.setDormant(false);
            d.method_5859(x, y, z);
            b.health = d.method_6032();
        } else {
            if (d != null) {
                // in another dimension — discard it and spawn a fresh one here
                d.method_31472();
            }
            DemonVariant variant = DemonVariant.fromIndex(b.variant);
            spawnBound(pw, player, variant, b.health, x, y, z);
        }
        data.method_80();
    }

    /**
     * Lets the tick handler find the campfire again from dim and pos without the original world
     * objects; ticksLeft counts down to completion.
     */
    private static final class Active {
        class_5321<class_1937> dim;
        class_2338 pos;
        UUID owner;
        Ritual ritual;
        int ticksLeft;
    }
}
