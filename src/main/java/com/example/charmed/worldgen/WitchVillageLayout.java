package com.example.charmed.worldgen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Hand-authored layout of the witch village: six houses around the coven's
 * village square, a paved star road between them, and a walking path to each
 * front door.
 *
 * Coordinates are village-relative, centred on the coven: +x east, +z south.
 */
public final class WitchVillageLayout {

    private WitchVillageLayout() {}

    /** Direction deltas indexed by direction: N, E, S, W. */
    public static final int[] DX = {0, 1, 0, -1};
    public static final int[] DZ = {-1, 0, 1, 0};

    /** Flat ground carried out around every footprint, in blocks. */
    public static final int FLAT_MARGIN = 2;

    /** Width of the clear zone around the hull, in blocks. */
    public static final int CLEAR_BUFFER = 5;

    /** Flat distance beyond which the terrain is left natural. */
    public static final int SLOPE_REACH = 10;

    public static final int MAX_SAMPLE_DEVIATION = 8;

    /** Grid value of bare ground. */
    public static final int NONE = 0;
    /** Grid value of a star-road paver. */
    public static final int STAR_ROAD = 1;
    /** Grid value of a walking-path paver. */
    public static final int WALK_PATH = 2;

    /**
     * Every house in the village. {@code guardTier} is the tier of the guard
     * posted at the house's door, 0 for none.
     */
    public enum Id {
        /**
         * Order matters: COVEN_HOUSE must come first, because the static block takes element 0 as
         * COVEN and the next five as TIPS. The five tips run around the coven in this order, which
         * the star road relies on.
         */
        COVEN_HOUSE("coven_house", 43, 24, 47, 2, 21, 46, 0, 0, 3),
        HERBALIST_COTTAGE("herbalist_cottage", 25, 14, 17, 2, 7, 16, 0, -75, 1),
        APOTHECARY_HOUSE("apothecary_house", 15, 14, 17, 2, 7, 16, 71, -23, 0),
        DIVINATION_TOWER("divination_tower", 17, 27, 17, 2, 8, 16, 44, 61, 2),
        NATURALIST_HOUSE("naturalist_house", 24, 17, 24, 0, 9, 0, -44, 61, 1),
        ELEMENTALIST_HOUSE("elementalist_house", 23, 17, 21, 0, 10, 0, -71, -23, 2);

        /** Template path. */
        public final String path;
        /**
         * Template sizes, before rotation; an odd number of turns swaps sizeX and sizeZ in the
         * footprint.
         */
        public final int sizeX, sizeY, sizeZ;
        /** The facing the template was authored toward. */
        public final int nativeDir;
        /** Door threshold, in template-local coordinates. */
        public final int jigX, jigZ;
        /** Footprint centre, in village coordinates. */
        public final int centerX, centerZ;
        /** 0 for no door guard; otherwise the guard's tier. */
        public final int guardTier;

        Id(String path, int sx, int sy, int sz, int nativeDir, int jigX, int jigZ, int cx, int cz, int guardTier) {
            this.path = path;
            this.sizeX = sx;
            this.sizeY = sy;
            this.sizeZ = sz;
            this.nativeDir = nativeDir;
            this.jigX = jigX;
            this.jigZ = jigZ;
            this.centerX = cx;
            this.centerZ = cz;
            this.guardTier = guardTier;
        }
    }

    /** A house resolved against the village grid. */
    public static final class House {
        public final Id id;
        /** Clockwise quarter turns from native to placed facing. */
        public final int turns;

        /** Footprint bounds, inclusive, in village coordinates. */
        public final int minX, minZ, maxX, maxZ;
        /** Village position of the template origin after rotation. */
        public final int originX, originZ;
        /** World-facing of the front door, direction index into {@link #DX}/{@link #DZ}. */
        public final int doorDir;
        /** The tile one step out from the door threshold. */
        public final int frontX, frontZ;

