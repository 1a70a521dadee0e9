/*
 * Sets up the mod when the game loads. The static fields register its items, a sound and every
 * entity type as soon as the class is initialised. onInitialize then calls each subsystem's
 * register method, gives every entity type its default attributes, adds spawn rules and biome
 * spawns, and hooks server events. A per-tick handler regenerates each online player's mana
 * through PlayerPowers, periodically pushes mana, selected powers, progression and quests to
 * clients, and advances the timed power effects. Connection and lifecycle handlers end lingering
 * effects on disconnect or shutdown, and load or unload PlayerPowers state along with the server.
 */
package com.example.charmed;

import com.example.charmed.amulet.ModAmulets;
import com.example.charmed.block.ModBlocks;
import com.example.charmed.entity.DemonNpcEntity;
import com.example.charmed.entity.HostileDemonEntity;
import com.example.charmed.entity.HostileWitchEntity;
import com.example.charmed.entity.IllusionEntity;
import com.example.charmed.entity.LesserDemonEntity;
import com.example.charmed.entity.WitchNpcEntity;
import com.example.charmed.herb.ModHerbs;
import com.example.charmed.potion.ModPotions;
import com.example.charmed.quest.QuestManager;
import com.example.charmed.ritual.FinalRite;
import com.example.charmed.ritual.RitualManager;
import com.example.charmed.shop.ModCoins;
import com.example.charmed.worldgen.CharmedStructures;

import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1267;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_1317;
import net.minecraft.class_1588;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_7923;
import net.minecraft.class_9169;

public class CharmedPowers implements ModInitializer {
    /**
     * Namespace for every identifier registered here; the tier ids and each Role's id are placed
     * under it.
     */
    public static final String MOD_ID = "charmed_powers";

    /**
     * Both books are PowerBookItem instances and differ only in the boolean flag: false here, true
     * for GRIMOIRE.
     */
    public static final class_1792 BOOK_OF_SHADOWS = class_2378.method_10230(class_7923.field_41178,
            class_2960.method_60655(MOD_ID, "book_of_shadows"),
            new PowerBookItem(new class_1792.class_1793().method_7889(1), false));

    public static final class_1792 GRIMOIRE = class_2378.method_10230(class_7923.field_41178,
            class_2960.method_60655(MOD_ID, "grimoire"),
            new PowerBookItem(new class_1792.class_1793().method_7889(1), true));

    /**
     * The two covers are plain item instances, unlike the books, so they carry no behaviour of
     * their own in this class.
     */
    public static final class_1792 SHADOWS_COVER = class_2378.method_10230(class_7923.field_41178,
            class_2960.method_60655(MOD_ID, "shadows_cover"), new class_1792(new class_1792.class_1793().method_7889(16)));

    public static final class_1792 GRIMOIRE_COVER = class_2378.method_10230(class_7923.field_41178,
            class_2960.method_60655(MOD_ID, "grimoire_cover"), new class_1792(new class_1792.class_1793().method_7889(16)));

    /**
     * The sound event is created with the same identifier it is registered under,
     * charmed_powers:orbing.
     */
    public static final class_3414 ORBING_SOUND = class_2378.method_10230(class_7923.field_41172,
            class_2960.method_60655(MOD_ID, "orbing"), class_3414.method_47908(class_2960.method_60655(MOD_ID, "orbing")));

    public static final class_1792 GUIDE = class_2378.method_10230(class_7923.field_41178,
            class_2960.method_60655(MOD_ID, "charmed_guide"), new class_1792(new class_1792.class_1793().method_7889(1)));

    public static final class_1299<LesserDemonEntity> LESSER_DEMON =
            class_2378.method_10230(class_7923.field_41177, class_2960.method_60655(MOD_ID, "lesser_demon"),
                    class_1299.class_1300.method_5903(LesserDemonEntity::new, class_1311.field_6294)
                            .method_17687(0.6f, 1.8f).method_5905("lesser_demon"));

    public static final class_1299<IllusionEntity> ILLUSION =
            class_2378.method_10230(class_7923.field_41177, class_2960.method_60655(MOD_ID, "illusion"),
                    class_1299.class_1300.method_5903(IllusionEntity::new, class_1311.field_17715)
                            .method_17687(0.6f, 1.8f).method_5905("illusion"));

