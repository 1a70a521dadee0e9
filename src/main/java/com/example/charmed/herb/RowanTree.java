package com.example.charmed.herb;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared shape of the rowan tree: one straight log trunk of a few blocks with a dense leaf
 * canopy at the top.
 */
public final class RowanTree {
	private RowanTree() {}

	/** Kinds stored in cells()[3]. */
	public static final int LOG = 0, LEAF = 1, BERRY_LEAF = 2;
	public static final int RADIUS = 2;

	/** A cheap deterministic hash so placement is stable. */
	private static int mix(int seed, int a, int b, int c) {
		int h = seed * 73856093 ^ a * 19349663 ^ b * 83492791 ^ c * 2654435;
		h ^= h >>> 13; h *= 0x5bd1e995; h ^= h >>> 15;
		// The mask keeps the hash non-negative, so "% n" below always gives 0..n-1.
		return h & 0x7fffffff;
	}

	/** Trunk height: 5 or 6 blocks. */
	public static int height(int seed) {
		return 5 + mix(seed, 1, 2, 3) % 2;
	}

	/**
	 * Every block of the tree as {dx, dy, dz, kind} relative to the trunk base (dx=dz=0,
	 * y from 0..height-1 is the log). kind is LOG/LEAF/BERRY_LEAF.
	 */
	public static List<int[]> cells(int seed) {
		int h = height(seed);
		List<int[]> out = new ArrayList<>();
		for (int y = 0; y < h; y++) out.add(new int[]{0, y, 0, LOG});
		// leaf canopy: radius 2 beside the upper trunk, radius 1 on the two layers above it,
		// with the outer corners dropped at random; roughly one leaf in four is a berry leaf
		for (int y = h - 3; y <= h + 1; y++) {
			int r = y >= h ? 1 : RADIUS;
			for (int dx = -r; dx <= r; dx++)
				for (int dz = -r; dz <= r; dz++) {
					if (dx == 0 && dz == 0 && y < h) continue; // leave the trunk
					if (r == RADIUS && Math.abs(dx) == RADIUS && Math.abs(dz) == RADIUS && mix(seed, dx, y, dz) % 2 == 0) continue;
					// Offset inputs keep this roll independent of the corner roll at the same
					// cell.
					boolean berry = mix(seed, dx + 7, y + 3, dz + 11) % 4 == 0;
					out.add(new int[]{dx, y, dz, berry ? BERRY_LEAF : LEAF});
				}
		}
		return out;
	}

	/** dy of the top leaf layer above the trunk. */
	public static int topDy(int seed) {
		// Matches the last canopy layer, h + 1, in cells().
		return height(seed) + 1;
	}
}
