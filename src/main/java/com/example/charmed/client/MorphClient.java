package com.example.charmed.client;

import com.example.charmed.entity.DemonVariant;
import com.example.charmed.entity.LesserDemonEntity;
import com.example.charmed.morph.MorphListPayload;
import com.example.charmed.morph.MorphSyncPayload;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;
import net.minecraft.class_7923;

/** Client render of a player's shapeshift form in place of the player model (server-synced). */
public final class MorphClient {

    /**
     * Stores the form string per player; an entry exists only while the server reports a non-empty
     * form.
     */
    private static final Map<UUID, String> FORMS = new HashMap<>();
    private static final Map<UUID, Stand> STANDS = new HashMap<>();
    /* Forms whose entity failed to build/render once this session -> render the normal player. */
    private static final Set<String> BAD = new HashSet<>();

    private MorphClient() {}

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(MorphSyncPayload.ID, (payload, context) -> {
            try {
                // A malformed UUID string throws IllegalArgumentException, which the catch
                // swallows, so a bad packet changes nothing.
                UUID id = UUID.fromString(payload.player());
                // An empty form means the player is back to normal, so the entry is removed
                // instead of storing an empty string.
                if (payload.form().isEmpty()) FORMS.remove(id); else FORMS.put(id, payload.form());
                STANDS.remove(id);
            } catch (IllegalArgumentException ignored) {}
        });
        // The forms arrive as one newline-separated string, so "a\nb" gives [a, b]. An empty
        // string still yields one empty item.
        ClientPlayNetworking.registerGlobalReceiver(MorphListPayload.ID, (payload, context) ->
            class_310.method_1551().method_1507(new FormPickerScreen(Arrays.asList(payload.forms().split("\n")))));
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> { FORMS.clear(); STANDS.clear(); });
        ClientTickEvents.END_CLIENT_TICK.register(MorphClient::tick);
    }

    /* Drives each stand-in's limb swing from its player's horizontal movement. */
    private static void tick(class_310 client) {
        if (client.field_1687 == null || STANDS.isEmpty()) return;
        for (Map.Entry<UUID, Stand> e : STANDS.entrySet()) {
            try {
                class_1657 p = client.field_1687.method_18470(e.getKey());
                if (p == null) continue;
                double dx = p.method_23317() - p.field_6014, dz = p.method_23321() - p.field_5969;
                // Speed is the horizontal distance moved, times 4, capped at 1. For example, 0.1
                // blocks gives 0.4, and any move of 0.25 blocks or more gives 1.
                float speed = Math.min((float) Math.sqrt(dx * dx + dz * dz) * 4f, 1f);
                e.getValue().entity().field_42108.method_48568(speed, 0.4f);
            } catch (Throwable ignored) {}
        }
    }

    /** @return the cached entity standing in for the player's form, or null if it can't be built */
    private static class_1309 stand(class_742 player, String form) {
        Stand s = STANDS.get(player.method_5667());
        // The cached entity is reused only if it was built for the same form string.
        if (s != null && s.form().equals(form)) return s.entity();
        class_310 mc = class_310.method_1551();
        String base = form, variant = null;
        int i = form.indexOf('#');
        // An optional variant follows '#'. For example, "ns:name#v" splits into the entity id
        // ns:name and the variant v; without '#', the whole string is the id.
        if (i >= 0) { base = form.substring(0, i); variant = form.substring(i + 1); }
        class_2960 id = class_2960.method_12829(base);
        // An unparsable id, an id not in the registry, or no loaded world all give null, which
        // render() records in BAD.
        if (id == null || !class_7923.field_41177.method_10250(id) || mc.field_1687 == null) return null;
        class_1297 made = class_7923.field_41177.method_10223(id).method_5883(mc.field_1687);
        // Entities that are not living are rejected, so only living types can stand in.
        if (!(made instanceof class_1309 living)) return null;
        // A variant is applied only to LesserDemonEntity and only when some DemonVariant id
        // matches; otherwise the entity keeps its default.
        if (variant != null && living instanceof LesserDemonEntity d)
            for (DemonVariant v : DemonVariant.values()) if (v.id.equals(variant)) d.applyVariant(v, 0, 1.0);
        STANDS.put(player.method_5667(), new Stand(form, living));
        return living;
    }

    /** @return true if a morph form rendered (vanilla player body suppressed) */
    public static boolean render(class_742 player, float yaw, float tickDelta,
                                 class_4587 matrices, class_4597 vertexConsumers, int light) {
        // Players with no synced form, or whose form is in BAD, fall through to normal player
        // rendering.
        String form = FORMS.get(player.method_5667());
        if (form == null || BAD.contains(form)) return false;
        try {
            class_1309 d = stand(player, form);
            if (d == null) { BAD.add(form); return false; }  /* unknown/unsuitable entity type */
            d.method_23327(player.method_23317(), player.method_23318(), player.method_23321());
            d.field_6014 = player.field_6014; d.field_6036 = player.field_6036; d.field_5969 = player.field_5969;
            d.field_6038 = player.field_6038; d.field_5971 = player.field_5971; d.field_5989 = player.field_5989;
            d.method_36456(player.method_36454()); d.field_5982 = player.field_5982;
            d.method_36457(player.method_36455()); d.field_6004 = player.field_6004;
            d.field_6283 = player.field_6283; d.field_6220 = player.field_6220;
            d.field_6241 = player.field_6241; d.field_6259 = player.field_6259;
            d.field_6012 = player.field_6012; d.field_6235 = player.field_6235; d.field_6213 = player.field_6213;
            d.field_6252 = player.field_6252; d.field_6251 = player.field_6251; d.field_6229 = player.field_6229;
            d.method_24830(player.method_24828());
            d.method_5660(player.method_5715());
            d.method_5648(player.method_5767());
            class_310.method_1551().method_1561().method_3954(d, 0.0, 0.0, 0.0, yaw, tickDelta, matrices, vertexConsumers, light);
            return true;
        } catch (Throwable t) { BAD.add(form); STANDS.remove(player.method_5667()); return false; }
    }

    /**
     * Pairs a built entity with the exact form string it came from.
     */
    private record Stand(String form, class_1309 entity) {}
}