    /**
     * Each tier gets its own registered type, and registerDemon's factory lambda captures the
     * tier, so every entity built from DEMON_TIER_2 is constructed with tier 2.
     */
    public static final class_1299<HostileDemonEntity> DEMON_TIER_1 = registerDemon("demon_tier_1", 1);
    public static final class_1299<HostileDemonEntity> DEMON_TIER_2 = registerDemon("demon_tier_2", 2);
    public static final class_1299<HostileDemonEntity> DEMON_TIER_3 = registerDemon("demon_tier_3", 3);

    public static final class_1299<HostileWitchEntity> WITCH_TIER_1 = registerWitch("witch_tier_1", 1);
    public static final class_1299<HostileWitchEntity> WITCH_TIER_2 = registerWitch("witch_tier_2", 2);
    public static final class_1299<HostileWitchEntity> WITCH_TIER_3 = registerWitch("witch_tier_3", 3);

    /**
     * Each Role supplies its own id, which becomes both the registry path and the builder's name
     * string, so the roles' ids must differ.
     */
    public static final class_1299<WitchNpcEntity> HIGH_PRIESTESS =
            registerNpc(WitchNpcEntity.Role.HIGH_PRIESTESS);
    public static final class_1299<WitchNpcEntity> FOREST_WITCH =
            registerNpc(WitchNpcEntity.Role.FOREST_WITCH);
    public static final class_1299<WitchNpcEntity> DARK_WITCH =
            registerNpc(WitchNpcEntity.Role.DARK_WITCH);
    public static final class_1299<WitchNpcEntity> KITCHEN_WITCH =
            registerNpc(WitchNpcEntity.Role.KITCHEN_WITCH);
    public static final class_1299<WitchNpcEntity> NATURE_WITCH =
            registerNpc(WitchNpcEntity.Role.NATURE_WITCH);
    public static final class_1299<WitchNpcEntity> ELEMENTALIST_MAGE =
            registerNpc(WitchNpcEntity.Role.ELEMENTALIST_MAGE);

    public static final class_1299<DemonNpcEntity> THE_SOURCE =
            registerDemonNpc(DemonNpcEntity.Role.THE_SOURCE);
    public static final class_1299<DemonNpcEntity> SMOKE_DEMON =
            registerDemonNpc(DemonNpcEntity.Role.SMOKE_DEMON);
    public static final class_1299<DemonNpcEntity> KOZA_DEMON =
            registerDemonNpc(DemonNpcEntity.Role.KOZA_DEMON);

