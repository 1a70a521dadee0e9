/*
 * Fills in a missing anvil for villages in the dimension matched at chunk load, working in two
 * stages. Chunk loads queue jobs: one per weaponsmith piece found, or one per village start that
 * has no such piece. A server tick handler drains the queue every 40 ticks, but only once the
 * chunks a job needs are loaded. Weaponsmith jobs place an anvil near the house door. Village jobs
 * build a small forge on level ground clear of every village piece, or fall back to two blocks
 * near the bell. Persisted key sets in PlayerPowers.data() stop repeat work, and the static QUEUED
 * sets stop the same key being queued twice while it waits.
 */
package com.example.charmed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2341;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2470;
import net.minecraft.class_2510;
import net.minecraft.class_2680;
import net.minecraft.class_2738;
import net.minecraft.class_2756;
import net.minecraft.class_2818;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3341;
import net.minecraft.class_3443;
import net.minecraft.class_3449;
import net.minecraft.class_3481;
import net.minecraft.class_3749;
import net.minecraft.class_3790;
import net.minecraft.class_7924;

/**
 * Gives villages the anvil they lack. Beside a weaponsmith house an anvil is
 * placed near its door; a village with no weaponsmith at all gets a small
 * forge built just outside its houses, or a bare anvil near the bell when no
 * room for the forge is found.
 *
 * Each house and village is handled at most once
 * (PlayerPowers.data().anvilsPlaced / villagesHandled).
 */
public class VillageAnvils {
    /**
     * Number of not-ready checks a job survives before it is dropped: 90 checks at one per 40
     * ticks is 3600 ticks of waiting.
     */
    private static final int MAX_ATTEMPTS = 90;

    private enum Kind { ANVIL, FORGE }

    /**
     * One queued unit of work, created in onChunkLoad and consumed or dropped in processQueue.
     */
    private static class Job {
        final class_3218 world;
        final Kind kind;
        /**
         * For ANVIL, the packed position of the weaponsmith box's minimum corner; for FORGE, the
         * packed chunk position of the village start. It is both the dedupe key in the QUEUED sets
         * and the value saved to PlayerPowers.
         */
        final long key;
        /**
         * For ANVIL, the weaponsmith piece's box; for FORGE, the first piece's box, whose centre
         * anchors every forge search.
         */
        final class_3341 box;
        /**
         * Every piece box of the village for FORGE, used to keep the forge off the buildings;
         * empty for ANVIL.
         */
        final List<class_3341> pieces;
        /**
         * Counts checks that found the needed chunks not loaded; only processQueue changes it.
         */
        int attempts = 0;

        Job(class_3218 world, Kind kind, long key, class_3341 box,
            List<class_3341> pieces) {
            this.world = world;
            this.kind = kind;
            this.key = key;
            this.box = box;
            this.pieces = pieces;
        }
    }

    /**
     * Shared queue, touched by the chunk-load callback, the tick handler and the stop handler.
     */
    private static final List<Job> PENDING = new ArrayList<>();
    /**
     * Keys currently waiting in PENDING, one set per kind, so a start seen again from a later
     * chunk load is not queued twice.
     */
    private static final Set<Long> QUEUED_ANVILS = new HashSet<>();
    private static final Set<Long> QUEUED_VILLAGES = new HashSet<>();

