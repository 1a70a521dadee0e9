/*
 * Registers the mod's herb content under the charmed_powers namespace, all in one call to
 * register(). The call registers the mistletoe feature first, then a plant block, an herb item and
 * a seed item for each Herb value, then the rowan berries, the four rowan blocks and their block
 * items, and last each herb's wild-patch biome addition. The public lists are filled only by that
 * call, so they are empty until it runs and would gain duplicate entries if it ran again. The
 * rowan block items look their blocks up by id, so the block registrations must come before them.
 */
package com.example.charmed.herb;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * The herbs: each is a plant block with an herb item and a seed item, and each spawns wild in its
 * own biomes. Also sets up the rowan tree's blocks and items and the mistletoe feature.
 */
public class ModHerbs {

	/**
	 * Builds every id in the charmed_powers namespace; a herb's block and its herb item both use
	 * the path h.id, which works because they go into different registries.
	 */
	private static class_2960 id(String path) {
		return class_2960.method_60655("charmed_powers", path);
	}

	/**
	 * Filled in Herb.values() order, so index i of PLANTS and SEED_ITEMS refers to the same herb.
	 */
	public static final List<class_2248> PLANTS = new ArrayList<>();
	/**
	 * Holds one item per herb in the same order as PLANTS, plus the rowan berries appended last,
	 * so it is one entry longer than PLANTS.
	 */
	public static final List<class_1792> HERB_ITEMS = new ArrayList<>();
	public static final List<class_1792> SEED_ITEMS = new ArrayList<>();

	// the rowan tree and its berries
	public static class_2248 ROWAN_LOG, ROWAN_LEAVES, ROWAN_BERRY_LEAVES, ROWAN_SAPLING;
	public static class_1792 ROWAN_BERRIES;
	/**
	 * Block items for the rowan log, leaves, berry leaves and sapling, in that order.
	 */
	public static final List<class_1792> ROWAN_ITEMS = new ArrayList<>();

	// worldgen feature placing mistletoe (see MistletoeFeature)
	public static class_3031<class_3111> MISTLETOE_FEATURE;

