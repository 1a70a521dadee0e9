/*
 * Connects the power system's client packets and op commands to server state. register() first
 * declares one server-to-client progress payload and four client-to-server payloads, then attaches
 * a receiver to each incoming one. Each receiver checks the request and hands it to PlayerPowers
 * or Progression. Power indices sent by clients become enum values through powerAt, and any
 * unknown index is dropped. Two op-only command trees (permission level 2) act on the player
 * running them: one sets the path, the other unlocks, resets or grants skill points.
 */
package com.example.charmed;

import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.UUID;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/** Registers the packets, their server-side receivers and the op commands. */
public class ServerNetworking {
    public static void register() {
        // The progress payload is the only outbound type; the other four are registered as inbound
        // so that their receivers below have a registered type to bind to.
        PayloadTypeRegistry.playS2C().register(ProgressPayload.ID, ProgressPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(SelectPowerPayload.ID, SelectPowerPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(SpendPointPayload.ID, SpendPointPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(CyclePowerPayload.ID, CyclePowerPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(ChoosePathPayload.ID, ChoosePathPayload.CODEC);

        ServerPlayNetworking.registerGlobalReceiver(SelectPowerPayload.ID, (payload, context) -> {
            class_3222 player = context.player();
            // The index comes from the client, so powerAt bounds-checks it, and ownership is
            // checked before selecting; an unknown or unowned power is ignored with no reply.
            Power power = powerAt(payload.power());
            if (power != null && Progression.owns(player.method_5667(), power)) {
                PlayerPowers.select(player.method_5667(), power);
            }
        });

        ServerPlayNetworking.registerGlobalReceiver(SpendPointPayload.ID, (payload, context) -> {
            class_3222 player = context.player();
            Power power = powerAt(payload.power());
            // Only the power index is checked here; the node and count go unchecked to
            // Progression.spend, which is left to judge them.
            if (power != null) Progression.spend(player, power, payload.node(), payload.count());
        });

        ServerPlayNetworking.registerGlobalReceiver(CyclePowerPayload.ID, (payload, context) -> {
            class_3222 player = context.player();
            UUID id = player.method_5667();
            // cycle returns the power now selected, and its display name is echoed straight back
            // to the player.
            Power power = PlayerPowers.cycle(id, payload.demonic());
            player.method_7353(class_2561.method_43470("Power: " + power.displayName), true);
        });

        ServerPlayNetworking.registerGlobalReceiver(ChoosePathPayload.ID, (payload, context) -> {
            class_3222 player = context.player();
            UUID id = player.method_5667();
            // A path can only be chosen once; after that only the op command changes it.
            if (PlayerPowers.getPath(id) != Path.NONE) return;
            // The boolean maps true to DEMON and false to WITCH, so a client can never pick NONE
            // through this packet.
            Path chosen = payload.demonic() ? Path.DEMON : Path.WITCH;
            PlayerPowers.setPath(id, chosen);
            // Tell them where powers come from.
            player.method_43496(class_2561.method_43470(payload.demonic() ? "You are now a demon!" : "You are now a witch!")
                .method_27695(payload.demonic() ? class_124.field_1079 : class_124.field_1077, class_124.field_1067));
            player.method_43496(class_2561.method_43470("Powers come from amulets. Craft one, or earn one from the villagers' quests.")
                .method_27692(class_124.field_1065));
            // Synced last, after the path is stored, so the state sent to the client already
            // carries the new path.
            Progression.sync(player);
        });

        // /charmedpath <witch|demon|none> — set the running player's own path, op-only.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
            dispatcher.register(class_2170.method_9247("charmedpath")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("witch").executes(ctx -> setPath(ctx.getSource().method_9207(), Path.WITCH)))
                .then(class_2170.method_9247("demon").executes(ctx -> setPath(ctx.getSource().method_9207(), Path.DEMON)))
                .then(class_2170.method_9247("none").executes(ctx -> setPath(ctx.getSource().method_9207(), Path.NONE)))
            ));

        // /charmedpowers — op-only commands acting on the running player.
        //   unlockall        unlock every power, fully upgraded
        //   reset            reset the player's powers
        //   points <amount>  grant skill points to every power this player owns
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
            dispatcher.register(class_2170.method_9247("charmedpowers")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("unlockall").executes(ctx -> {
                    class_3222 player = ctx.getSource().method_9207();
                    Progression.unlockAll(player);
                    ctx.getSource().method_9226(
                        () -> class_2561.method_43470("Every power unlocked and fully upgraded."), false);
                    // Brigadier treats the returned 1 as one successful execution; the reset and
                    // points branches follow the same rule.
                    return 1;
                }))
                .then(class_2170.method_9247("reset").executes(ctx -> {
                    class_3222 player = ctx.getSource().method_9207();
                    Progression.reset(player);
                    ctx.getSource().method_9226(
                        () -> class_2561.method_43470("Your powers were reset."), false);
                    return 1;
                }))
                .then(class_2170.method_9247("points").then(class_2170.method_9244("amount", IntegerArgumentType.integer(1, 100)).executes(ctx -> {
                    class_3222 player = ctx.getSource().method_9207();
                    int amount = IntegerArgumentType.getInteger(ctx, "amount");
                    Progression.addPoints(player, amount);
                    ctx.getSource().method_9226(
                        () -> class_2561.method_43470("Added " + amount + " skill point(s) to every power you know."), false);
                    return 1;
                })))
            ));
    }

    /** Op command: set the player's path directly. */
    private static int setPath(class_3222 player, Path path) {
        // Unlike the packet receiver, this skips the NONE check, so an op can overwrite a chosen
        // path or clear it back to NONE.
        PlayerPowers.setPath(player.method_5667(), path);
        Progression.sync(player);
        player.method_43496(class_2561.method_43470("Your path is now: " + path.name().toLowerCase() + "."));
        return 1;
    }

    /**
     * Maps a client-sent ordinal to a Power, returning null outside the declared range; for
     * example, index 0 gives the first constant, while -1 or values().length both give null.
     */
    private static Power powerAt(int index) {
        Power[] all = Power.values();
        return index >= 0 && index < all.length ? all[index] : null;
    }
}
