/*
 * Sets up the mod's client side: render layers, the cauldron tint, entity renderers, key bindings,
 * network receivers, and hooks on the tick, HUD and item-use events. Sync packets fill the static
 * mana and selected-power fields, which the HUD bar and selected() read. Progress packets update
 * ClientProgress, whose path value gates the books, lectern, amulets and keys; throughout, 0 means
 * no path, 1 witch and 2 demon. If no path is chosen, a progress packet arms a delayed choice
 * screen, which the end-of-tick handler opens; a disconnect resets the one-shot flag. The amulet
 * and cycle keys only send payloads, leaving the outcome to the server.
 */
package com.example.charmed;

import com.example.charmed.amulet.AmuletHolder;
import com.example.charmed.amulet.AmuletItem;
import com.example.charmed.amulet.CastAmuletPayload;
import com.example.charmed.block.BookLecternBlock;
import com.example.charmed.block.EnchantedCauldronBlockEntity;
import com.example.charmed.block.ModBlocks;
import com.example.charmed.client.AmuletInventoryClicks;
import com.example.charmed.client.BookScreen;
import com.example.charmed.client.CharmedTitleScreen;
import com.example.charmed.client.ChoiceScreen;
import com.example.charmed.client.ClientProgress;
import com.example.charmed.client.ElderNoteScreen;
import com.example.charmed.client.FormPickerScreen;
import com.example.charmed.client.GuideScreen;
import com.example.charmed.client.IllusionRenderer;
import com.example.charmed.client.LesserDemonRenderer;
import com.example.charmed.client.MobSkinRenderer;
import com.example.charmed.client.MorphClient;
import com.example.charmed.client.QuestClient;
import com.example.charmed.client.RitualClient;
import com.example.charmed.herb.ModHerbs;
import com.example.charmed.potion.ModPotions;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1271;
import net.minecraft.class_1277;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_953;
import net.minecraft.class_9779;
import org.lwjgl.glfw.GLFW;

/**
 * Client entry point: sync handling, key bindings, the mana bar HUD,
 * entity renderers, render layers and the cauldron color provider.
 */
public class CharmedPowersClient implements ClientModInitializer {
    // Client-side mirror of the server's accounts, filled by the sync packets.
    private static float mana = PlayerPowers.MAX_MANA;
    /**
     * Stored as raw ordinals, so a synced value may fall outside Power.values(); selected() wraps
     * it before indexing.
     */
    private static int witchPower = Power.first(false).ordinal();
    private static int demonicPower = Power.first(true).ordinal();

    /**
     * Null until onInitializeClient registers it; the tick handler reads it without a null check,
     * so registration must happen first.
     */
    private static class_304 cycleKey;
    /**
     * The array length (three) bounds the key loop, the HUD slot labels and the range check in
     * amuletKeyLabel.
     */
    private static final class_304[] amuletKeys =
            new class_304[3];
    /**
     * Set by the first progress packet that reports no path, so later packets in the same
     * connection don't re-arm the screen; cleared on disconnect.
     */
    private static boolean choiceShown = false;
    /**
     * choicePending says the screen is still owed; choiceDelay counts down the ticks left before
     * it may open.
     */
    private static boolean choicePending = false;
    private static int choiceDelay = 0;

    /** Short label of the key bound to this amulet slot. */
    public static String amuletKeyLabel(int slot) {
        // An out-of-range or not-yet-registered slot gives an empty label, so the HUD draws
        // nothing under it.
        if (slot < 0 || slot >= amuletKeys.length || amuletKeys[slot] == null) return "";
        String key = amuletKeys[slot].method_16007().getString();
        // Caps the label at three characters, so a key text like "Left Shift" shows as "Lef" while
        // "Z" passes through unchanged.
        return key.length() > 3 ? key.substring(0, 3) : key;
    }

    /** The selected power for one line, repaired against the synced unlocks. */
    public static Power selected(boolean demonic) {
        Power[] all = Power.values();
        // floorMod keeps any synced int in range: with N powers, -1 picks index N-1 and N picks 0.
        Power chosen = all[Math.floorMod(demonic ? demonicPower : witchPower, all.length)];
        // An owned choice wins; otherwise the first owned power of the same line in declaration
        // order. If none is owned, the wrapped choice comes back even though it isn't owned.
        if (ClientProgress.owned[chosen.ordinal()]) return chosen;
        for (Power p : all) {
            if (p.demonic == demonic && ClientProgress.owned[p.ordinal()]) return p;
        }
        return chosen;
    }