	public static void register() {
		MISTLETOE_FEATURE = class_2378.method_10230(class_7923.field_41144, id("mistletoe"),
				new MistletoeFeature(class_3111.field_24893));
		for (Herb h : Herb.values()) {
			class_2248 plant = class_2378.method_10230(class_7923.field_41175, id(h.id),
					new HerbBlock(class_4970.class_2251.method_9630(class_2246.field_10293), h.soil));
			PLANTS.add(plant);
			// the harvested herb and the seeds that plant it
			HERB_ITEMS.add(class_2378.method_10230(class_7923.field_41178, id(h.id), new class_1792(new class_1792.class_1793())));
			// The seed's path comes from seedId(); only herbs with TREE soil get a seed that skips
			// SeedItem's farmland check.
			SEED_ITEMS.add(class_2378.method_10230(class_7923.field_41178, id(h.seedId()),
					new SeedItem(plant, new class_1792.class_1793(), h.soil != Herb.Soil.TREE)));
		}

		// the rowan's berries
		ROWAN_BERRIES = class_2378.method_10230(class_7923.field_41178, id("rowan_berries"), new class_1792(new class_1792.class_1793()));
		// Added after the loop so the herb entries keep the same indexes as PLANTS.
		HERB_ITEMS.add(ROWAN_BERRIES);

		ROWAN_LOG = class_2378.method_10230(class_7923.field_41175, id("rowan_log"),
				new class_2248(class_4970.class_2251.method_9637().method_9632(2.0F).method_9626(class_2498.field_11547).method_50013()));
		ROWAN_LEAVES = class_2378.method_10230(class_7923.field_41175, id("rowan_leaves"),
				new RowanLeavesBlock(class_4970.class_2251.method_9630(class_2246.field_10503), false));
		ROWAN_BERRY_LEAVES = class_2378.method_10230(class_7923.field_41175, id("rowan_berry_leaves"),
				new RowanLeavesBlock(class_4970.class_2251.method_9630(class_2246.field_10503), true));
		ROWAN_SAPLING = class_2378.method_10230(class_7923.field_41175, id("rowan_sapling"),
				new RowanSaplingBlock(class_4970.class_2251.method_9630(class_2246.field_10394)));
		// Each block is looked up again by id rather than taken from the fields, so every name
		// here must match a path registered just above.
		for (String n : List.of("rowan_log", "rowan_leaves", "rowan_berry_leaves", "rowan_sapling")) {
			class_2248 b = class_7923.field_41175.method_10223(id(n));
			ROWAN_ITEMS.add(class_2378.method_10230(class_7923.field_41178, id(n),
					new class_1747(b, new class_1792.class_1793())));
		}

		// wild patches: each herb's placed feature added to its biomes
		wild(Herb.SILVER_LEAF, class_1972.field_9409, class_1972.field_9412, class_1972.field_35112, class_1972.field_9420);
		wild(Herb.CALENDULA, class_1972.field_9451, class_1972.field_9455, class_1972.field_34470, class_1972.field_9414);
		wild(Herb.YARROW, class_1972.field_9451, class_1972.field_9455, class_1972.field_34470, class_1972.field_9409);
		wild(Herb.BRISBANE, class_1972.field_9409, class_1972.field_9475, class_1972.field_9412);
		wild(Herb.TOADFLAX, class_1972.field_9451, class_1972.field_9449, class_1972.field_34470, class_1972.field_9455);
		wild(Herb.HEMLOCK, class_1972.field_9471, class_1972.field_38748, class_1972.field_9438, class_1972.field_9475);
		wild(Herb.HENBANE, class_1972.field_9420, class_1972.field_35119, class_1972.field_35113, class_1972.field_9454);
		wild(Herb.MANDRAKE, class_1972.field_9475, class_1972.field_9471, class_1972.field_35113);
		wild(Herb.BELLADONNA, class_1972.field_9475, class_1972.field_9409, class_1972.field_9471);
		wild(Herb.AMARANTH, class_1972.field_9449, class_1972.field_9430, class_1972.field_9451, class_1972.field_9417);
		wild(Herb.HELLEBORE, class_1972.field_35117, class_1972.field_9454, class_1972.field_34471, class_1972.field_9420);
		wild(Herb.CHICORY, class_1972.field_9451, class_1972.field_34470, class_1972.field_9409, class_1972.field_9438);
		wild(Herb.DICTAMNUS, class_1972.field_9409, class_1972.field_9412, class_1972.field_34470, class_1972.field_9414);
		wild(Herb.GREATER_PLANTAIN, class_1972.field_9451, class_1972.field_9455, class_1972.field_9409,
				class_1972.field_34470, class_1972.field_9471, class_1972.field_9438);
		wild(Herb.AGAVE, class_1972.field_9424, class_1972.field_9415, class_1972.field_9443, class_1972.field_35110, class_1972.field_9449);
		wild(Herb.HOUSELEEK, class_1972.field_35116, class_1972.field_35111, class_1972.field_9419,
				class_1972.field_34475, class_1972.field_34470);
		wild(Herb.MISTLETOE, class_1972.field_9420, class_1972.field_9454, class_1972.field_35119,
				class_1972.field_35113, class_1972.field_34471, class_1972.field_35120, class_1972.field_35117);
	}

	@SafeVarargs
	private static void wild(Herb herb, class_5321<class_1959>... biomes) {
		// Adds the placed feature keyed by the herb id plus "_patch" (an id of "foo" gives
		// "foo_patch") to the listed biomes at generation step field_13178. A biome listed under
		// several herbs receives each of their patches.
		BiomeModifications.addFeature(
				BiomeSelectors.includeByKey(biomes),
				class_2893.class_2895.field_13178,
				class_5321.method_29179(class_7924.field_41245, id(herb.id + "_patch")));
	}
}
