/*
 * Lets a player wearing the Metamorphosis amulet learn the form of each mob they kill and later
 * take on one of those forms. Learned forms live in the amulet stack's custom data as a list of
 * form ids, while who is currently shifted lives in the shared MorphData map of player UUID to
 * form id. Casting either reverts an active shift or sends the client the learned list. The
 * client's choice comes back through choose, which spends mana, records the shift and broadcasts
 * it to every player. A once-per-second tick clears the target of nearby mobs of the same base
 * type that are targeting a shifted player.
 */
package com.example.charmed;

import com.example.charmed.amulet.AmuletHolder;
import com.example.charmed.entity.DemonVariant;
import com.example.charmed.entity.LesserDemonEntity;
import com.example.charmed.morph.MorphChoosePayload;
import com.example.charmed.morph.MorphData;
import com.example.charmed.morph.MorphListPayload;
import com.example.charmed.morph.MorphSyncPayload;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1510;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7923;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

/**
 * Metamorphosis — slaying a mob while wearing the amulet teaches its form; a
 * later cast opens a picker to shift into any learned form. A server tick makes
 * same-type mobs stop targeting the caster. Re-cast to return. Learned forms are
 * stored on the amulet's custom data components; server-wide transform state
 * persists via {@link MorphData}.
 */
public final class Metamorphosis {
    private Metamorphosis() {}

    /**
     * Shared by every handler; starts empty and is swapped for the saved server state on start, so
     * any use before then sees an empty map.
     */
    private static MorphData data = new MorphData();
    /**
     * Counts only ticks on which at least one player is shifted, because the empty check in tick
     * short-circuits the increment.
     */
    private static int clock = 0;

    public static void register() {
        // Payload types must be registered before any send or receive below can use them.
        PayloadTypeRegistry.playS2C().register(MorphSyncPayload.ID, MorphSyncPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(MorphListPayload.ID, MorphListPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(MorphChoosePayload.ID, MorphChoosePayload.CODEC);

        // Loads or creates the persistent MorphData under the key charmed_morph, so shifts survive
        // a restart.
        ServerLifecycleEvents.SERVER_STARTED.register(server ->
                data = server.method_30002().method_17983().method_17924(MorphData.TYPE, "charmed_morph"));
        // Resetting on stop keeps one server session's shifts from leaking into the next one
        // started in the same process.
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> data = new MorphData());

        // The client's pick from the list sent by cast arrives here and goes through all of
        // choose's checks.
        ServerPlayNetworking.registerGlobalReceiver(MorphChoosePayload.ID,
                (payload, context) -> choose(context.player(), payload.form()));

        // show every persisted transform to joining players; restore your own
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 joined = handler.method_32311();
            // Sends the joiner every stored shift, including offline players', so their view
            // matches everyone else's.
            for (var e : data.forms.entrySet())
                ServerPlayNetworking.send(joined, new MorphSyncPayload(e.getKey().toString(), e.getValue()));
            // If the joiner was shifted when they left, their form is re-broadcast so existing
            // players see it again.
            String mine = data.forms.get(joined.method_5667());
            if (mine != null) broadcast(server, joined.method_5667(), mine);
        });