    /**
     * Same pattern as registerNpc, but the builder also calls method_19947, which the witch NPC
     * builder does not; the role is captured so every instance of the type gets it.
     */
    private static class_1299<DemonNpcEntity> registerDemonNpc(DemonNpcEntity.Role role) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60655(MOD_ID, role.id),
                class_1299.class_1300.method_5903((type, world) -> new DemonNpcEntity(type, world, role), class_1311.field_17715)
                        .method_17687(0.6f, 1.8f).method_19947().method_5905(role.id));
    }

    /**
     * Maps a role string to its registered type. Any string other than the two listed falls to
     * KOZA_DEMON, so "koza_demon" and a misspelling like "smoke" give the same type. A null role
     * throws NullPointerException from the string switch.
     */
    public static class_1299<DemonNpcEntity> demonNpcType(String role) { return switch (role) {
        case "the_source" -> THE_SOURCE; case "smoke_demon" -> SMOKE_DEMON; default -> KOZA_DEMON;
    }; }

    private static class_1299<WitchNpcEntity> registerNpc(WitchNpcEntity.Role role) {
        return class_2378.method_10230(class_7923.field_41177,
                class_2960.method_60655(MOD_ID, role.id),
                class_1299.class_1300.method_5903((type, world) -> new WitchNpcEntity(type, world, role),
                                class_1311.field_17715)
                        .method_17687(0.6f, 1.8f).method_5905(role.id));
    }

    /**
     * Any unlisted string, including "elementalist_mage" itself or a typo, returns
     * ELEMENTALIST_MAGE. A null role throws NullPointerException from the string switch.
     */
    public static class_1299<WitchNpcEntity> npcType(String role) {
        return switch (role) {
            case "high_priestess" -> HIGH_PRIESTESS;
            case "forest_witch" -> FOREST_WITCH;
            case "dark_witch" -> DARK_WITCH;
            case "kitchen_witch" -> KITCHEN_WITCH;
            case "nature_witch" -> NATURE_WITCH;
            default -> ELEMENTALIST_MAGE;
        };
    }

    /**
     * The tier is captured by the factory lambda. The spawn group field_6302 matches the group
     * passed to addSpawn for these types below.
     */
    private static class_1299<HostileDemonEntity> registerDemon(String id, int tier) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60655(MOD_ID, id),
                class_1299.class_1300.method_5903((type, world) -> new HostileDemonEntity(type, world, tier),
                                class_1311.field_6302)
                        .method_17687(0.6f, 1.8f).method_19947().method_5905(id));
    }

    /**
     * Same as registerDemon except that method_19947 is not called on the builder.
     */
    private static class_1299<HostileWitchEntity> registerWitch(String id, int tier) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60655(MOD_ID, id),
                class_1299.class_1300.method_5903((type, world) -> new HostileWitchEntity(type, world, tier),
                                class_1311.field_6302)
                        .method_17687(0.6f, 1.8f).method_5905(id));
    }

    @Override
    public void onInitialize() {
        // These register calls run once, at mod initialisation, before any server exists, so the
        // hooks they install are in place when the server starts.
        ModBlocks.register();
        ModHerbs.register();
        ModCoins.register();
        ModPotions.register();
        ModAmulets.register();
        RitualManager.register();
        FinalRite.register();
        Metamorphosis.register();
        QuestManager.register();
        CharmedTab.register();

        // Each demon tier gets the shared attribute set and a spawn restriction that delegates
        // entirely to class_1588::method_20681.
        for (class_1299<HostileDemonEntity> d : List.of(DEMON_TIER_1, DEMON_TIER_2, DEMON_TIER_3)) {
            FabricDefaultAttributeRegistry.register(d, HostileDemonEntity.createAttributes());
            class_1317.method_20637(d, class_9169.field_48745,
                    class_2902.class_2903.field_13203, class_1588::method_20681);
        }
        // Hostile witches never spawn on Peaceful
        for (class_1299<HostileWitchEntity> w : List.of(WITCH_TIER_1, WITCH_TIER_2, WITCH_TIER_3)) {
            FabricDefaultAttributeRegistry.register(w, HostileWitchEntity.createAttributes());
            // The && short-circuits, so the general mob check method_20636 runs only when the
            // world's difficulty is not the excluded one.
            class_1317.method_20637(w, class_9169.field_48745,
                    class_2902.class_2903.field_13203, (t, world, reason, pos, rng) ->
                            world.method_8407() != class_1267.field_5801
                                    && class_1308.method_20636(t, world, reason, pos, rng));
        }
        // The six NPC types get attributes but, in this method, no spawn restriction or biome
        // spawn.
        for (class_1299<WitchNpcEntity> npc : List.of(HIGH_PRIESTESS, FOREST_WITCH,
                DARK_WITCH, KITCHEN_WITCH, NATURE_WITCH, ELEMENTALIST_MAGE)) {
            FabricDefaultAttributeRegistry.register(npc, WitchNpcEntity.createAttributes());
        }
        for (class_1299<DemonNpcEntity> dn : List.of(THE_SOURCE, SMOKE_DEMON, KOZA_DEMON)) {
            FabricDefaultAttributeRegistry.register(dn, DemonNpcEntity.createAttributes());
        }
        // addSpawn takes weight, minimum and maximum group size: tier 1 witches weigh 12 in groups
        // of 1 to 2, tier 2 weigh 5 and tier 3 weigh 1, both alone. Among these three, tiers are
        // picked in a 12:5:1 ratio.
        BiomeModifications.addSpawn(BiomeSelectors.foundInOverworld(), class_1311.field_6302,
                WITCH_TIER_1, 12, 1, 2);
        BiomeModifications.addSpawn(BiomeSelectors.foundInOverworld(), class_1311.field_6302,
                WITCH_TIER_2, 5, 1, 1);
        BiomeModifications.addSpawn(BiomeSelectors.foundInOverworld(), class_1311.field_6302,
                WITCH_TIER_3, 1, 1, 1);
        DemonPortalSpawns.register();
        // Nether demons follow the same scheme: weights 20, 8 and 2 with groups of 1–3, 1–2 and
        // exactly 1.
        BiomeModifications.addSpawn(BiomeSelectors.foundInTheNether(), class_1311.field_6302,
                DEMON_TIER_1, 20, 1, 3);
        BiomeModifications.addSpawn(BiomeSelectors.foundInTheNether(), class_1311.field_6302,
                DEMON_TIER_2, 8, 1, 2);
        BiomeModifications.addSpawn(BiomeSelectors.foundInTheNether(), class_1311.field_6302,
                DEMON_TIER_3, 2, 1, 1);
        CharmedStructures.register();
        MobVillages.register();
        // These two types use their own attribute factories and get no natural spawn here.
        FabricDefaultAttributeRegistry.register(LESSER_DEMON, LesserDemonEntity.createDemonAttributes());
        FabricDefaultAttributeRegistry.register(ILLUSION, IllusionEntity.createIllusionAttributes());

        // The payload type is registered here, before the tick handler below sends ManaPayload to
        // players.
        PayloadTypeRegistry.playS2C().register(ManaPayload.ID, ManaPayload.CODEC);
        PowerOfThree.registerCommand();

        GuideBook.register();
        ServerNetworking.register();
        VillageAnvils.register();

        // Returning false from ALLOW_DAMAGE cancels the damage, so a player for whom
        // ShieldBubble.isProtected is true takes none. All other entities are unaffected.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) ->
                !(entity instanceof class_3222 player && ShieldBubble.isProtected(player)));

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Both flags come from the server's tick count. For example, tick 40 syncs mana and
            // progress, tick 45 only mana, and tick 42 neither.
            boolean sync = server.method_3780() % 5 == 0;
            boolean syncProgress = server.method_3780() % 20 == 0;
            server.method_3760().method_14571().forEach(p -> {
                // Regeneration runs on every tick for every listed player, so its amount is a
                // per-tick rate.
                PlayerPowers.regen(p.method_5667());
                if (syncProgress) { Progression.sync(p); QuestManager.sync(p); }
                // The payload carries mana plus one index for each side. For the side a player is
                // not on, the ordinal of Power.first for that side is sent, so the client always
                // receives a usable index.
                if (sync) ServerPlayNetworking.send(p, new ManaPayload(
                        PlayerPowers.getMana(p.method_5667()),
                        PlayerPowers.getPath(p.method_5667()) == Path.WITCH
                                ? PlayerPowers.getSelected(p.method_5667(), false).ordinal() : Power.first(false).ordinal(),
                        PlayerPowers.getPath(p.method_5667()) == Path.DEMON
                                ? PlayerPowers.getSelected(p.method_5667(), true).ordinal() : Power.first(true).ordinal()));
            });
            // These ticks run once per server tick after the player loop, whether or not any
            // player is online. PowerOfThree runs only on every tenth tick.
            AstralProjection.tick(server);
            LevitationFlight.tick(server);
            DeflectionShield.tick(server);
            ShieldBubble.tick(server);
            FearEffect.tick(server);
            if (server.method_3780() % 10 == 0) PowerOfThree.tick(server);
        });
        // A leaving player's astral projection and levitation are ended here, since the tick
        // handler only walks the players still connected.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            AstralProjection.end(handler.method_32311());
            LevitationFlight.end(handler.method_32311());
        });
        // Effects for everyone are ended while the server is stopping. PlayerPowers state is
        // loaded on SERVER_STARTED and dropped on SERVER_STOPPED, bracketing the ticks that use
        // it.
        ServerLifecycleEvents.SERVER_STOPPING.register(AstralProjection::endAll);
        ServerLifecycleEvents.SERVER_STOPPING.register(LevitationFlight::endAll);
        ServerLifecycleEvents.SERVER_STARTED.register(PlayerPowers::load);
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> PlayerPowers.unload());
    }
}