    /** Stores the selected power for its line. */
    public static void setSelected(Power power) {
        // Only local until the next ManaPayload arrives, which overwrites both selections.
        if (power.demonic) demonicPower = power.ordinal();
        else witchPower = power.ordinal();
    }

    private static final class_2960 MANA_BAR_WITCH =
            class_2960.method_60655("charmed_powers", "textures/gui/mana_bar_witch.png");
    private static final class_2960 MANA_BAR_DEMON =
            class_2960.method_60655("charmed_powers", "textures/gui/mana_bar_demon.png");

    @Override
    public void onInitializeClient() {
        // Plants and the rowan sapling are cutout; the rowan leaves are mipped cutout.
        for (class_2248 plant : ModHerbs.PLANTS) {
            BlockRenderLayerMap.INSTANCE
                    .putBlock(plant, class_1921.method_23581());
        }
        BlockRenderLayerMap.INSTANCE.putBlock(
                ModHerbs.ROWAN_SAPLING,
                class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(
                ModHerbs.ROWAN_LEAVES,
                class_1921.method_23579());
        BlockRenderLayerMap.INSTANCE.putBlock(
                ModHerbs.ROWAN_BERRY_LEAVES,
                class_1921.method_23579());
        // Cauldron tint: the color comes from the block entity at pos. The fixed 0x385DC6 is used
        // when there is no world or position, or when that block entity is not an
        // EnchantedCauldronBlockEntity.
        ColorProviderRegistry.BLOCK.register(
                (state, view, pos, tintIndex) -> {
                    if (view == null || pos == null) return 0x385DC6;
                    if (view.method_8321(pos)
                            instanceof EnchantedCauldronBlockEntity cauldron) {
                        return cauldron.getColor();
                    }
                    return 0x385DC6;
                },
                ModBlocks.EMERALD_CAULDRON);

        // All three fields are overwritten as sent, with no range check; selected() repairs the
        // power indices when read.
        ClientPlayNetworking.registerGlobalReceiver(
                ManaPayload.ID, (payload, context) -> {
                    mana = payload.mana();
                    witchPower = payload.witchPower();
                    demonicPower = payload.demonicPower();
                });
        ClientPlayNetworking.registerGlobalReceiver(
                ProgressPayload.ID, (payload, context) -> {
                    // Applied before the check so the path test below sees the values just
                    // received.
                    ClientProgress.apply(payload.values());
                    // No path chosen yet: offer the choice once, after a short delay.
                    if (ClientProgress.path == 0 && !choiceShown) {
                        choiceShown = true;
                        choicePending = true;
                        // 40 ticks, about two seconds at the standard 20 ticks per second, counted
                        // down in the end-of-tick handler.
                        choiceDelay = 40;
                    }
                });
        // Clearing both flags lets the next connection offer the choice again. choiceDelay is left
        // as is, since arming always rewrites it.
        ClientPlayConnectionEvents.DISCONNECT.register(
                (handler, client) -> {
                    choiceShown = false;
                    choicePending = false;
                });
        RitualClient.register();
        QuestClient.register();
        MorphClient.register();
        CharmedTitleScreen.register();
        AmuletInventoryClicks.register();
        // Lectern opener with the same gate as the held books: no path opens the choice screen, a
        // path of the wrong line gets a message, and a matching one opens the book screen.
        BookLecternBlock.clientOpener = demonic -> {
            class_310 mc =
                    class_310.method_1551();
            if (ClientProgress.path == 0) {
                mc.method_1507(new ChoiceScreen());
            } else if ((ClientProgress.path == 2) != demonic) {
                // The message needs a player; without one, the refusal is silent.
                if (mc.field_1724 != null) {
                    mc.field_1724.method_7353(class_2561.method_43470(demonic
                            ? "The Grimoire answers only to demons."
                            : "The Book of Shadows answers only to witches."), true);
                }
            } else {
                mc.method_1507(new BookScreen(demonic));
            }
        };
        HudRenderCallback.EVENT.register(
                CharmedPowersClient::renderManaBar);

        EntityRendererRegistry.register(
                CharmedPowers.LESSER_DEMON,
                LesserDemonRenderer::new);
        EntityRendererRegistry.register(
                CharmedPowers.ILLUSION,
                IllusionRenderer::new);
        EntityRendererRegistry.register(
                ModPotions.THROWN_POTION,
                class_953::new);

        // Each mob is drawn with its own texture.
        registerMob(CharmedPowers.DEMON_TIER_1, "demon_tier_1");
        registerMob(CharmedPowers.DEMON_TIER_2, "demon_tier_2");
        registerMob(CharmedPowers.DEMON_TIER_3, "demon_tier_3");
        registerMob(CharmedPowers.THE_SOURCE, "the_source");
        registerMob(CharmedPowers.SMOKE_DEMON, "smoke_demon");
        registerMob(CharmedPowers.KOZA_DEMON, "koza_demon");
        registerMob(CharmedPowers.WITCH_TIER_1, "witch_tier_1");
        registerMob(CharmedPowers.WITCH_TIER_2, "witch_tier_2");
        registerMob(CharmedPowers.WITCH_TIER_3, "witch_tier_3");
        registerMob(CharmedPowers.HIGH_PRIESTESS, "high_priestess");
        registerMob(CharmedPowers.FOREST_WITCH, "forest_witch");
        registerMob(CharmedPowers.DARK_WITCH, "dark_witch");
        registerMob(CharmedPowers.KITCHEN_WITCH, "kitchen_witch");
        registerMob(CharmedPowers.NATURE_WITCH, "nature_witch");
        registerMob(CharmedPowers.ELEMENTALIST_MAGE, "elementalist_mage");

        cycleKey = KeyBindingHelper.registerKeyBinding(
                new class_304("key.charmed_powers.cycle",
                        GLFW.GLFW_KEY_R, "key.categories.charmed_powers"));
        // Default amulet keys: Z, X, C.
        int[] defaults = {GLFW.GLFW_KEY_Z, GLFW.GLFW_KEY_X, GLFW.GLFW_KEY_C};
        for (int i = 0; i < amuletKeys.length; i++) {
            amuletKeys[i] = KeyBindingHelper.registerKeyBinding(
                    new class_304("key.charmed_powers.amulet_" + (i + 1),
                            defaults[i], "key.categories.charmed_powers"));
        }
        // Each tick handles the amulet keys first, then the pending choice screen, then the cycle
        // key.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Each amulet key casts the amulet in its slot.
            for (int slot = 0; slot < amuletKeys.length; slot++) {
                // The while loop drains every queued press. Presses made with no player or with a
                // screen open are still consumed, so they are dropped rather than saved for later.
                while (amuletKeys[slot].method_1436()) {
                    if (client.field_1724 != null && client.field_1755 == null) {
                        if (ClientProgress.path == 0) {
                            // No path yet: offer the choice instead of casting.
                            client.method_1507(new ChoiceScreen());
                        } else {
                            // Only the slot index is sent; the server decides which amulet is in
                            // that slot and whether it can fire.
                            ClientPlayNetworking.send(new CastAmuletPayload(slot));
                        }
                    }
                }
            }
            // Open the pending choice screen once the delay has run out and no
            // other screen is open.
            if (choicePending && client.field_1724 != null) {
                // A path chosen another way, for example through the lectern, cancels the pending
                // screen.
                if (ClientProgress.path != 0) {
                    choicePending = false;
                } else if (choiceDelay > 0) {
                    choiceDelay--;
                } else if (client.field_1755 == null) {
                    client.method_1507(new ChoiceScreen());
                    choicePending = false;
                }
            }
            // Each press of R asks the server to cycle to the next power of the chosen path.
            while (cycleKey.method_1436()) {
                if (client.field_1724 != null && client.field_1755 == null) {
                    // The boolean is path == 2, so both path 1 and path 0 ask for the witch line.
                    ClientPlayNetworking.send(new CyclePowerPayload(ClientProgress.path == 2));
                }
            }
        });
        // Gate order for amulets: no path opens the choice screen, a wrong line gets a message,
        // sneak-use opens a page, and plain use falls through to the final result. Handled cases
        // all return the same result builder.
        UseItemCallback.EVENT.register((player, world, hand) -> {
            final class_1799 stack = player.method_5998(hand);
            // When world.field_9236 is false, this returns the same result as the final
            // fall-through, so screens are opened only when it is true.
            if (!world.field_9236) {
                return class_1271.method_22430(stack);
            }
            if (stack.method_31574(CharmedPowers.GUIDE)) {
                class_310.method_1551()
                        .method_1507(new GuideScreen());
                return class_1271.method_22427(stack);
            }
            if (stack.method_7909() instanceof AmuletItem amulet) {
                if (ClientProgress.path == 0) {
                    class_310.method_1551()
                            .method_1507(new ChoiceScreen());
                    return class_1271.method_22427(stack);
                }
                // Example: path 2 with a witch amulet gives true != false, so the witch-only
                // message is shown.
                if ((ClientProgress.path == 2) != amulet.power.demonic) {
                    player.method_7353(class_2561.method_43470(amulet.power.demonic
                            ? "Demonic amulets answer only to demons."
                            : "A witch's amulet answers only to witches."), true);
                    return class_1271.method_22427(stack);
                }
                // Sneak-use opens the amulet's page: a Metamorphosis amulet opens
                // the form picker, Wrath of the Elders the elder note, anything
                // else its book page. Plain use falls through.
                if (player.method_5715()) {
                    if (amulet.power == Power.METAMORPHOSIS) {
                        class_310.method_1551().method_1507(
                                new FormPickerScreen(
                                        Metamorphosis.learned(stack)));
                    } else if (amulet.power == Power.WRATH_OF_THE_ELDERS) {
                        class_310.method_1551()
                                .method_1507(new ElderNoteScreen());
                    } else {
                        class_310.method_1551()
                                .method_1507(new BookScreen(amulet.power));
                    }
                    return class_1271.method_22427(stack);
                }
            }
            // Same gate as the lectern: the Grimoire counts as demonic and the Book of Shadows as
            // the witch book.
            if (stack.method_31574(CharmedPowers.BOOK_OF_SHADOWS) || stack.method_31574(CharmedPowers.GRIMOIRE)) {
                boolean demonic = stack.method_31574(CharmedPowers.GRIMOIRE);
                if (ClientProgress.path == 0) {
                    // No line chosen yet: the book offers the choice instead of
                    // opening.
                    class_310.method_1551()
                            .method_1507(new ChoiceScreen());
                    return class_1271.method_22427(stack);
                }
                if ((ClientProgress.path == 2) != demonic) {
                    player.method_7353(class_2561.method_43470(demonic
                            ? "The Grimoire answers only to demons."
                            : "The Book of Shadows answers only to witches."), true);
                    return class_1271.method_22427(stack);
                }
                class_310.method_1551()
                        .method_1507(new BookScreen(demonic));
                return class_1271.method_22427(stack);
            }
            // Any other item, and a plain use of an amulet of the right line, passes through
            // unchanged.
            return class_1271.method_22430(stack);
        });
    }

    /**
     * Builds the texture path from the skin name, e.g. "the_source" becomes
     * textures/entity/mob/the_source.png in the charmed_powers namespace. The renderer factory
     * captures that path.
     */
    private static <T extends class_1308> void registerMob(
            class_1299<T> type, String skin) {
        class_2960 texture = class_2960.method_60655(
                "charmed_powers", "textures/entity/mob/" + skin + ".png");
        EntityRendererRegistry.register(type,
                context -> new MobSkinRenderer<>(context, texture));
    }

    private static void renderManaBar(class_332 ctx,
                                      class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        // Nothing is drawn without a player, or when the options flag field_1842 is set.
        if (client.field_1724 == null || client.field_1690.field_1842) {
            return;
        }
        class_1277 worn = AmuletHolder.of(client.field_1724);
        boolean wearing = false;
        // Any non-empty worn slot turns the bar on; the loop goes on past the first hit but the
        // result is the same.
        for (int i = 0; i < worn.method_5439(); i++) {
            if (!worn.method_5438(i).method_7960()) {
                wearing = true;
            }
        }
        // No amulet or no path means no bar.
        boolean demon = wearing && ClientProgress.path == 2;
        boolean witch = wearing && ClientProgress.path == 1;
        if (!demon && !witch) {
            return;
        }
        // The frame texture follows the chosen path.
        ctx.method_51443();
        class_2960 frame = demon ? MANA_BAR_DEMON : MANA_BAR_WITCH;
        int texW = 400;
        int texH = demon ? 112 : 88;
        // Inner bar area as fractions of the frame texture.
        float tx0 = demon ? 0.16743237f : 0.15380736f;
        float tx1 = demon ? 0.83103627f : 0.8320726f;
        float ty0 = demon ? 0.40402195f : 0.43448275f;
        float ty1 = demon ? 0.6142596f : 0.6183908f;
        // barH keeps the texture's aspect ratio at width 92: witch 92*88/400 = 20.24 rounds to 20,
        // demon 92*112/400 = 25.76 rounds to 26.
        int barW = 92, barH = Math.round(barW * texH / (float) texW);
        int bx = 6, by = 6;
        ctx.method_25293(frame, bx, by, barW, barH, 0.0F, 0.0F, texW, texH, texW, texH);
        // Maps the inner-area fractions onto the drawn frame. For the witch bar, x1 =
        // 6+round(14.15) = 20, x2 = 6+round(76.55) = 83, y1 = 6+round(8.69) = 15, y2 =
        // 6+round(12.37) = 18.
        int x1 = bx + Math.round(barW * tx0);
        int x2 = bx + Math.round(barW * tx1);
        int y1 = by + Math.round(barH * ty0);
        int y2 = by + Math.round(barH * ty1);
        // Darken the empty part of the bar.
        int full = x1 + Math.round((x2 - x1)
                * Math.min(1f, Math.max(0f, mana / (PlayerPowers.MAX_MANA + QuestClient.manaBonus))));
        // full is x1 plus the inner width times mana over the cap (MAX_MANA plus
        // QuestClient.manaBonus), clamped to 0..1. Example: half mana on the witch bar gives
        // 20+round(31.5) = 52, so 52..83 is darkened. At or above the cap, nothing is darkened.
        if (full < x2) ctx.method_25294(full, y1, x2, y2, 0xDD000000);
        // The number is mana truncated to an int, drawn right of the bar and centered on the inner
        // area: witch y = (15+18)/2-4 = 12.
        ctx.method_25303(client.field_1772, String.valueOf((int) mana), bx + barW + 4, (y1 + y2) / 2 - 4, 0xFFFFFFFF);

        // Amulet slots below the bar.
        int slotTop = by + barH + 26 - 22;
        // slotTop is by+barH+4, e.g. 30 under the witch bar.
        if (wearing) {
            for (int i = 0; i < worn.method_5439(); i++) {
                class_1799 amulet = worn.method_5438(i);
                // Slots sit 22 pixels apart, at x = 6, 28 and 50 for the three slots.
                int ax = bx + i * 22, ay = slotTop;
                // An 18x18 dark backing is drawn even for empty slots, so the slot layout stays
                // visible.
                ctx.method_25294(ax - 1, ay - 1, ax + 17, ay + 17, 0xAA000000);
                if (!amulet.method_7960()) {
                    ctx.method_51427(amulet, ax, ay);
                    // Cooldown overlay, shrinking as the cooldown runs out.
                    float cd = client.field_1724.method_7357().method_7905(
                            amulet.method_7909(), tickCounter.method_60637(false));
                    // cd is the cooldown fraction for this item at the current partial tick. fill
                    // = round(16*cd) rises from the slot's bottom, e.g. 0.5 covers the lower 8
                    // pixels.
                    if (cd > 0) {
                        int fill = Math.round(16 * cd);
                        ctx.method_25294(ax, ay + 16 - fill, ax + 16, ay + 16, 0xAA000000);
                    }
                }
                // Key label under the slot.
                String key = amuletKeyLabel(i);
                // Centers the label under the 16-pixel slot by offsetting half the text width from
                // ax+9.
                ctx.method_25303(client.field_1772, key,
                        ax + 9 - client.field_1772.method_1727(key) / 2, ay + 17, 0xFFFFFFFF);
            }
        }
    }
}
