/*
 * A single structure piece that generates a demon village around a stored center and base height,
 * taking all positions and shapes from DemonVillageLayout. The three coordinates are saved to NBT
 * and read back, so the piece can be rebuilt after a save. Generation runs once per chunk. It
 * clips the piece's box to the chunk, shapes the terrain column by column and clears a band of
 * neighbouring columns. It then places the building templates clipped to the chunk, sets the ramp
 * blocks, and spawns residents, dwellers and guards. Entities are spawned only by the chunk that
 * contains their column, so each is created once per village.
 */
package com.example.charmed.worldgen;

import com.example.charmed.CharmedPowers;
import com.example.charmed.entity.DemonNpcEntity;
import com.example.charmed.entity.HostileDemonEntity;

import java.util.Optional;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2261;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2487;
import net.minecraft.class_2510;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_2794;
import net.minecraft.class_2960;
import net.minecraft.class_3341;
import net.minecraft.class_3443;
import net.minecraft.class_3481;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.class_5138;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_6625;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Renders the Demon Village: terrain shaped across the territory,
 *  the fixed buildings, the roads, and the guard/resident placement,
 *  all from {@link DemonVillageLayout}. */
public class DemonVillagePiece extends class_3443 {
    private static final Logger LOGGER = LoggerFactory.getLogger("charmed_powers");
    /**
     * Flag 2 sends block changes to clients without triggering neighbor block updates.
     */
    private static final int FLAGS = 2;
    /**
     * Flat distance beyond which shapeColumn only removes obstructions, and also the width of the
     * border band swept around each chunk.
     */
    private static final int SWEEP_BAND = 8;
    private static final int SWEEP_PAD = 16;

    /**
     * World X of the village center; the layout offsets dx and dz are relative to centerX and
     * centerZ.
     */
    private final int centerX;
    private final int centerZ;
    /**
     * Village floor level; buildings, ramps and spawns are all placed relative to it.
     */
    private final int baseY;

    public DemonVillagePiece(int centerX, int centerZ, int baseY) {
        // The bounding box is computed from the layout extents, so it always covers every
        // building.
        super(CharmedStructures.DEMON_VILLAGE_PIECE, 0, boxFor(centerX, centerZ, baseY));
        this.centerX = centerX;
        this.centerZ = centerZ;
        this.baseY = baseY;
    }

    /**
     * Reads back the same keys that method_14943 writes.
     */
    public DemonVillagePiece(class_2487 nbt) {
        super(CharmedStructures.DEMON_VILLAGE_PIECE, nbt);
        this.centerX = nbt.method_10550("CenterX");
        this.centerZ = nbt.method_10550("CenterZ");
        this.baseY = nbt.method_10550("BaseY");
    }

    /**
     * Layout extents padded by 16 on each horizontal side; vertically, with baseY 64 the box spans
     * y 16 to 104.
     */
    private static class_3341 boxFor(int cx, int cz, int baseY) {
        // Padded around the layout, with headroom above the base.
        return new class_3341(cx + DemonVillageLayout.minX() - 16, baseY - 48,
                cz + DemonVillageLayout.minZ() - 16, cx + DemonVillageLayout.maxX() + 16,
                baseY + 36 + 4, cz + DemonVillageLayout.maxZ() + 16);
    }

    @Override
    protected void method_14943(class_6625 context, class_2487 nbt) {
        // These key names must stay in step with the NBT constructor.
        nbt.method_10569("CenterX", centerX);
        nbt.method_10569("CenterZ", centerZ);
        nbt.method_10569("BaseY", baseY);
    }