        House(Id id) {
            this.id = id;

            // Turn each door toward the village centre.
            int inward = dominantDir(-id.centerX, -id.centerZ);
            // The coven keeps its native facing.
            if (id == Id.COVEN_HOUSE) inward = id.nativeDir;
            // floorMod because inward - nativeDir can be negative. For example, DIVINATION_TOWER
            // turns north (0) from native 2, giving floorMod(-2, 4) = 2.
            turns = Math.floorMod(inward - id.nativeDir, 4);
            // (nativeDir + turns) % 4 always equals inward, so every door faces the direction
            // chosen above.
            doorDir = (id.nativeDir + turns) % 4;

            // An odd turn swaps width and depth.
            boolean swap = (turns & 1) == 1;
            int rx = swap ? id.sizeZ : id.sizeX;
            int rz = swap ? id.sizeX : id.sizeZ;
            // The footprint is centred on the house centre.
            minX = id.centerX - (rx - 1) / 2;
            minZ = id.centerZ - (rz - 1) / 2;
            maxX = minX + rx - 1;
            maxZ = minZ + rz - 1;
            // Shift the rotated template so its bounding box starts at the footprint minimum.
            int[] ca = turn(0, 0, turns);
            int[] cb = turn(id.sizeX - 1, id.sizeZ - 1, turns);
            // The two opposite corners bound the rotated box. For APOTHECARY_HOUSE (one turn),
            // (14, 16) becomes (-16, 14), so originX = minX + 16, and template (0, 0) lands on
            // maxX, minZ.
            originX = minX - Math.min(ca[0], cb[0]);
            originZ = minZ - Math.min(ca[1], cb[1]);

            int[] jig = toVillage(id.jigX, id.jigZ);
            // One step past the threshold, along the door's facing, so the front tile lies just
            // outside the door.
            frontX = jig[0] + DX[doorDir];
            frontZ = jig[1] + DZ[doorDir];
        }

        /** Resolve a template-local tile to a village tile. */
        public int[] toVillage(int tx, int tz) {
            int[] t = turn(tx, tz, turns);
            return new int[] {t[0] + originX, t[1] + originZ};
        }

        /** True for tiles inside the footprint, inclusive. */
        public boolean contains(int x, int z) {
            return x >= minX && x <= maxX && z >= minZ && z <= maxZ;
        }
    }

    /** A resident's role, house and standing position. */
    public record Resident(String role, Id house, int x, int floorY, int z) {}

    public static final List<Resident> RESIDENTS = List.of(
            new Resident("high_priestess", Id.COVEN_HOUSE, 21, 1, 19),
            new Resident("forest_witch", Id.HERBALIST_COTTAGE, 6, 0, 6),
            new Resident("dark_witch", Id.DIVINATION_TOWER, 5, 1, 8),
            new Resident("kitchen_witch", Id.APOTHECARY_HOUSE, 7, 1, 10),
            new Resident("nature_witch", Id.NATURALIST_HOUSE, 9, 1, 9),
            new Resident("elementalist_mage", Id.ELEMENTALIST_HOUSE, 10, 1, 11));

    public static final List<House> HOUSES;
    public static final House COVEN;
    /** The five houses around the coven, in enum order. */
    public static final List<House> TIPS;

    /** Apply {@code turns} clockwise quarter turns to an offset from a template origin. */
    public static int[] turn(int x, int z, int turns) {
        // floorMod lets negative turns work: -1 acts as 3.
        return switch (Math.floorMod(turns, 4)) {
            // Clockwise with +x east and +z south: east (1, 0) becomes south (0, 1), and north (0,
            // -1) becomes east (1, 0).
            case 1 -> new int[] {-z, x};
            case 2 -> new int[] {-x, -z};
            case 3 -> new int[] {z, -x};
            default -> new int[] {x, z};
        };
    }

    /** The four-way direction nearest to a delta, indexed like {@link #DX}. */
    public static int dominantDir(int dx, int dz) {
        // Ties go north or south, and a zero delta gives north (0).
        if (Math.abs(dx) > Math.abs(dz)) return dx > 0 ? 1 : 3;
        return dz > 0 ? 2 : 0;
    }

