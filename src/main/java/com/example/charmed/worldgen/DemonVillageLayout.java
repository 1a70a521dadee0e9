package com.example.charmed.worldgen;

import java.util.ArrayList;
import java.util.List;

/**
 * Hand-authored layout of the demon village: the Source's keep at the centre, with the smoke demon's forge, Koza's
 * shrine and the barracks around it, on a levelled plaza crossed by two raised roads with stairs at their ends.
 *
 * Coordinates are village-relative, centred on the keep: +x east, +z south.
 */
public final class DemonVillageLayout {

    private DemonVillageLayout() {}

    /** Half the width of the levelled plaza. */
    public static final int PLAZA = 48;
    /** How far past the plaza the terrain is shaped: sloped first, then only cleared. */
    public static final int MARGIN = 12;
    /** Half the width of a road. */
    public static final int ROAD_HALF = 1;

    /** The buildings; each template is placed unrotated with its origin at the minimum corner. */
    public enum Id {
        KEEP("keep", -12, -12, 25, 18, 25),
        FORGE("forge", 20, -22, 15, 10, 13),
        SHRINE("shrine", -34, 10, 13, 12, 13),
        BARRACKS("barracks", 20, 10, 17, 9, 13);

        /** Template path. */
        public final String path;
        /** Footprint minimum corner, in village coordinates. */
        public final int minX, minZ;
        /** Template sizes. */
        public final int sizeX, sizeY, sizeZ;

        Id(String path, int minX, int minZ, int sizeX, int sizeY, int sizeZ) {
            this.path = path;
            this.minX = minX;
            this.minZ = minZ;
            this.sizeX = sizeX;
            this.sizeY = sizeY;
            this.sizeZ = sizeZ;
        }

        public int maxX() {
            return minX + sizeX - 1;
        }

        public int maxZ() {
            return minZ + sizeZ - 1;
        }

        boolean contains(int x, int z) {
            return x >= minX && x <= maxX() && z >= minZ && z <= maxZ();
        }
    }

    /** A fixed block at baseY + dy: kind 0 a plain block, 1/2/3 stairs facing N/E/S, any other stairs facing W. */
    public record Extra(int dx, int dy, int dz, int kind) {}

    /** A resident's role and spot; it stands at baseY + ty + 1. */
    public record Resident(String role, int x, int ty, int z) {}

    /** A hostile demon living at a fixed spot, kept near it. */
    public record Dweller(int tier, int x, int ty, int z) {}

    /** A guard post on a road. */
    public record Guard(int tier, int x, int z) {}

    /** Stairs up onto both ends of both roads, climbing toward the plaza. */
    public static final List<Extra> RAMPS = new ArrayList<>();

    static {
        for (int w = -ROAD_HALF; w <= ROAD_HALF; w++) {
            RAMPS.add(new Extra(PLAZA + 1, 1, w, 4));
            RAMPS.add(new Extra(-PLAZA - 1, 1, w, 2));
            RAMPS.add(new Extra(w, 1, PLAZA + 1, 1));
            RAMPS.add(new Extra(w, 1, -PLAZA - 1, 3));
        }
    }

    /** The three quest givers, each in its own building. */
    public static final List<Resident> RESIDENTS = List.of(
            new Resident("the_source", 0, 0, 0),
            new Resident("smoke_demon", 27, 0, -16),
            new Resident("koza_demon", -28, 0, 16));

    /** The barracks' demons. */
    public static final List<Dweller> DWELLERS = List.of(
            new Dweller(1, 24, 0, 13),
            new Dweller(1, 32, 0, 19),
            new Dweller(2, 28, 0, 16));

    /** The keep's gate and the four road ends. */
    public static final List<Guard> GUARDS = List.of(
            new Guard(3, 0, 14),
            new Guard(2, PLAZA - 2, 0),
            new Guard(2, 2 - PLAZA, 0),
            new Guard(1, 0, PLAZA - 2),
            new Guard(1, 0, 2 - PLAZA));

    public static int minX() {
        return -PLAZA - MARGIN;
    }

    public static int minZ() {
        return -PLAZA - MARGIN;
    }

    public static int maxX() {
        return PLAZA + MARGIN;
    }

    public static int maxZ() {
        return PLAZA + MARGIN;
    }

    /** Every column of the grid is shaped: the plaza and its slopes, and outside them only cleared. */
    public static boolean touches(int x, int z) {
        return x >= minX() && x <= maxX() && z >= minZ() && z <= maxZ();
    }

    /** Chebyshev distance to the plaza: 0 on it, MAX_VALUE outside the grid. */
    public static int flatDistance(int x, int z) {
        if (!touches(x, z)) return Integer.MAX_VALUE;
        return Math.max(0, Math.max(Math.abs(x), Math.abs(z)) - PLAZA);
    }

    /** The witch village's {@link WitchVillageLayout#targetHeight}: the base on the plaza, the slope, then the natural height. */
    public static int targetHeight(int flatDistance, int natural, int baseY) {
        return WitchVillageLayout.targetHeight(flatDistance, natural, baseY);
    }

    /** Whether a building covers the column. */
    public static boolean inFootprint(int x, int z) {
        return houseHeight(x, z) > 0;
    }

    /** 1 for a road (on the plaza, off the buildings), 0 elsewhere. */
    public static int surface(int x, int z) {
        boolean road = Math.abs(x) <= ROAD_HALF || Math.abs(z) <= ROAD_HALF;
        return road && flatDistance(x, z) == 0 && !inFootprint(x, z) ? 1 : 0;
    }

    /** The plaza is kept clear above the base. */
    public static boolean inClearZone(int x, int z) {
        return flatDistance(x, z) == 0;
    }

    /** Template height of the building covering the column, 0 elsewhere. */
    public static int houseHeight(int x, int z) {
        for (Id id : Id.values()) {
            if (id.contains(x, z)) return id.sizeY;
        }
        return 0;
    }

    /** Roads and ramps: they stand above the base, so a later chunk's sweep must keep them. */
    public static boolean isProtected(int x, int z) {
        if (surface(x, z) == 1) return true;
        for (Extra e : RAMPS) {
            if (e.dx() == x && e.dz() == z) return true;
        }
        return false;
    }
}