    @Override
    public void method_14931(class_5281 world, class_5138 structureAccessor,
                             class_2794 chunkGenerator, class_5819 random,
                             class_3341 chunkBox, class_1923 chunkPos, class_2338 pivot) {
        class_3341 box = this.method_14935();
        // Intersects the chunk's columns with the piece's box; for example, chunk x 0..15 with box
        // minX 10 gives x0 = 10.
        int x0 = Math.max(chunkPos.method_8326(), box.method_35415());
        int x1 = Math.min(chunkPos.method_8327(), box.method_35418());
        int z0 = Math.max(chunkPos.method_8328(), box.method_35417());
        int z1 = Math.min(chunkPos.method_8329(), box.method_35420());
        // The chunk lies outside the village box, so there is nothing to generate.
        if (x0 > x1 || z0 > z1) return;

        // Terrain pass: shape each column the layout touches.
        for (int x = x0; x <= x1; x++) {
            for (int z = z0; z <= z1; z++) {
                int dx = x - centerX;
                int dz = z - centerZ;
                // Columns the layout does not touch keep their natural terrain.
                if (!DemonVillageLayout.touches(dx, dz)) continue;
                shapeColumn(world, x, z, dx, dz);
            }
        }

        // Border sweep around this chunk.
        sweepBorder(world, chunkPos, box);

        // Templates, each clipped to this chunk.
        for (DemonVillageLayout.Id id : DemonVillageLayout.Id.values()) {
            // The building's rectangle is intersected with this chunk's columns; buildings that
            // miss the chunk are skipped.
            int hx0 = Math.max(x0, centerX + id.minX);
            int hx1 = Math.min(x1, centerX + id.maxX());
            int hz0 = Math.max(z0, centerZ + id.minZ);
            int hz1 = Math.min(z1, centerZ + id.maxZ());
            if (hx0 > hx1 || hz0 > hz1) continue;
            // The clip box spans the full world height, so only horizontal clipping applies.
            placeTemplate(world, random, id, new class_3341(hx0, world.method_31607(),
                    hz0, hx1, world.method_31600() - 1, hz1));
        }

        // Fixed road fixtures (ramps).
        for (DemonVillageLayout.Extra e : DemonVillageLayout.RAMPS) {
            int x = centerX + e.dx();
            int z = centerZ + e.dz();
            if (x < x0 || x > x1 || z < z0 || z > z1) continue;
            // Ramp height is relative to baseY, independent of the shaped terrain.
            world.method_8652(new class_2338(x, baseY + e.dy(), z), rampBlock(e.kind()), FLAGS);
        }

        // Residents and static dwellers.
        for (DemonVillageLayout.Resident r : DemonVillageLayout.RESIDENTS) {
            int rx = centerX + r.x();
            int rz = centerZ + r.z();
            if (rx < x0 || rx > x1 || rz < z0 || rz > z1) continue;
            // Residents stand one block above their layout height ty.
            spawnResident(world, r, rx, baseY + r.ty() + 1, rz, random);
        }
        for (DemonVillageLayout.Dweller d : DemonVillageLayout.DWELLERS) {
            int dx = centerX + d.x();
            int dz = centerZ + d.z();
            if (dx < x0 || dx > x1 || dz < z0 || dz > z1) continue;
            spawnDweller(world, d, dx, baseY + d.ty() + 1, dz, random);
        }

        for (DemonVillageLayout.Guard g : DemonVillageLayout.GUARDS) {
            int gx = centerX + g.x();
            int gz = centerZ + g.z();
            if (gx < x0 || gx > x1 || gz < z0 || gz > z1) continue;
            // Guards always spawn at baseY + 2, whatever the layout height.
            spawnGuard(world, g.tier(), gx, gz, random);
        }
    }

    /* ------------------------------ ramps ------------------------------ */

    private static class_2680 rampBlock(int kind) {
        // Kind 0 is a flat path block; kinds 1 to 3 pick three facings, and any other kind,
        // including a negative one, picks the fourth.
        if (kind == 0) return class_2246.field_23874.method_9564();
        class_2350 f = switch (kind) {
            case 1 -> class_2350.field_11043;
            case 2 -> class_2350.field_11034;
            case 3 -> class_2350.field_11035;
            default -> class_2350.field_11039;
        };
        return class_2246.field_23878.method_9564().method_11657(class_2510.field_11571, f);
    }

    /* ----------------------------- terrain ----------------------------- */

    /** Blocks the ground scan passes through: air, fluids, replaceables,
     *  plants, tagged blocks and a few specific blocks. */
    private static boolean isObstruction(class_2680 state) {
        if (state.method_26215()) return true;
        if (!state.method_26227().method_15769()) return true; // holds a fluid
        if (state.method_45474() || state.method_26204() instanceof class_2261) return true;
        if (state.method_26164(class_3481.field_21955) || state.method_26164(class_3481.field_21956)
                || state.method_26164(class_3481.field_21954)) return true;
        return state.method_27852(class_2246.field_22122) || state.method_27852(class_2246.field_22123)
                || state.method_27852(class_2246.field_22124) || state.method_27852(class_2246.field_23078)
                || state.method_27852(class_2246.field_23079);
    }

    /** Natural surface blocks kept as the top block of a shaped column. */
    private static boolean isTerrainTop(class_2680 state) {
        return state.method_27852(class_2246.field_10515) || state.method_27852(class_2246.field_10114)
                || state.method_27852(class_2246.field_22090) || state.method_27852(class_2246.field_22120)
                || state.method_27852(class_2246.field_22113) || state.method_27852(class_2246.field_22091)
                || state.method_27852(class_2246.field_23869);
    }