    /** One tree anchor in village coordinates, with its seed. */
    public record Tree(int dx, int dz, int seed) {}

    /** Trees, at most one per angular sector around the coven. */
    public static final List<Tree> TREES = new ArrayList<>();

    /** Number of angular sectors, and so the most trees placed. */
    public static final int MAX_TREES = 12;

    private static void placeTrees() {
        List<Tree> chosen = TREES;
        double mx = (COVEN.minX + COVEN.maxX) / 2.0;
        double mz = (COVEN.minZ + COVEN.maxZ) / 2.0;

        // Angular sectors around the coven, ordered by hash within each: at most
        // one tree per sector, and the hash picks which spot.
        List<List<int[]>> sectors = new ArrayList<>();
        for (int s = 0; s < MAX_TREES; s++) sectors.add(new ArrayList<>());
        for (int z = GZ0; z < GZ0 + GD; z++) {
            for (int x = GX0; x < GX0 + GW; x++) {
                int rx = Math.max(Math.max(COVEN.minX - x, 0), x - COVEN.maxX);
                int rz = Math.max(Math.max(COVEN.minZ - z, 0), z - COVEN.maxZ);
                int d = Math.max(rx, rz);
                // Chebyshev distance from the coven footprint rectangle, so candidates form a
                // square ring 6 to 13 columns out.
                if (d < 6 || d > 13) continue;
                // Keeps trees at least 3 blocks inside every hull edge.
                if (hullDistance(x, z) > -3.0) continue;
                if (!treeSpotFree(x, z)) continue;
                // int multiplication wraps on overflow; the result only needs to be a fixed mix of
                // x and z.
                int h = (x * 73856093) ^ (z * 19349663);
                h = (h ^ (h >>> 11)) * 1540483477;
                h = h ^ (h >>> 15);
                double ang = Math.atan2(z - mz, x - mx) + Math.PI;
                // atan2 + PI lies in [0, 2PI], and exactly 2PI would give sector 12, so it is
                // clamped to the last sector.
                int sector = Math.min(MAX_TREES - 1, (int) (ang / (2 * Math.PI) * MAX_TREES));
                // The sign bit is cleared so the sort key and the seed derived from it are never
                // negative.
                sectors.get(sector).add(new int[] {x, z, h & 0x7fffffff});
            }
        }
        for (List<int[]> sec : sectors) {
            sec.sort((p, q) -> Integer.compare(p[2], q[2]));
            for (int[] c : sec) {
                boolean spaced = true;
                for (Tree t : chosen) {
                    // Spacing is checked against trees chosen in earlier sectors too, so
                    // lower-numbered sectors win conflicts.
                    if (Math.max(Math.abs(t.dx() - c[0]), Math.abs(t.dz() - c[1])) < TREE_SPACING) {
                        spaced = false;
                        break;
                    }
                }
                if (spaced) {
                    // The seed is 0..99999, taken from the same hash that ordered the sector.
                    chosen.add(new Tree(c[0], c[1], c[2] % 100000));
                    break;
                }
            }
        }
        for (Tree t : chosen) {
            for (int ax = -2; ax <= 2; ax++) {
                for (int az = -2; az <= 2; az++) {
                    // In bounds, because treeSpotFree required the whole 9x9 around the trunk to
                    // lie in the grid.
                    TREE_COLUMN[idx(t.dx() + ax, t.dz() + az)] = true;
                }
            }
        }
    }

    /** Minimum Chebyshev spacing between trees, in columns. */
    public static final int TREE_SPACING = 7;