        // dying returns you to your own form; slaying a creature teaches its species
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            // A shifted player who dies is reverted silently; afterwards, any player credited with
            // the kill may learn the victim's form.
            if (entity instanceof class_3222 dead && data.forms.containsKey(dead.method_5667())) revert(dead, false);
            class_1297 attacker = source.method_5529();
            if (attacker instanceof class_3222 killer) learn(killer, entity);
        });

        ServerTickEvents.END_SERVER_TICK.register(Metamorphosis::tick);
    }

    // ---- learned forms, stored on the amulet's stack ----

    private static class_2499 formList(class_1799 amulet, boolean create) {
        // Reads the custom data component, falling back to an empty compound; 8 is the NBT string
        // tag type, so the Forms list holds strings.
        class_9279 comp = amulet.method_57824(class_9334.field_49628);
        class_2487 nbt = comp == null ? new class_2487() : comp.method_57461();
        return nbt.method_10554("Forms", 8);
    }

    /**
     * Builds a new list on each call, so callers may modify it; an amulet without custom data
     * yields an empty list.
     */
    public static List<String> learned(class_1799 amulet) {
        List<String> out = new ArrayList<>();
        class_2499 list = formList(amulet, false);
        for (int i = 0; i < list.size(); i++) out.add(list.method_10608(i));
        return out;
    }

    /**
     * Rewrites the whole Forms list from the given list and stores the compound back on the stack,
     * keeping any other keys already in the custom data.
     */
    private static void store(class_1799 amulet, List<String> forms) {
        class_9279 comp = amulet.method_57824(class_9334.field_49628);
        class_2487 nbt = comp == null ? new class_2487() : comp.method_57461();
        class_2499 list = new class_2499();
        for (String f : forms) list.add(class_2519.method_23256(f));
        nbt.method_10566("Forms", list);
        amulet.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
    }

    /** A creature's form id — its type, extended with its variant for demons. */
    public static String formOf(class_1309 e) {
        // The variant suffix lets each demon variant count as a separate form, while other mobs
        // share one form per entity type.
        String id = class_7923.field_41177.method_10221(e.method_5864()).toString();
        if (e instanceof LesserDemonEntity demon) return id + "#" + demon.getVariant().id;
        return id;
    }

    /** The entity type id of a stored form (strips any variant suffix). */
    public static String baseType(String form) {
        // For "ns:demon#v", '#' is at index 8, so the result is "ns:demon"; "minecraft:zombie" has
        // no '#' and is returned unchanged.
        int i = form.indexOf('#');
        return i < 0 ? form : form.substring(0, i);
    }

    private static void learn(class_3222 player, class_1309 victim) {
        // Only victims that are class_1308 and not class_1510 can be learned; the kill also counts
        // only if the killer is wearing the amulet.
        if (!(victim instanceof class_1308) || victim instanceof class_1510) return;
        class_1799 amulet = AmuletHolder.worn(player, Power.METAMORPHOSIS);
        if (amulet == null) return;
        String form = formOf(victim);
        List<String> known = learned(amulet);
        // Already known forms are skipped, so the list never holds duplicates and a repeat kill
        // shows no message.
        if (known.contains(form)) return;
        known.add(form);
        store(amulet, known);
        AmuletHolder.of(player).method_5431();
        player.method_7353(class_2561.method_43470("Your amulet learns the form of the " + displayName(form) + ".").method_27692(class_124.field_1064), true);
        player.method_51469().method_14199(class_2398.field_11214, player.method_23317(), player.method_23318() + 1, player.method_23321(), 30, 0.4, 0.6, 0.4, 0.3);
    }

    /** Readable form name: the mob's name, or the variant title for demons. */
    public static String displayName(String form) {
        // Uses the registered type's name when the base parses as an identifier and is in the
        // registry, otherwise the raw base; a matching variant suffix overrides it, and an unknown
        // suffix falls back to that name.
        String base = baseType(form);
        class_2960 id = class_2960.method_12829(base);
        String name = id != null && class_7923.field_41177.method_10250(id)
                ? class_7923.field_41177.method_10223(id).method_5897().getString() : base;
        int i = form.indexOf('#');
        if (i >= 0) {
            for (DemonVariant v : DemonVariant.values())
                if (v.id.equals(form.substring(i + 1))) return v.displayName;
        }
        return name;
    }

    // ---- casting & shifting ----

    public static boolean cast(class_3222 player, class_1799 amulet) {
        // When the caster is shifted, the cast reverts them instead of opening the picker.
        if (data.forms.containsKey(player.method_5667())) {
            revert(player, true);
            return false; // re-casting an active transform won't spend mana
        }
        List<String> forms = learned(amulet);
        if (forms.isEmpty()) {
            player.method_7353(class_2561.method_43470("Slay a creature while wearing this amulet to learn its form."), true);
            return false;
        }
        // Forms are joined with newlines into a single string, so the client receives one payload
        // holding the whole list.
        ServerPlayNetworking.send(player, new MorphListPayload(String.join("\n", forms)));
        return false; // mana is spent only when a form is chosen
    }

    private static void choose(class_3222 player, String form) {
        // A shifted player cannot pick a new form directly and must revert first by casting again.
        if (data.forms.containsKey(player.method_5667())) return;
        class_1799 amulet = AmuletHolder.worn(player, Power.METAMORPHOSIS);
        if (amulet == null) {
            player.method_7353(class_2561.method_43470("Wear the Metamorphosis amulet in an amulet slot first."), true);
            return;
        }
        // A chosen form the amulet has not learned is ignored, whatever the client sent.
        if (!learned(amulet).contains(form)) return;
        if (player.method_7357().method_7904(amulet.method_7909())) return;
        int cost = Power.METAMORPHOSIS.manaCost;
        if (PlayerPowers.getMana(player.method_5667()) < cost) {
            player.method_7353(class_2561.method_43470("Not enough mana!"), true);
            return;
        }
        // Mana and the cooldown are charged only after every check passes, so a rejected choice
        // costs nothing.
        PlayerPowers.spend(player.method_5667(), cost);
        player.method_7357().method_7906(amulet.method_7909(), Power.METAMORPHOSIS.cooldownTicks);

        // The map entry is what isShifted, tick and the join sync read; marking data changed lets
        // the new entry be saved.
        data.forms.put(player.method_5667(), form);
        data.method_80();
        broadcast(player.method_5682(), player.method_5667(), form);

        class_3218 world = player.method_51469();
        world.method_14199(class_2398.field_11237, player.method_23317(), player.method_23318() + 1, player.method_23321(), 40, 0.4, 0.8, 0.4, 0.05);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14858, class_3419.field_15248, 1.0f, 0.7f);
        player.method_7353(class_2561.method_43470("You become a " + displayName(form) + ". Cast again to change back."), true);
    }

    public static void revert(class_3222 player, boolean message) {
        // Removing returns null when the player was not shifted, which makes a revert on an
        // unshifted player do nothing.
        if (data.forms.remove(player.method_5667()) == null) return;
        data.method_80();
        // An empty form string in the sync payload tells clients the player is back in their own
        // form.
        broadcast(player.method_5682(), player.method_5667(), "");
        if (message) {
            class_3218 world = player.method_51469();
            world.method_14199(class_2398.field_11237, player.method_23317(), player.method_23318() + 1, player.method_23321(), 30, 0.4, 0.8, 0.4, 0.05);
            player.method_7353(class_2561.method_43470("You return to your own form."), true);
        }
    }

    public static boolean isShifted(UUID player) { return data.forms.containsKey(player); }

    private static void broadcast(MinecraftServer server, UUID who, String form) {
        // The server can be null when the player has no server; in that case the sync is skipped
        // but the stored change is kept.
        if (server == null) return;
        MorphSyncPayload payload = new MorphSyncPayload(who.toString(), form);
        for (class_3222 p : PlayerLookup.all(server)) {
            ServerPlayNetworking.send(p, payload);
        }
    }

    // ---- per-second maintenance: same-type mobs ignore the transformed ----

    private static void tick(MinecraftServer server) {
        // Runs the scan on every 20th counted tick; offline players keep their entry but are
        // skipped.
        if (data.forms.isEmpty() || ++clock % 20 != 0) return;
        for (var e : data.forms.entrySet()) {
            class_3222 player = server.method_3760().method_14602(e.getKey());
            if (player == null) continue;
            String type = baseType(e.getValue());
            double radius = 16.0;
            // Looks only at mobs inside the player's bounding box grown by 16 blocks on each side
            // whose current target is this player.
            for (class_1308 m : player.method_51469().method_8390(class_1308.class, player.method_5829().method_1014(radius), t -> t.method_5968() == player)) {
                // The type is compared to the base type, so a demon-form player is ignored by
                // demons of every variant.
                if (class_7923.field_41177.method_10221(m.method_5864()).toString().equals(type)) m.method_5980(null);
            }
        }
    }
}