    private void shapeColumn(class_5281 world, int x, int z, int dx, int dz) {
        int topLimit = world.method_31600();
        // Lowest of 36 above the base, 8 below the world top, and 121; with baseY 64 and a top of
        // 320 this is min(100, 312, 121) = 100.
        int ceiling = Math.min(baseY + 36, Math.min(topLimit - 8, 121));
        int bottom = world.method_31607() + 5;
        class_2338.class_2339 pos = new class_2338.class_2339();
        // Ground detection: scan down past obstructions.
        int ground = Math.min(baseY + 8, ceiling);
        int lowest = Math.max(bottom, baseY - 40);
        while (ground > lowest) {
            class_2680 s = world.method_8320(pos.method_10103(x, ground, z));
            if (!isObstruction(s)) break;
            ground--;
        }
        // If the scan reaches the lowest level, this may still be an obstruction; the surface then
        // falls back to the default block.
        class_2680 naturalTop = world.method_8320(pos.method_10103(x, ground, z));
        class_2680 air = class_2246.field_10124.method_9564();

        int flat = DemonVillageLayout.flatDistance(dx, dz);
        // Columns beyond the band keep their natural height; only loose obstructions above the
        // ground are removed, and bedrock is kept.
        if (flat > SWEEP_BAND) {
            // Outer columns: only clear obstructions above the ground.
            for (int y = ground + 1; y <= ceiling; y++) {
                pos.method_10103(x, y, z);
                class_2680 s = world.method_8320(pos);
                if (!s.method_26215() && isObstruction(s)
                        && !s.method_27852(class_2246.field_9987)) {
                    world.method_8652(pos, air, FLAGS);
                }
            }
            return;
        }

        // Capped 4 below the ceiling so the surface always stays under the cleared space.
        int target = Math.min(DemonVillageLayout.targetHeight(flat, ground, baseY),
                ceiling - 4);
        // Clear everything above the lower of ground and target, except bedrock.
        for (int y = Math.min(ground, target) + 1; y <= ceiling; y++) {
            pos.method_10103(x, y, z);
            class_2680 s = world.method_8320(pos);
            // Bedrock is never removed, and air needs no write.
            if (s.method_26215() || s.method_27852(class_2246.field_9987)) continue;
            world.method_8652(pos, air, FLAGS);
        }
        // Surface block at the target level: the natural top if it fits,
        // otherwise the default block.
        class_2680 surface = isTerrainTop(naturalTop) ? naturalTop
                : class_2246.field_10515.method_9564();
        // With ground 60 and target 64, y 61 to 63 get the fill block and 64 the surface. If
        // target is below ground, the clearing above has already removed everything from target +
        // 1 up. If they are equal, the natural top stays.
        if (target > ground) {
            // Fill band between the natural ground and the target level.
            for (int y = ground + 1; y < target; y++) {
                world.method_8652(pos.method_10103(x, y, z), class_2246.field_23869.method_9564(), FLAGS);
            }
            world.method_8652(pos.method_10103(x, target, z), surface, FLAGS);
        } else if (target < ground) {
            // Target lies below the ground: put the surface block there.
            world.method_8652(pos.method_10103(x, target, z), surface, FLAGS);
        }
        // Road surface, mixed by a position hash.
        if (flat == 0 && !DemonVillageLayout.inFootprint(dx, dz)
                && DemonVillageLayout.surface(dx, dz) == 1) {
            // Deterministic per column: the hash maps to 0..99, giving about 60% of the first
            // block, 25% of the second and 15% of the third, the same on every regeneration.
            int h = Math.floorMod((x * 73856093 ^ z * 19349663) >>> 3, 100);
            class_2680 path = h < 60 ? class_2246.field_23874.method_9564()
                    : h < 85 ? class_2246.field_23873.method_9564()
                    : class_2246.field_23875.method_9564();
            // The road is set at baseY + 1 regardless of the target computed above.
            world.method_8652(pos.method_10103(x, baseY + 1, z), path, FLAGS);
        }
    }

    /** Clears the clear-zone columns in a band around the chunk (outside
     *  the chunk itself), above house height or protected height. */
    private void sweepBorder(class_5281 world, class_1923 chunkPos, class_3341 box) {
        // Extends the chunk by SWEEP_BAND on each side, clipped to the village box.
        int sx0 = Math.max(chunkPos.method_8326() - SWEEP_BAND, box.method_35415());
        int sx1 = Math.min(chunkPos.method_8327() + SWEEP_BAND, box.method_35418());
        int sz0 = Math.max(chunkPos.method_8328() - SWEEP_BAND, box.method_35417());
        int sz1 = Math.min(chunkPos.method_8329() + SWEEP_BAND, box.method_35420());
        int ceiling = Math.min(baseY + 36, Math.min(world.method_31600() - 8, 121));
        class_2338.class_2339 pos = new class_2338.class_2339();
        class_2680 air = class_2246.field_10124.method_9564();
        for (int x = sx0; x <= sx1; x++) {
            for (int z = sz0; z <= sz1; z++) {
                // The chunk's own columns were already shaped by shapeColumn.
                if (x >= chunkPos.method_8326() && x <= chunkPos.method_8327()
                        && z >= chunkPos.method_8328() && z <= chunkPos.method_8329()) continue;
                int dx = x - centerX;
                int dz = z - centerZ;
                if (!DemonVillageLayout.inClearZone(dx, dz)) continue;
                // Houses keep their height, protected columns the lower 8 blocks.
                int from = baseY + 1;
                int h = DemonVillageLayout.houseHeight(dx, dz);
                // With house height 5, clearing starts at baseY + 5; protected columns start at
                // baseY + 8; all others start at baseY + 1.
                if (h > 0) from = baseY + h;
                else if (DemonVillageLayout.isProtected(dx, dz)) from = baseY + 8;
                // Clears from the ceiling downward, skipping air and bedrock.
                for (int y = ceiling; y >= from; y--) {
                    pos.method_10103(x, y, z);
                    class_2680 s = world.method_8320(pos);
                    if (s.method_26215() || s.method_27852(class_2246.field_9987)) continue;
                    world.method_8652(pos, air, FLAGS);
                }
            }
        }
    }