    /**
     * A tree spot needs a 9x9 area inside the grid free of footprints, and a
     * 7x7 area free of paving.
     */
    private static boolean treeSpotFree(int x, int z) {
        for (int ax = -4; ax <= 4; ax++) {
            for (int az = -4; az <= 4; az++) {
                if (!inGrid(x + ax, z + az)) return false;
                if (FOOTPRINT[idx(x + ax, z + az)]) return false;
                if (Math.abs(ax) <= 3 && Math.abs(az) <= 3
                        && SURFACE[idx(x + ax, z + az)] != NONE) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean isTreeColumn(int x, int z) {
        return inGrid(x, z) && TREE_COLUMN[idx(x, z)];
    }

    /** A guard post: tier and village position. */
    public record Guard(int tier, int x, int z) {}

    /**
     * TREES, GUARDS and HUBS must stay declared above the static block: static initialisers run in
     * textual order, and the block fills them.
     */
    public static final List<Guard> GUARDS = new ArrayList<>();
    // ===========================================================================
    // Geometry grid: footprints, the hull, the paved surface, and a distance
    // field from flat ground that tells the terrain pass how far to blend slopes
    // back in.
    // ===========================================================================

    /** Path hubs at the coven, village XZ. The first is the main gate. */
    public static final List<int[]> HUBS = new ArrayList<>();

    private static final int GX0, GZ0, GW, GD;
    private static final byte[] SURFACE;
    private static final boolean[] FOOTPRINT;
    private static final int[] FLAT_DIST;
    private static final boolean[] CLEAR;
    /** Columns within two blocks of a tree trunk. */
    private static final boolean[] TREE_COLUMN;
    /** Footprints with their margin, and paved cells. */
    private static final boolean[] DECK;
    /** Convex hull of every footprint grown by {@link #FLAT_MARGIN}. */
    private static final int[][] HULL;

    static {
        // --- Footprints -------------------------------------------------------
        List<House> all = new ArrayList<>();
        for (Id id : Id.values()) all.add(new House(id));
        HOUSES = List.copyOf(all);
        COVEN = all.get(0);
        TIPS = List.copyOf(all.subList(1, 6));

        // --- The hull ------------------------------------------------------
        List<int[]> pts = new ArrayList<>();
        for (House h : HOUSES) {
            pts.add(new int[] {h.minX - FLAT_MARGIN, h.minZ - FLAT_MARGIN});
            pts.add(new int[] {h.maxX + FLAT_MARGIN, h.minZ - FLAT_MARGIN});
            pts.add(new int[] {h.minX - FLAT_MARGIN, h.maxZ + FLAT_MARGIN});
            pts.add(new int[] {h.maxX + FLAT_MARGIN, h.maxZ + FLAT_MARGIN});
        }
        HULL = convexHull(pts);

        int x0 = Integer.MAX_VALUE, z0 = Integer.MAX_VALUE;
        int x1 = Integer.MIN_VALUE, z1 = Integer.MIN_VALUE;
        for (int[] p : HULL) {
            x0 = Math.min(x0, p[0]);
            x1 = Math.max(x1, p[0]);
            z0 = Math.min(z0, p[1]);
            z1 = Math.max(z1, p[1]);
        }
        // 11 with the current constants, one more than the larger reach.
        int pad = Math.max(CLEAR_BUFFER, SLOPE_REACH) + 1;
        GX0 = x0 - pad;
        GZ0 = z0 - pad;
        GW = x1 - x0 + 1 + pad * 2;
        GD = z1 - z0 + 1 + pad * 2;

        SURFACE = new byte[GW * GD];
        FOOTPRINT = new boolean[GW * GD];
        FLAT_DIST = new int[GW * GD];
        CLEAR = new boolean[GW * GD];
        DECK = new boolean[GW * GD];
        TREE_COLUMN = new boolean[GW * GD];
        for (House h : HOUSES) {
            for (int x = h.minX; x <= h.maxX; x++) {
                for (int z = h.minZ; z <= h.maxZ; z++) {
                    FOOTPRINT[idx(x, z)] = true;
                }
            }
        }

        // --- The star road -------------------------------------------------
        // Join tip i to tip i+2: a pentagram.
        for (int i = 0; i < 5; i++) {
            House a = TIPS.get(i), b = TIPS.get((i + 2) % 5);
            drawRoad(a.id.centerX, a.id.centerZ, b.id.centerX, b.id.centerZ);
        }

        // --- Hubs ----------------------------------------------------------
        // The coven's door, and one point off each of its west and east sides.
        int[] gate = COVEN.toVillage(Id.COVEN_HOUSE.jigX, Id.COVEN_HOUSE.jigZ);
        HUBS.add(new int[] {gate[0], gate[1] + 1});
        HUBS.add(new int[] {COVEN.toVillage(0, 40)[0] - 1, COVEN.toVillage(0, 40)[1]});
        HUBS.add(new int[] {COVEN.toVillage(42, 40)[0] + 1, COVEN.toVillage(42, 40)[1]});

        // --- Walking paths -------------------------------------------------
        int[][] hubDist = hubDistances();
        // Walking paths are stamped after the star road, so where they cross, the cells end up
        // WALK_PATH.
        for (House h : TIPS) walkPath(h, hubDist);
        // Indexed like HUBS. Each hub gets a 3x3 stamp on itself and another two tiles out, giving
        // a 3-wide, 5-long stub.
        int[] hubOut = {2, 3, 1}; // gate -> 2 out south, HUBS[1] -> 3 out west, HUBS[2] -> 1 out east
        for (int i = 0; i < HUBS.size(); i++) {
            int[] hub = HUBS.get(i);
            stampPath(hub[0], hub[1]);
            stampPath(hub[0] + DX[hubOut[i]] * 2, hub[1] + DZ[hubOut[i]] * 2);
        }

        // --- Flat ground near footprints + paved cells ----------------------
        boolean[] flat = new boolean[GW * GD];
        for (House h : HOUSES) {
            for (int x = h.minX - FLAT_MARGIN; x <= h.maxX + FLAT_MARGIN; x++) {
                for (int z = h.minZ - FLAT_MARGIN; z <= h.maxZ + FLAT_MARGIN; z++) {
                    if (inGrid(x, z)) flat[idx(x, z)] = true;
                }
            }
        }
        for (int i = 0; i < SURFACE.length; i++) if (SURFACE[i] != NONE) flat[i] = true;
        // DECK is copied before the clear zone is merged into flat, so it holds only footprint
        // margins and paving.
        System.arraycopy(flat, 0, DECK, 0, flat.length);

        for (int x = GX0; x < GX0 + GW; x++) {
            for (int z = GZ0; z < GZ0 + GD; z++) {
                // Includes the hull interior, where hullDistance is negative.
                CLEAR[idx(x, z)] = hullDistance(x, z) <= CLEAR_BUFFER;
            }
        }
        // The clear zone counts as flat ground too.
        for (int i = 0; i < flat.length; i++) if (CLEAR[i]) flat[i] = true;

        distanceField(flat);

        for (House h : TIPS) {
            if (h.id.guardTier > 0) {
                // The guard stands three tiles out from the threshold, two past the front tile.
                GUARDS.add(new Guard(h.id.guardTier, h.frontX + DX[h.doorDir] * 2, h.frontZ + DZ[h.doorDir] * 2));
            }
        }
        // Guards at the hubs.
        GUARDS.add(new Guard(3, HUBS.get(0)[0], HUBS.get(0)[1] + 2));
        GUARDS.add(new Guard(2, HUBS.get(1)[0] - 2, HUBS.get(1)[1]));
        GUARDS.add(new Guard(2, HUBS.get(2)[0] + 2, HUBS.get(2)[1]));

        placeTrees();
    }

    // ---- Lookups ------------------------------------------------------------

    private static int idx(int x, int z) {
        // Row-major with x fastest, and no bounds check: an x outside the grid lands in another
        // row. Callers check inGrid first.
        return (x - GX0) + (z - GZ0) * GW;
    }

    public static boolean inGrid(int x, int z) {
        return x >= GX0 && z >= GZ0 && x < GX0 + GW && z < GZ0 + GD;
    }

    public static int minX() {
        return GX0;
    }

    public static int minZ() {
        return GZ0;
    }

    public static int maxX() {
        return GX0 + GW - 1;
    }

    public static int maxZ() {
        return GZ0 + GD - 1;
    }

    /** {@link #NONE}, {@link #STAR_ROAD} or {@link #WALK_PATH}. */
    public static int surface(int x, int z) {
        return inGrid(x, z) ? SURFACE[idx(x, z)] : NONE;
    }

    public static boolean inFootprint(int x, int z) {
        return inGrid(x, z) && FOOTPRINT[idx(x, z)];
    }

    /** Chebyshev distance to the nearest flat cell, capped at 1000. */
    public static int flatDistance(int x, int z) {
        // MAX_VALUE outside the grid exceeds SLOPE_REACH, so touches is false there and
        // targetHeight returns natural.
        return inGrid(x, z) ? FLAT_DIST[idx(x, z)] : Integer.MAX_VALUE;
    }

    public static boolean onDeck(int x, int z) {
        return inGrid(x, z) && DECK[idx(x, z)];
    }

    /** Template height of the house covering the column, 0 elsewhere. */
    public static int houseHeight(int x, int z) {
        for (House h : HOUSES) {
            // Where footprints overlap, the first house in enum order wins.
            if (x >= h.minX && x <= h.maxX && z >= h.minZ && z <= h.maxZ) return h.id.sizeY;
        }
        return 0;
    }

    /** Tree columns and the tile in front of each door. */
    public static boolean isProtected(int x, int z) {
        if (isTreeColumn(x, z)) return true;
        for (House h : HOUSES) {
            if (x == h.frontX && z == h.frontZ) return true;
        }
        return false;
    }

    /** Within {@link #CLEAR_BUFFER} of the hull. */
    public static boolean inClearZone(int x, int z) {
        return inGrid(x, z) && CLEAR[idx(x, z)];
    }

    /**
     * Whether the terrain pass shapes this column: in the clear zone or within
     * {@link #SLOPE_REACH} of flat ground.
     */
    public static boolean touches(int x, int z) {
        return inGrid(x, z) && (CLEAR[idx(x, z)] || FLAT_DIST[idx(x, z)] <= SLOPE_REACH);
    }

    /**
     * Height a column is shaped to: the base on flat ground, the natural height
     * beyond {@link #SLOPE_REACH}, and in between the natural height clamped to
     * within the flat distance of the base.
     */
    public static int targetHeight(int flatDistance, int natural, int baseY) {
        if (flatDistance <= 0) return baseY;
        if (flatDistance > SLOPE_REACH) return natural;
        // The slope is at most one block per column of flat distance. For example, base 64,
        // natural 80, distance 4 gives 68; natural 62 gives 62.
        return Math.max(baseY - flatDistance, Math.min(baseY + flatDistance, natural));
    }

    /** Terrain samples: house centres and corners, and points along the star road. */
    public static List<int[]> samplePoints() {
        List<int[]> out = new ArrayList<>();
        for (House h : HOUSES) {
            out.add(new int[] {h.id.centerX, h.id.centerZ});
            out.add(new int[] {h.minX, h.minZ});
            out.add(new int[] {h.maxX, h.maxZ});
        }
        for (int i = 0; i < 5; i++) {
            House a = TIPS.get(i), b = TIPS.get((i + 2) % 5);
            for (int t = 1; t <= 3; t++) {
                // Quarter points of each star-road segment. Integer division truncates toward
                // zero, so negative spans round toward a.
                out.add(new int[] {a.id.centerX + (b.id.centerX - a.id.centerX) * t / 4,
                        a.id.centerZ + (b.id.centerZ - a.id.centerZ) * t / 4});
            }
        }
        return out;
    }

    // ---- Paths --------------------------------------------------------------

    private static void drawRoad(int x0, int z0, int x1, int z1) {
        double dx = x1 - x0, dz = z1 - z0;
        double len2 = dx * dx + dz * dz;
        // The box is padded by 2, enough to cover the 1.5 road radius.
        int minX = Math.min(x0, x1) - 2, maxX = Math.max(x0, x1) + 2;
        int minZ = Math.min(z0, z1) - 2, maxZ = Math.max(z0, z1) + 2;
        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                // The road stops at footprint edges; its endpoints are house centres inside
                // footprints.
                if (!inGrid(x, z) || FOOTPRINT[idx(x, z)]) continue;
                double t = ((x - x0) * dx + (z - z0) * dz) / len2;
                t = Math.max(0, Math.min(1, t));
                double px = x0 + dx * t - x, pz = z0 + dz * t - z;
                // A capsule of radius 1.5 around the clamped segment gives a road about three
                // tiles wide.
                if (px * px + pz * pz <= 1.5 * 1.5) SURFACE[idx(x, z)] = (byte) STAR_ROAD;
            }
        }
    }

    /** Breadth-first distance to the nearest hub, around the footprints. */
    private static int[][] hubDistances() {
        // Indexed [x - GX0][z - GZ0], unlike the flat row-major arrays; -1 marks unreached or
        // footprint cells.
        int[][] dist = new int[GW][GD];
        for (int[] r : dist) Arrays.fill(r, -1);
        ArrayList<int[]> queue = new ArrayList<>();
        for (int[] hub : HUBS) {
            // Hubs must lie in the grid. They are seeded without a footprint check, but footprint
            // cells are never expanded into.
            dist[hub[0] - GX0][hub[1] - GZ0] = 0;
            queue.add(new int[] {hub[0], hub[1]});
        }
        for (int head = 0; head < queue.size(); head++) {
            int[] c = queue.get(head);
            int d = dist[c[0] - GX0][c[1] - GZ0];
            for (int dir = 0; dir < 4; dir++) {
                int nx = c[0] + DX[dir], nz = c[1] + DZ[dir];
                if (!inGrid(nx, nz) || FOOTPRINT[idx(nx, nz)]) continue;
                if (dist[nx - GX0][nz - GZ0] < 0) {
                    dist[nx - GX0][nz - GZ0] = d + 1;
                    queue.add(new int[] {nx, nz});
                }
            }
        }
        return dist;
    }

    /** Walk from a front door down to the hub, one stamped tile at a time. */
    private static void walkPath(House h, int[][] dist) {
        int x = h.frontX, z = h.frontZ;
        int dir = h.doorDir;
        int guard = 0;
        // Each step moves to a strictly lower distance, so the walk ends within the start's
        // distance. An unreachable start has distance -1, finds no lower neighbour and stops at
        // once.
        while (dist[x - GX0][z - GZ0] != 0 && guard++ < 2000) {
            int here = dist[x - GX0][z - GZ0];
            int best = -1;
            // Prefer going straight on, then the four directions in order.
            for (int attempt = 0; attempt < 5; attempt++) {
                // Trying the current heading first keeps paths straight; the fallbacks go N, E, S,
                // W.
                int d = attempt == 0 ? dir : attempt - 1;
                int nx = x + DX[d], nz = z + DZ[d];
                if (!inGrid(nx, nz) || dist[nx - GX0][nz - GZ0] < 0) continue;
                if (dist[nx - GX0][nz - GZ0] < here) {
                    best = d;
                    break;
                }
            }
            if (best < 0) break;
            stampPath(x, z);
            x += DX[best];
            z += DZ[best];
            dir = best;
        }
        // Stamps the last tile: the hub, or wherever the descent stopped.
        stampPath(x, z);
    }

    private static void stampPath(int x, int z) {
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                int px = x + dx, pz = z + dz;
                // Overwrites star-road cells but never footprint cells.
                if (inGrid(px, pz) && !FOOTPRINT[idx(px, pz)]) {
                    SURFACE[idx(px, pz)] = (byte) WALK_PATH;
                }
            }
        }
    }

    /** Two-pass chamfer distance to the nearest flat cell. */
    private static void distanceField(boolean[] flat) {
        // Cells with no flat cell anywhere keep 1000.
        final int INF = 1000;
        for (int i = 0; i < flat.length; i++) FLAT_DIST[i] = flat[i] ? 0 : INF;
        // All eight neighbours cost 1, so the two passes give Chebyshev distance. A cell 3 east
        // and 2 south of a flat cell gets 3. This pass pulls from W, N, NW and NE; the reverse
        // pass from E, S, SE and SW.
        for (int z = 0; z < GD; z++) {
            for (int x = 0; x < GW; x++) {
                int i = x + z * GW, best = FLAT_DIST[i];
                if (x > 0) best = Math.min(best, FLAT_DIST[i - 1] + 1);
                if (z > 0) {
                    best = Math.min(best, FLAT_DIST[i - GW] + 1);
                    if (x > 0) best = Math.min(best, FLAT_DIST[i - GW - 1] + 1);
                    if (x < GW - 1) best = Math.min(best, FLAT_DIST[i - GW + 1] + 1);
                }
                FLAT_DIST[i] = best;
            }
        }
        for (int z = GD - 1; z >= 0; z--) {
            for (int x = GW - 1; x >= 0; x--) {
                int i = x + z * GW, best = FLAT_DIST[i];
                if (x < GW - 1) best = Math.min(best, FLAT_DIST[i + 1] + 1);
                if (z < GD - 1) {
                    best = Math.min(best, FLAT_DIST[i + GW] + 1);
                    if (x < GW - 1) best = Math.min(best, FLAT_DIST[i + GW + 1] + 1);
                    if (x > 0) best = Math.min(best, FLAT_DIST[i + GW - 1] + 1);
                }
                FLAT_DIST[i] = best;
            }
        }
    }

    // ---- Hull ---------------------------------------------------------------

    private static int[][] convexHull(List<int[]> input) {
        List<int[]> pts = new ArrayList<>(input);
        // Monotone chain: sorted by x then z, then the lower and upper chains are built in two
        // passes.
        pts.sort((a, b) -> a[0] != b[0] ? Integer.compare(a[0], b[0]) : Integer.compare(a[1], b[1]));
        List<int[]> hull = new ArrayList<>();
        for (int pass = 0; pass < 2; pass++) {
            int start = hull.size();
            for (int[] p : pts) {
                // cross <= 0 also drops collinear points. The start bound keeps each pass from
                // popping the other chain's points.
                while (hull.size() >= start + 2
                        && cross(hull.get(hull.size() - 2), hull.get(hull.size() - 1), p) <= 0) {
                    hull.remove(hull.size() - 1);
                }
                hull.add(p);
            }
            // The last point of each chain is the first point of the next.
            hull.remove(hull.size() - 1);
            Collections.reverse(pts);
        }
        return hull.toArray(new int[0][]);
    }

    private static long cross(int[] o, int[] a, int[] b) {
        // Computed in long so the products cannot overflow int.
        return (long) (a[0] - o[0]) * (b[1] - o[1]) - (long) (a[1] - o[1]) * (b[0] - o[0]);
    }

    /** Signed distance to the hull, negative inside. */
    public static double hullDistance(int x, int z) {
        double worst = -1e9;
        int n = HULL.length;
        for (int i = 0; i < n; i++) {
            int[] a = HULL[i], b = HULL[(i + 1) % n];
            double ex = b[0] - a[0], ez = b[1] - a[1];
            double len = Math.sqrt(ex * ex + ez * ez);
            // Distance from the edge's line, positive on the inner side for this hull's winding.
            double d = ((x - a[0]) * -ez + (z - a[1]) * ex) / len;
            // Outside, this is the largest distance past any edge line, which is below the true
            // distance near a vertex, so zones grown from it keep sharp corners.
            worst = Math.max(worst, -d);
        }
        return worst;
    }

    public static int[][] hull() {
        return HULL;
    }

}