    /**
     * Must be called once at startup; calling it again would register every handler a second time.
     */
    public static void register() {
        ServerChunkEvents.CHUNK_LOAD.register(VillageAnvils::onChunkLoad);
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // The queue is only processed on ticks where method_3780() is a multiple of 40, which
            // keeps the chunk checks and block scans rare.
            if (server.method_3780() % 40 == 0) processQueue();
        });
        // The collections are static and outlive a single server run, so clearing them stops jobs
        // that still hold a stopped world from carrying over.
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
            PENDING.clear();
            QUEUED_ANVILS.clear();
            QUEUED_VILLAGES.clear();
        });
    }

    private static void onChunkLoad(class_3218 world, class_2818 chunk) {
        // Only the one world matched here is scanned; chunks from any other world are ignored.
        if (world.method_27983() != class_1937.field_25179) return;
        for (var entry : chunk.method_12016().entrySet()) {
            class_2960 id = world.method_30349()
                .method_30530(class_7924.field_41246).method_10221(entry.getKey());
            // Only structures whose registry id path starts with "village" are handled; an id
            // missing from the registry is skipped.
            if (id == null || !id.method_12832().startsWith("village")) continue;
            class_3449 start = entry.getValue();
            List<class_3443> children = start.method_14963();
            if (children.isEmpty()) continue;

            boolean hasBlacksmith = false;
            for (class_3443 child : children) {
                // A weaponsmith piece is recognised by its pool element's toString text, so a
                // village may yield several ANVIL jobs.
                if (child instanceof class_3790 pool
                    && pool.method_16644().toString().contains("weaponsmith")) {
                    hasBlacksmith = true;
                    class_3341 hut = child.method_14935();
                    long key = new class_2338(hut.method_35415(), hut.method_35416(),
                                              hut.method_35417()).method_10063();
                    // Already handled in an earlier run: skip this house, but hasBlacksmith stays
                    // true so no forge is queued.
                    if (PlayerPowers.data().anvilsPlaced.contains(key)) continue;
                    // add returns false when the key is already waiting, which makes repeated
                    // chunk loads of the same village harmless.
                    if (QUEUED_ANVILS.add(key)) {
                        PENDING.add(new Job(world, Kind.ANVIL, key, hut, List.of()));
                    }
                }
            }
            if (!hasBlacksmith) {
                // Villages are keyed by the chunk of their start, so every chunk carrying that
                // start maps to the same key.
                long key = start.method_34000().method_8324();
                if (PlayerPowers.data().villagesHandled.contains(key)) continue;
                if (QUEUED_VILLAGES.add(key)) {
                    List<class_3341> boxes = new ArrayList<>();
                    for (class_3443 child : children) {
                        boxes.add(child.method_14935());
                    }
                    // The first piece's box stands in as the village centre for the forge search.
                    PENDING.add(new Job(world, Kind.FORGE, key,
                                        children.get(0).method_14935(), boxes));
                }
            }
        }
    }

    private static void processQueue() {
        if (PENDING.isEmpty()) return;
        // Iterates over a copy because drop removes jobs from PENDING during the loop.
        for (Job job : new ArrayList<>(PENDING)) {
            boolean ready;
            if (job.kind == Kind.ANVIL) {
                // Readiness margins match each job's reach: the door and anvil checks stay within
                // the box plus 8. For a forge, rings reach radius 40 and the footprint adds 3
                // more, so 43 stays within 48.
                ready = aroundIsLoaded(job.world,
                    job.box.method_35415() - 8, job.box.method_35418() + 8,
                    job.box.method_35417() - 8, job.box.method_35420() + 8);
            } else {
                class_2338 c = job.box.method_22874();
                ready = aroundIsLoaded(job.world,
                    c.method_10263() - 48, c.method_10263() + 48,
                    c.method_10260() - 48, c.method_10260() + 48);
            }
            if (!ready) {
                // Once attempts passes 90 the job is dropped and its key is freed, so a later
                // chunk load can queue it again.
                if (++job.attempts > MAX_ATTEMPTS) drop(job);
                continue;
            }
            if (job.kind == Kind.ANVIL) {
                placeAnvil(job.world, job.box);
                // The key is recorded even when placeAnvil found no door or no spot and returned
                // without placing, so that house is not tried again.
                PlayerPowers.data().anvilsPlaced.add(job.key);
            } else {
                buildForge(job);
                PlayerPowers.data().villagesHandled.add(job.key);
            }
            // Saves the updated sets after each finished job, before the job is removed.
            PlayerPowers.data().method_80();
            drop(job);
        }
    }

    /**
     * Removes the job and frees its key in the set that matches its kind, so the two key spaces
     * never mix.
     */
    private static void drop(Job job) {
        PENDING.remove(job);
        (job.kind == Kind.ANVIL ? QUEUED_ANVILS : QUEUED_VILLAGES).remove(job.key);
    }

    /**
     * Checks every 16-block chunk column the rectangle touches. Shifting by 4 floors toward
     * negative infinity: minX -9 to maxX 40 gives columns -1 to 2, four in all.
     */
    private static boolean aroundIsLoaded(class_3218 world, int minX, int maxX,
                                          int minZ, int maxZ) {
        for (int cx = minX >> 4; cx <= maxX >> 4; cx++) {
            for (int cz = minZ >> 4; cz <= maxZ >> 4; cz++) {
                if (!world.method_8393(cx, cz)) return false;
            }
        }
        return true;
    }

    // ---- strategy A: weaponsmith house exists, its anvil never spawned ----

    private static void placeAnvil(class_3218 world, class_3341 box) {
        // Without a door there is no outward direction to build from, so nothing is placed.
        class_2338 door = findDoor(world, box);
        if (door == null) return;

        class_2680 doorState = world.method_8320(door);
        // The house box decides which side of the door counts as outside.
        class_2350 outward = outwardOf(door, doorState, box);

        // One only - an existing anvil nearby counts.
        for (class_2338 p : class_2338.method_10097(door.method_10069(-6, -3, -6), door.method_10069(6, 3, 6))) {
            if (world.method_8320(p).method_27852(class_2246.field_10535)) return;
        }

        // A spot beside the nearest stair ahead of the door is preferred; two steps straight out
        // from the door is the fallback.
        class_2338 spot = spotBesideStairs(world, door, outward);
        if (spot == null) spot = spotInFrontOfDoor(world, door, outward);
        if (spot == null) return;

        // The anvil faces a quarter turn clockwise from outward.
        class_2350 facing = outward.method_10170();
        world.method_8652(spot,
            class_2246.field_10535.method_9564().method_11657(class_2383.field_11177, facing),
            3);
    }

    /**
     * Scans the box in y, x, z order for door blocks whose field_10946 property equals
     * field_12607. A match on the box's outer edge is returned at once. Otherwise the first
     * interior match is kept, and null is returned when there is none.
     */
    private static class_2338 findDoor(class_3218 world, class_3341 box) {
        class_2338 first = null;
        class_2338.class_2339 p = new class_2338.class_2339();
        for (int y = box.method_35416(); y <= box.method_35419(); y++) {
            for (int x = box.method_35415(); x <= box.method_35418(); x++) {
                for (int z = box.method_35417(); z <= box.method_35420(); z++) {
                    class_2680 state = world.method_8320(p.method_10103(x, y, z));
                    if (!(state.method_26204() instanceof class_2323)) continue;
                    if (state.method_11654(class_2323.field_10946) != class_2756.field_12607) continue;
                    boolean onEdge = x == box.method_35415() || x == box.method_35418()
                        || z == box.method_35417() || z == box.method_35420();
                    if (onEdge) return p.method_10062();
                    if (first == null) first = p.method_10062();
                }
            }
        }
        return first;
    }

    /**
     * Takes the axis of the door's facing property and checks which side of the box centre the
     * door lies on along that axis. Example: axis field_11048, door x 105, centre x 100, delta 5,
     * so the result is field_11034. A delta of 0 picks the same side as a positive one.
     */
    private static class_2350 outwardOf(class_2338 door, class_2680 doorState, class_3341 box) {
        class_2350.class_2351 wallAxis = doorState.method_11654(class_2323.field_10938).method_10166();
        class_2338 centre = box.method_22874();
        int delta = wallAxis == class_2350.class_2351.field_11048
            ? door.method_10263() - centre.method_10263()
            : door.method_10260() - centre.method_10260();
        if (wallAxis == class_2350.class_2351.field_11048) {
            return delta >= 0 ? class_2350.field_11034 : class_2350.field_11039;
        }
        return delta >= 0 ? class_2350.field_11035 : class_2350.field_11043;
    }

    private static class_2338 spotBesideStairs(class_3218 world, class_2338 door,
                                               class_2350 outward) {
        class_2338 nearest = null;
        double best = Double.MAX_VALUE;
        for (class_2338 p : class_2338.method_10097(door.method_10069(-4, -2, -4), door.method_10069(4, 2, 4))) {
            if (!(world.method_8320(p).method_26204() instanceof class_2510)) continue;
            // Dot product of the offset from the door with the outward step. Stairs behind the
            // door's plane give a negative value and are skipped; stairs level with it give 0 and
            // are kept.
            int ahead = (p.method_10263() - door.method_10263()) * outward.method_10148()
                      + (p.method_10260() - door.method_10260()) * outward.method_10165();
            if (ahead < 0) continue;
            // Ties keep the first stair in scan order, since only a strictly smaller value
            // replaces the best.
            double distance = p.method_10262(door);
            if (distance < best) {
                best = distance;
                nearest = p.method_10062();
            }
        }
        if (nearest == null) return null;
        // Tries a side of the stair first, then the other side, then the block in front of it.
        for (class_2350 side : new class_2350[]{
            outward.method_10170(),
            outward.method_10160(),
            outward
        }) {
            class_2338 beside = nearest.method_10093(side);
            // Skips cells that give a value under 4.0 from the door, so the anvil does not crowd
            // the doorway.
            if (beside.method_10262(door) < 4.0) continue;
            class_2338 ground = groundAt(world, beside);
            if (ground != null) return ground;
        }
        return null;
    }

    private static class_2338 spotInFrontOfDoor(class_3218 world, class_2338 door,
                                                class_2350 outward) {
        for (class_2350 side : new class_2350[]{
            outward.method_10170(), outward.method_10160()}) {
            // Two steps outward, then one step to either side, so the anvil never lands squarely
            // in the door's path.
            class_2338 ground = groundAt(world, door.method_10079(outward, 2).method_10079(side, 1));
            if (ground != null) return ground;
        }
        return null;
    }

    /**
     * Finds a standing spot in a column around a point: an open cell with method_26215 true above
     * it and a method_26212 block below it.
     */
    private static class_2338 groundAt(class_3218 world, class_2338 around) {
        // Scans from 2 above down to 3 below, so the highest fitting cell of those six wins.
        for (int dy = 2; dy >= -3; dy--) {
            class_2338 p = around.method_10086(dy);
            class_2680 here = world.method_8320(p);
            class_2680 below = world.method_8320(p.method_10074());
            // An open cell is either empty per method_26215 or passes method_45474.
            boolean open = here.method_26215() || here.method_45474();
            if (open
                && world.method_8320(p.method_10084()).method_26215()
                && below.method_26212(world, p.method_10074())) {
                return p;
            }
        }
        return null;
    }

    // ---- strategy B: no weaponsmith at all - build the forge ----

    private static int turnsToFace(int towardX, int towardZ) {
        // Picks the number of quarter turns from the larger component, with ties going to Z.
        // Example: toward (5, -2) gives 3, toward (0, -4) gives 2.
        if (Math.abs(towardX) > Math.abs(towardZ)) return towardX > 0 ? 3 : 1;
        return towardZ > 0 ? 0 : 2;
    }

    private static int[] turn(int dx, int dz, int turns) {
        // Rotates an offset by quarter turns. Example: (1, 0) becomes (0, 1) at 1 turn, (-1, 0) at
        // 2 and (0, -1) at 3. Values outside 1 to 3 leave it unchanged.
        return switch (turns) {
            case 1 -> new int[]{-dz, dx};
            case 2 -> new int[]{-dx, -dz};
            case 3 -> new int[]{dz, -dx};
            default -> new int[]{dx, dz};
        };
    }

    /**
     * Maps the same turns value to a block-state rotation, so put turns both positions and block
     * facings together.
     */
    private static class_2470 rotationFor(int turns) {
        return switch (turns) {
            case 1 -> class_2470.field_11463;
            case 2 -> class_2470.field_11464;
            case 3 -> class_2470.field_11465;
            default -> class_2470.field_11467;
        };
    }

    /**
     * Where the forge stands: column x and z, the y of its floor surface, and the quarter turns
     * that orient it.
     */
    private record Spot(int x, int floorY, int z, int turns) {}

    /**
     * Anchors the forge on the first piece's centre. The anvil scan over a 49 by 13 by 49 region
     * stops everything if any anvil already exists there.
     */
    private static void buildForge(Job job) {
        class_3218 world = job.world;
        class_2338 centre = job.box.method_22874();

        // One only - an existing anvil nearby counts.
        for (class_2338 p : class_2338.method_10097(centre.method_10069(-24, -6, -24), centre.method_10069(24, 6, 24))) {
            if (world.method_8320(p).method_27852(class_2246.field_10535)) return;
        }

        Spot spot = findForgeSpot(world, centre, job.pieces);
        if (spot != null) buildForgeAt(world, spot);
        else placeBareAnvil(world, centre);
    }

    /** Nearest ground with room for the forge, searched in rings around the centre and facing it. */
    private static Spot findForgeSpot(class_3218 world, class_2338 centre,
                                      List<class_3341> pieces) {
        // Tries rings of radius 6, 9, up to 39, each at 24 points 15 degrees apart, so at most 288
        // candidates. The first that fits is used, which favours inner rings.
        for (int radius = 6; radius <= 40; radius += 3) {
            for (int i = 0; i < 24; i++) {
                double angle = Math.PI * 2 * i / 24;
                int x = centre.method_10263() + (int) Math.round(Math.cos(angle) * radius);
                int z = centre.method_10260() + (int) Math.round(Math.sin(angle) * radius);
                // Turns each candidate toward the centre, so the open front of the forge faces the
                // village.
                int turns = turnsToFace(centre.method_10263() - x, centre.method_10260() - z);
                int floorY = forgeFloor(world, x, z, turns, pieces);
                if (floorY != Integer.MIN_VALUE) return new Spot(x, floorY, z, turns);
            }
        }
        return null;
    }

    /**
     * Returns the floor y for a forge at this column, or Integer.MIN_VALUE when it does not fit.
     * The full 7 by 6 footprint must lie more than one block from every piece box. Its surfaces
     * must pass method_26212 and carry neither tag checked. The inner 5 by 4 area sets the floor
     * level.
     */
    private static int forgeFloor(class_3218 world, int cx, int cz, int turns,
                                  List<class_3341> pieces) {
        int lowest = Integer.MAX_VALUE, highest = Integer.MIN_VALUE;
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -2; dz <= 3; dz++) {
                int[] o = turn(dx, dz, turns);
                int x = cx + o[0], z = cz + o[1];
                // Any footprint column within one block of a piece rejects the spot at once.
                for (class_3341 b : pieces) {
                    if (x >= b.method_35415() - 1 && x <= b.method_35418() + 1
                        && z >= b.method_35417() - 1 && z <= b.method_35420() + 1) {
                        return Integer.MIN_VALUE;
                    }
                }
                // The heightmap gives the first y above the surface, so the surface block itself
                // is one below.
                int top = world.method_8624(class_2902.class_2903.field_13203, x, z);
                class_2338 surfacePos = new class_2338(x, top - 1, z);
                class_2680 surface = world.method_8320(surfacePos);
                if (!surface.method_26212(world, surfacePos)
                    || surface.method_26164(class_3481.field_15475)
                    || surface.method_26164(class_3481.field_15503)) {
                    return Integer.MIN_VALUE;
                }
                // Only the 5 by 4 area under the building counts toward the level check; the outer
                // ring only has to be solid ground.
                boolean underFloor = dx >= -2 && dx <= 2 && dz >= -1 && dz <= 2;
                if (underFloor) {
                    lowest = Math.min(lowest, top);
                    highest = Math.max(highest, top);
                }
            }
        }
        // Heights under the floor may differ by at most one. Example: tops of 64 and 65 pass and
        // give a floor at 64; tops of 63 and 65 fail.
        if (highest - lowest > 1) return Integer.MIN_VALUE;
        int floorY = highest - 1;
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -1; dz <= 2; dz++) {
                int[] o = turn(dx, dz, turns);
                // Five levels above the floor must be empty or pass method_45474, covering the
                // walls at 1 to 3 and the roof at 4.
                for (int y = floorY + 1; y <= floorY + 5; y++) {
                    class_2680 state = world.method_8320(
                        new class_2338(cx + o[0], y, cz + o[1]));
                    if (!state.method_26215() && !state.method_45474()) {
                        return Integer.MIN_VALUE;
                    }
                }
            }
        }
        return floorY;
    }

    /**
     * Places a block at an offset given in forge space, rotating both the offset and the block
     * state by the spot's turns.
     */
    private static void put(class_3218 world, Spot s, int dx, int dy, int dz,
                            class_2680 state) {
        int[] o = turn(dx, dz, s.turns());
        class_2338 pos = new class_2338(s.x() + o[0], s.floorY() + dy, s.z() + o[1]);
        world.method_8652(pos, state.method_26186(rotationFor(s.turns())), 3);
    }

    private static void buildForgeAt(class_3218 world, Spot s) {
        class_2680 air = class_2246.field_10124.method_9564();
        // Smooth it out: cobble to the level, air above.
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -1; dz <= 2; dz++) {
                int[] o = turn(dx, dz, s.turns());
                int x = s.x() + o[0], z = s.z() + o[1];
                int top = world.method_8624(class_2902.class_2903.field_13203, x, z);
                // Fills from the existing surface up to the floor. On a column whose top was one
                // below the highest, this raises it one block; otherwise it rewrites the floor
                // block in place.
                for (int y = top - 1; y <= s.floorY(); y++) {
                    world.method_8652(new class_2338(x, y, z),
                        class_2246.field_10445.method_9564(),
                        3);
                }
                // Clears the five levels that forgeFloor accepted as open, which may hold blocks
                // that passed method_45474.
                for (int y = s.floorY() + 1; y <= s.floorY() + 5; y++) {
                    class_2338 pos = new class_2338(x, y, z);
                    if (!world.method_8320(pos).method_26215()) {
                        world.method_8652(pos, air, 3);
                    }
                }
            }
        }

        // Corner posts, three blocks tall.
        int[][] posts = {{-2, -1}, {2, -1}, {-2, 2}, {2, 2}};
        // Posts take the four corners of the 5 by 4 floor: rows -1 and 2, columns -2 and 2.
        for (int[] p : posts) {
            for (int y = 1; y <= 3; y++) {
                put(world, s, p[0], y, p[1], class_2246.field_10431.method_9564());
            }
        }
        // Wall along the back row, and low sides between the posts.
        for (int dx = -1; dx <= 1; dx++) {
            put(world, s, dx, 1, -1, class_2246.field_10445.method_9564());
            put(world, s, dx, 2, -1, class_2246.field_10445.method_9564());
            put(world, s, dx, 3, -1, class_2246.field_10161.method_9564());
        }
        for (int dz = 0; dz <= 1; dz++) {
            put(world, s, -2, 1, dz, class_2246.field_10620.method_9564());
            put(world, s, 2, 1, dz, class_2246.field_10620.method_9564());
        }
        // Roof deck over the walls.
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -1; dz <= 2; dz++) {
                put(world, s, dx, 4, dz, class_2246.field_10161.method_9564());
            }
        }

        // The workstations, anvil first.
        put(world, s, -1, 1, 0, class_2246.field_10535.method_9564()
            .method_11657(class_2383.field_11177, class_2350.field_11039));
        // Facings are set as if turns were 0, and put then rotates them with the rest of the
        // forge.
        put(world, s, 0, 1, 0, class_2246.field_16337.method_9564()
            .method_11657(class_2341.field_11007, class_2738.field_12475)
            .method_11657(class_2383.field_11177, class_2350.field_11035));
        put(world, s, 1, 1, 0, class_2246.field_16333.method_9564()
            .method_11657(class_2383.field_11177, class_2350.field_11035));
        // The fourth workstation sits behind the grindstone row in the same column as the third.
        put(world, s, 1, 1, 1, class_2246.field_16329.method_9564());
        // Smoke escaping.
        put(world, s, 0, 3, 1, class_2246.field_16541.method_9564()
            .method_11657(class_3749.field_16545, true));
    }

    /** No room for a forge: an anvil and a second workstation a few blocks from the bell, or the centre. */
    private static void placeBareAnvil(class_3218 world, class_2338 centre) {
        // Looks for the first block in scan order within 8 across and 4 up or down of the centre
        // whose block is field_16332; when none is found, the centre itself is used.
        class_2338 bell = null;
        for (class_2338 p : class_2338.method_10097(centre.method_10069(-8, -4, -8), centre.method_10069(8, 4, 8))) {
            if (world.method_8320(p).method_27852(class_2246.field_16332)) {
                bell = p.method_10062();
                break;
            }
        }
        // Both blocks go three steps out from the base in the directions of field_11062, each set
        // on ground found by groundAt.
        class_2338 base = bell != null ? bell : centre;
        boolean anvilPlaced = false;
        // The first direction with ground gets the anvil facing that direction; the next one gets
        // the second block and ends the loop. With only one usable direction, just the anvil is
        // placed.
        for (class_2350 dir : class_2350.class_2353.field_11062) {
            class_2338 spot = groundAt(world, base.method_10079(dir, 3));
            if (spot == null) continue;
            if (anvilPlaced) {
                world.method_8652(spot,
                    class_2246.field_16337.method_9564()
                        .method_11657(class_2341.field_11007, class_2738.field_12475)
                        .method_11657(class_2383.field_11177, dir),
                    3);
                break;
            }
            world.method_8652(spot,
                class_2246.field_10535.method_9564().method_11657(class_2383.field_11177, dir),
                3);
            anvilPlaced = true;
        }
    }
}