    /* --------------------------- templates --------------------------- */

    private void placeTemplate(class_5281 world, class_5819 random,
                               DemonVillageLayout.Id id, class_3341 clip) {
        // Each building id maps to its own template under demon_village/.
        class_2960 template = class_2960.method_60655("charmed_powers", "demon_village/" + id.path);
        Optional<class_3499> found = world.method_8410().method_14183().method_15094(template);
        // A missing template is logged and skipped, and generation continues with the rest of the
        // village.
        if (found.isEmpty()) {
            LOGGER.warn("Demon Village template {} is missing", template);
            return;
        }
        // No rotation or mirroring, so the layout offsets apply unchanged; the clip box limits
        // writes to this chunk.
        class_3492 data = new class_3492()
                .method_15123(class_2470.field_11467)
                .method_15125(class_2415.field_11302)
                .method_15126(clip)
                .method_15133(true);
        // Template origin sits at the building's minimum corner.
        class_2338 origin = new class_2338(centerX + id.minX, baseY, centerZ + id.minZ);
        // The origin is both the placement position and the pivot, at the building's minimum
        // corner on the base level.
        found.get().method_15172(world, origin, origin, data, random, FLAGS);
    }

    /* ------------------------ guards & NPCs ------------------------ */

    private void spawnGuard(class_5281 world, int tier, int x, int z, class_5819 random) {
        // Tier 3 or higher uses the strongest type, tier 2 the middle one, and any other tier,
        // including 0 or negative, the first.
        class_1299<HostileDemonEntity> type = tier >= 3 ? CharmedPowers.DEMON_TIER_3
                : tier == 2 ? CharmedPowers.DEMON_TIER_2 : CharmedPowers.DEMON_TIER_1;
        class_1308 mob = type.method_5883(world.method_8410());
        // Entity creation can return null; the guard is then skipped.
        if (mob == null) return;
        // Centered in the block with a random yaw between 0 and 360 degrees.
        mob.method_5808(x + 0.5, baseY + 2, z + 0.5, random.method_43057() * 360.0f, 0.0f);
        mob.method_5971();
        // Restricts the guard to a 60-block range around the village center.
        mob.method_18408(new class_2338(centerX, baseY + 2, centerZ), 60);
        world.method_8649(mob);
    }

    private void spawnResident(class_5281 world, DemonVillageLayout.Resident r,
                               int x, int y, int z, class_5819 random) {
        DemonNpcEntity npc = CharmedPowers.demonNpcType(r.role()).method_5883(world.method_8410());
        if (npc == null) return;
        npc.method_5808(x + 0.5, y, z + 0.5, random.method_43057() * 360.0f, 0.0f);
        npc.method_5971();
        // Names the NPC after its entity type and shows the name.
        npc.method_5665(npc.method_5864().method_5897());
        npc.method_5880(true);
        // Home at the spawn position.
        npc.setHome(new class_2338(x, y, z));
        world.method_8649(npc);
    }

    private void spawnDweller(class_5281 world, DemonVillageLayout.Dweller d,
                              int x, int y, int z, class_5819 random) {
        class_1299<HostileDemonEntity> type = d.tier() >= 3 ? CharmedPowers.DEMON_TIER_3
                : d.tier() == 2 ? CharmedPowers.DEMON_TIER_2 : CharmedPowers.DEMON_TIER_1;
        class_1308 mob = type.method_5883(world.method_8410());
        if (mob == null) return;
        mob.method_5808(x + 0.5, y, z + 0.5, random.method_43057() * 360.0f, 0.0f);
        mob.method_5971();
        // Unlike guards, dwellers are restricted to a 7-block range around their own spawn point.
        mob.method_18408(new class_2338(x, y, z), 7);
        world.method_8649(mob);
    }
}
