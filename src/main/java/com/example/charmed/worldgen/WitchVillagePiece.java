package com.example.charmed.worldgen;

import com.example.charmed.CharmedPowers;
import com.example.charmed.entity.HostileWitchEntity;
import com.example.charmed.entity.WitchNpcEntity;
import com.example.charmed.herb.ModHerbs;
import com.example.charmed.herb.RowanTree;

import java.util.Optional;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2261;
import net.minecraft.class_2338;
import net.minecraft.class_2397;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2794;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3341;
import net.minecraft.class_3443;
import net.minecraft.class_3481;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.class_3794;
import net.minecraft.class_5138;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_6089;
import net.minecraft.class_6625;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The single structure piece of a Witch Village. Every chunk the piece touches is handled in
 * this order:
 * <ol>
 *   <li>shape the terrain columns inside the chunk ({@link #shapeColumn});</li>
 *   <li>sweep a band around the chunk clear above the ground ({@link #sweepBorder});</li>
 *   <li>place the house templates and light them ({@link #lightHouse});</li>
 *   <li>place the trees ({@link #placeTrees});</li>
 *   <li>mark the house fronts and notify the apothecary hook;</li>
 *   <li>spawn the residents and the guards;</li>
 *   <li>fill the remaining ground inside the chunk ({@link #fillGroundRegion}).</li>
 * </ol>
 *
 * The plan itself comes from {@link WitchVillageLayout}; only the centre, the base height and the
 * dock flag are stored per village.
 */
public class WitchVillagePiece extends class_3443 {
        /**
         * Indexed by House.turns, so the order must stay as is and every turns value must lie in
         * 0..3; anything else throws when the house is placed.
         */
        private static final class_2470[] ROTATIONS = {
                        class_2470.field_11467, class_2470.field_11463, class_2470.field_11464,
                        class_2470.field_11465
        };
        private static final Logger LOGGER = LoggerFactory.getLogger("charmed_powers");
        /** Block update flags used for every placement. */
        private static final int FLAGS = 2;

        /** How far beyond the current chunk the border sweep reaches. */
        private static final int SWEEP_BAND = 8;
        private static final int SWEEP_PAD = 16;

        private final int centerX;
        private final int centerZ;
        private final int baseY;
        /** True when the village stands by water; it then builds docks and tree islands. */
        private final boolean dock;

        /**
         * Generation depth is 0 and the box is fixed from the centre at creation, so the layout
         * must not change once villages exist.
         */
        public WitchVillagePiece(int centerX, int centerZ, int baseY, boolean dock) {
                // The box comes from the centre and base height alone, so the same four values
                // rebuild the same piece after a reload.
                super(CharmedStructures.WITCH_VILLAGE_PIECE, 0, boxFor(centerX, centerZ, baseY));
                this.centerX = centerX;
                this.centerZ = centerZ;
                this.baseY = baseY;
                this.dock = dock;
        }

        /**
         * Reads the keys written by method_14943; the key names in both places must match exactly.
         */
        public WitchVillagePiece(class_2487 nbt) {
                super(CharmedStructures.WITCH_VILLAGE_PIECE, nbt);
                this.centerX = nbt.method_10550("CenterX");
                this.centerZ = nbt.method_10550("CenterZ");
                this.baseY = nbt.method_10550("BaseY");
                this.dock = nbt.method_10577("Dock");
        }

        /**
         * The village's bounding box in world coordinates: the layout's extent around the centre,
         * with a 16-block margin on every side.
         */
        private static class_3341 boxFor(int cx, int cz, int baseY) {
                // Vertically the box spans 48 below to 72 above the base: with baseY 64 it runs
                // from y 16 to y 136. The 48 matches the lowest depth shapeColumn scans to.
                return new class_3341(cx + WitchVillageLayout.minX() - 16, baseY - 48,
                                cz + WitchVillageLayout.minZ() - 16,
                                cx + WitchVillageLayout.maxX() + 16, baseY + 72,
                                cz + WitchVillageLayout.maxZ() + 16);
        }

        /**
         * Stores only what the loading constructor reads back; the layout itself is never saved.
         */
        @Override
        protected void method_14943(class_6625 context, class_2487 nbt) {
                nbt.method_10569("CenterX", this.centerX);
                nbt.method_10569("CenterZ", this.centerZ);
                nbt.method_10569("BaseY", this.baseY);
                nbt.method_10556("Dock", this.dock);
        }

        @Override
        public void method_14931(class_5281 world, class_5138 structureAccessor,
                        class_2794 chunkGenerator, class_5819 random, class_3341 chunkBox,
                        class_1923 chunkPos, class_2338 pivot) {
                // Every step below is limited to x0..x1 and z0..z1, so a block belongs to the pass
                // of the chunk that contains it, whatever order chunks generate in.
                class_3341 box = this.method_14935();
                // Clip to the chunk being generated; the next chunks get their own pass.
                int x0 = Math.max(chunkPos.method_8326(), box.method_35415());
                int x1 = Math.min(chunkPos.method_8327(), box.method_35418());
                int z0 = Math.max(chunkPos.method_8328(), box.method_35417());
                int z1 = Math.min(chunkPos.method_8329(), box.method_35420());
                // The chunk lies outside the village box; nothing is written.
                if (x0 > x1 || z0 > z1) {
                        return;
                }

                // Shape every column of this chunk that the village touches.
                for (int x = x0; x <= x1; x++) {
                        for (int z = z0; z <= z1; z++) {
                                int rx = x - this.centerX;
                                int rz = z - this.centerZ;
                                if (WitchVillageLayout.touches(rx, rz)) {
                                        this.shapeColumn(world, x, z, rx, rz);
                                }
                        }
                }
                // Clear the band around this chunk as well.
                this.sweepBorder(world, chunkPos, box, x0, x1, z0, z1);

                // The clip box spans the world's full height, so a template is cut only
                // horizontally, at the chunk edges.
                for (WitchVillageLayout.House house : WitchVillageLayout.HOUSES) {
                        int hx0 = Math.max(x0, this.centerX + house.minX);
                        int hx1 = Math.min(x1, this.centerX + house.maxX);
                        int hz0 = Math.max(z0, this.centerZ + house.minZ);
                        int hz1 = Math.min(z1, this.centerZ + house.maxZ);
                        if (hx0 <= hx1 && hz0 <= hz1) {
                                placeHouse(world, random, house,
                                                new class_3341(hx0, world.method_31607(), hz0,
                                                                hx1, world.method_31600() - 1, hz1));
                                // Lighting runs after the template so it can find the new floors;
                                // it runs even if the template was missing.
                                this.lightHouse(world, hx0, hx1, hz0, hz1);
                        }
                }

                // Trees come after the houses, so where they overlap the tree blocks win.
                this.placeTrees(world, x0, x1, z0, z1);

                // House fronts, clipped per chunk like everything else.
                for (WitchVillageLayout.House house : WitchVillageLayout.HOUSES) {
                        int fx = this.centerX + house.frontX;
                        int fz = this.centerZ + house.frontZ;
                        if (!inside(fx, fz, x0, x1, z0, z1)) {
                                continue;
                        }
                        // Placed after houses and trees, so the marker overwrites whatever stands
                        // at the front at baseY + 1.
                        world.method_8652(new class_2338(fx, baseY + 1, fz),
                                        class_2246.field_10131.method_9564(),
                                        FLAGS);
                        // Because fronts are clipped per chunk, the hook fires only in the pass of
                        // the chunk that holds the apothecary front.
                        if (house.id == WitchVillageLayout.Id.APOTHECARY_HOUSE) {
                                WitchVillageHooks.onApothecaryReady(world,
                                                new class_2338(fx, baseY + 1, fz));
                        }
                }

                // The village's people, each spawned in the chunk that holds their spot.
                for (WitchVillageLayout.Resident resident : WitchVillageLayout.RESIDENTS) {
                        // Throws IllegalStateException if a resident names a house that is not in
                        // HOUSES.
                        WitchVillageLayout.House house = houseOf(resident.house());
                        // Turns the house-local spot into an offset from the village centre (x in
                        // cell[0], z in cell[1]).
                        int[] cell = house.toVillage(resident.x(), resident.z());
                        int rx = this.centerX + cell[0];
                        int rz = this.centerZ + cell[1];
                        if (inside(rx, rz, x0, x1, z0, z1)) {
                                // Residents stand one block above their floor, which is floorY
                                // above the base.
                                spawnResident(world, resident, rx, baseY + resident.floorY() + 1, rz, random);
                        }
                }
                // The hostile guards.
                for (WitchVillageLayout.Guard guard : WitchVillageLayout.GUARDS) {
                        int gx = this.centerX + guard.x();
                        int gz = this.centerZ + guard.z();
                        if (inside(gx, gz, x0, x1, z0, z1)) {
                                // Guards are spawned at baseY + 1 whatever the terrain at their
                                // spot.
                                spawnGuard(world, guard.tier(), gx, gz, random);
                        }
                }

                // Finally, the ground no column above spoke for.
                this.fillGroundRegion(world, x0, x1, z0, z1, null);
        }

        /**
         * Places the village's rowan trees from their seeded cell lists, with persistent leaves.
         * In a dock village each tree first gets a patch of ground to stand on.
         */
        private void placeTrees(class_5281 world, int x0, int x1, int z0, int z1) {
                // Leaves are placed persistent, as the class comment says, so trees left
                // unconnected by clipping keep their leaves.
                class_2680 log = ModHerbs.ROWAN_LOG.method_9564();
                class_2680 leaves = ModHerbs.ROWAN_LEAVES
                                .method_9564().method_11657(class_2397.field_11200, true);
                class_2680 berries = ModHerbs.ROWAN_BERRY_LEAVES
                                .method_9564().method_11657(class_2397.field_11200, true);
                class_2338.class_2339 pos = new class_2338.class_2339();
                for (WitchVillageLayout.Tree tree : WitchVillageLayout.TREES) {
                        // The island is built before the tree's cells, so the trunk and leaves
                        // overwrite its top where they meet.
                        if (this.dock) {
                                buildIsland(world, tree, x0, x1, z0, z1);
                        }
                        // Each cell is {dx, dy, dz, kind}; dy counts up from baseY + 1. The same
                        // seed must always give the same cells, or trees split across chunks would
                        // not join.
                        for (int[] c : RowanTree.cells(tree.seed())) {
                                int x = this.centerX + tree.dx() + c[0];
                                int z = this.centerZ + tree.dz() + c[2];
                                if (!inside(x, z, x0, x1, z0, z1)) {
                                        continue;
                                }
                                class_2680 put = c[3] == RowanTree.LOG ? log
                                                : c[3] == RowanTree.BERRY_LEAF ? berries : leaves;
                                world.method_8652(pos.method_10103(x, baseY + 1 + c[1], z), put, FLAGS);
                        }
                }
        }

        /**
         * The 5x5 patch of grass a tree stands on in a dock village, backed with dirt down to
         * solid ground (at most 40 blocks).
         */
        private void buildIsland(class_5281 world, WitchVillageLayout.Tree tree,
                        int x0, int x1, int z0, int z1) {
                class_2338.class_2339 pos = new class_2338.class_2339();
                // a and b run from -2 to 2, giving the 5x5 patch centred on the tree.
                for (int a = -2; a <= 2; a++) {
                        for (int b = -2; b <= 2; b++) {
                                int x = this.centerX + tree.dx() + a;
                                int z = this.centerZ + tree.dz() + b;
                                if (!inside(x, z, x0, x1, z0, z1)) {
                                        continue;
                                }
                                world.method_8652(pos.method_10103(x, baseY, z),
                                                class_2246.field_10219.method_9564(), FLAGS);
                                // The backing goes from baseY - 1 down to baseY - 39 at most, and
                                // stops two blocks above the world bottom.
                                for (int y = baseY - 1; y > world.method_31607() + 1 && y > baseY - 40; y--) {
                                        class_2680 below = world.method_8320(pos.method_10103(x, y, z));
                                        // Air, blocks holding fluid and replaceable blocks are
                                        // overwritten. The first other block ends the column, so
                                        // nothing below it is touched.
                                        if (below.method_26215() || !below.method_26227().method_15769()
                                                        || below.method_45474()) {
                                                world.method_8652(pos,
                                                                class_2246.field_10566.method_9564(),
                                                                FLAGS);
                                        } else {
                                                break;
                                        }
                                }
                        }
                }
        }

        /**
         * Lights a house: on every column of the four-block grid inside the footprint, a light
         * block (level 12) goes on each floor surface up to 26 blocks above the base.
         */
        private void lightHouse(class_5281 world, int x0, int x1, int z0, int z1) {
                class_2680 light = class_2246.field_31037.method_9564()
                                .method_11657(class_6089.field_31187, 12);
                class_2338.class_2339 pos = new class_2338.class_2339();
                for (int x = x0; x <= x1; x++) {
                        // The grid is aligned to the village centre, not the world: with centerX
                        // 10 the lit columns are x = ..., 2, 6, 10, 14, .... floorMod keeps this
                        // right for negative offsets.
                        if (Math.floorMod(x - this.centerX, 4) != 0) {
                                continue;
                        }
                        for (int z = z0; z <= z1; z++) {
                                if (Math.floorMod(z - this.centerZ, 4) != 0) {
                                        continue;
                                }
                                int dx = x - this.centerX;
                                int dz = z - this.centerZ;
                                if (!WitchVillageLayout.inFootprint(dx, dz)) {
                                        continue;
                                }
                                // Any air block resting on a dry, non-light block gets a light.
                                for (int y = baseY + 1; y <= baseY + 26; y++) {
                                        if (!world.method_8320(pos.method_10103(x, y, z)).method_26215()) {
                                                continue;
                                        }
                                        class_2680 below =
                                                        world.method_8320(pos.method_10103(x, y - 1, z));
                                        if (!below.method_26215() && below.method_26227().method_15769()
                                                        && !below.method_27852(class_2246.field_31037)) {
                                                world.method_8652(pos.method_10103(x, y, z), light, FLAGS);
                                        }
                                }
                        }
                }
        }

        /**
         * Ground fillGround may stand on: not air, no fluid, not replaceable, not in either of the
         * two tags and not a class_2261.
         */
        private static boolean isSolidGround(class_2680 state) {
                return !state.method_26215() && state.method_26227().method_15769()
                                && !state.method_45474()
                                && !state.method_26164(class_3481.field_15503)
                                && !state.method_26164(class_3481.field_15475)
                                && !(state.method_26204() instanceof class_2261);
        }

        /**
         * Fills a column with water from just below sea level down to the first dry solid block,
         * stopping above {@code lowest}.
         */
        private void fillWater(class_5281 world, int x, int z, int lowest) {
                class_2338.class_2339 pos = new class_2338.class_2339();
                class_2680 water = class_2246.field_10382.method_9564();
                // Starts one below method_8615() and stops above lowest (exclusive). Dry air or
                // replaceable blocks become water, blocks already holding fluid are passed, and
                // the first dry block of any other kind ends the fill.
                for (int y = world.method_8615() - 1; y > lowest; y--) {
                        class_2680 state = world.method_8320(pos.method_10103(x, y, z));
                        if (state.method_26227().method_15769()
                                        && (state.method_26215() || state.method_45474())) {
                                world.method_8652(pos, water, FLAGS);
                        } else if (state.method_26227().method_15769()) {
                                // Reached solid ground.
                                return;
                        }
                }
        }

        /**
         * Runs {@link #fillGround} over a rectangle, skipping the columns of {@code skip} if it is
         * given.
         */
        private void fillGroundRegion(class_5281 world, int rx0, int rx1, int rz0, int rz1,
                        class_1923 skip) {
                for (int x = rx0; x <= rx1; x++) {
                        for (int z = rz0; z <= rz1; z++) {
                                // The skip rectangle is inclusive on all four edges.
                                if (skip != null && x >= skip.method_8326() && x <= skip.method_8327()
                                                && z >= skip.method_8328() && z <= skip.method_8329()) {
                                        continue;
                                }
                                fillGround(world, x, z);
                        }
                }
        }

        /**
         * Seals one column of the clear zone outside the house footprint, unless it is already
         * solid at the base height: over water the column is flooded, otherwise it is filled
         * with dirt down to solid ground, and the surface block (grass or path) goes on top.
         */
        private void fillGround(class_5281 world, int x, int z) {
                int rx = x - this.centerX;
                int rz = z - this.centerZ;
                // Only clear-zone columns outside the house footprint are filled; the footprint is
                // left to the templates.
                if (!WitchVillageLayout.inClearZone(rx, rz)
                                || WitchVillageLayout.inFootprint(rx, rz)) {
                        return;
                }
                class_2338.class_2339 pos = new class_2338.class_2339();
                // An existing solid block at the base height keeps the column as it is, including
                // its surface.
                if (isSolidGround(world.method_8320(pos.method_10103(x, this.baseY, z)))) {
                        return;
                }

                // Kind 0 means plain grass; any other kind goes through pathBlock.
                int kind = WitchVillageLayout.surface(rx, rz);
                class_2680 top = kind != 0
                                ? pathBlock(kind, x, z)
                                : class_2246.field_10219.method_9564();

                // Look up to six blocks down: fluid before solid ground means the column is over water.
                boolean water = false;
                // Fluid met before solid ground within six blocks counts as water; solid ground
                // first, or nothing found, counts as dry.
                for (int y = this.baseY - 1; y >= this.baseY - 6 && y > world.method_31607(); y--) {
                        class_2680 state = world.method_8320(pos.method_10103(x, y, z));
                        if (!state.method_26227().method_15769()) {
                                water = true;
                                break;
                        }
                        if (isSolidGround(state)) {
                                break;
                        }
                }
                if (water) {
                        // The depth floor is the higher of 64 below the base and one above the
                        // world bottom: with baseY 64 and bottom -64, the fill stops above y 0.
                        this.fillWater(world, x, z,
                                        Math.max(world.method_31607() + 1, this.baseY - 64));
                } else {
                        int lowest = Math.max(world.method_31607() + 1, this.baseY - 64);
                        // Dirt fills downward until the first solid ground or the floor, whichever
                        // comes first.
                        for (int y = this.baseY - 1; y > lowest
                                        && !isSolidGround(world.method_8320(pos.method_10103(x, y, z))); y--) {
                                world.method_8652(pos, class_2246.field_10566.method_9564(),
                                                FLAGS);
                        }
                }
                // The surface block goes on in both cases, so a flooded column still gets grass or
                // path at the base height.
                world.method_8652(pos.method_10103(x, this.baseY, z), top, FLAGS);
        }

        public int getCenterX() {
                return this.centerX;
        }

        public int getCenterZ() {
                return this.centerZ;
        }

        private static boolean inside(int x, int z, int x0, int x1, int z0, int z1) {
                return x >= x0 && x <= x1 && z >= z0 && z <= z1;
        }

        /**
         * What the column scan looks through when searching for the ground: air, fluids,
         * replaceable blocks, plants, tagged vegetation and a few listed blocks.
         */
        private static boolean isObstruction(class_2680 state) {
                // Air and anything holding fluid count as obstruction first, so waterlogged blocks
                // never end the scan.
                if (state.method_26215() || !state.method_26227().method_15769()) {
                        return true;
                }
                if (state.method_26164(class_3481.field_15503)
                                || state.method_26164(class_3481.field_15475)
                                || state.method_26164(class_3481.field_20339)) {
                        return true;
                }
                if (state.method_45474() || state.method_26204() instanceof class_2261) {
                        return true;
                }
                return state.method_27852(class_2246.field_10597) || state.method_27852(class_2246.field_10211)
                                || state.method_27852(class_2246.field_10424) || state.method_27852(class_2246.field_10029)
                                || state.method_27852(class_2246.field_10556) || state.method_27852(class_2246.field_10240)
                                || state.method_27852(class_2246.field_10580) || state.method_27852(class_2246.field_20421)
                                || state.method_27852(class_2246.field_37546) || state.method_27852(class_2246.field_28680)
                                || state.method_27852(class_2246.field_10477);
        }

        /** Natural soil blocks that a reshaped column may keep as its surface. */
        private static boolean isSoilTop(class_2680 state) {
                return state.method_27852(class_2246.field_10219)
                                || state.method_27852(class_2246.field_10520)
                                || state.method_27852(class_2246.field_10402)
                                || state.method_27852(class_2246.field_10253)
                                || state.method_27852(class_2246.field_28685)
                                || state.method_27852(class_2246.field_28681)
                                || state.method_27852(class_2246.field_10566)
                                || state.method_27852(class_2246.field_10491);
        }

        /**
         * Shapes one column at (x, z). It scans down from the surface past vegetation and fluids
         * to the ground, then clears everything above the target height from
         * {@link WitchVillageLayout#targetHeight} and fills with dirt up to it. In a dock village
         * a wet column whose ground lies below the base becomes a dock column instead.
         */
        private void shapeColumn(class_5281 world, int x, int z, int rx, int rz) {
                int topLimit = world.method_31600();
                int bottom = world.method_31607() + 1;

                // Capped one below the top limit so the scan never starts outside the world.
                int surface = Math.min(world.method_8624(class_2902.class_2903.field_13202, x, z), topLimit - 1);
                class_2338.class_2339 pos = new class_2338.class_2339();
                int ground = surface - 1;
                // The scan goes no deeper than 48 below the base, the bottom of the piece box. If
                // every block down to there is an obstruction, ground ends up at that limit.
                int lowest = Math.max(bottom, this.baseY - 48);
                boolean wet = false;
                while (ground > lowest) {
                        class_2680 scanned = world.method_8320(pos.method_10103(x, ground, z));
                        if (isObstruction(scanned)) {
                                // Passing through fluid marks the column as wet.
                                if (!scanned.method_26227().method_15769()) {
                                        // wet stays false for columns scanned through dry
                                        // plants only; only fluid can send a column down the dock
                                        // path.
                                        wet = true;
                                }
                                ground--;
                        } else {
                                break;
                        }
                }
                class_2680 naturalTop = world.method_8320(pos.method_10103(x, ground, z));
                int flat = WitchVillageLayout.flatDistance(rx, rz);

                // A dock column needs all three: a dock village, fluid passed on the way down, and
                // ground below the base.
                if (this.dock && wet && ground < this.baseY) {
                        this.shapeDockColumn(world, x, z, ground, topLimit,
                                        WitchVillageLayout.onDeck(rx, rz));
                } else {
                        // Kept three below the top limit so the surface block and the air above it
                        // still fit in the world.
                        int target = Math.min(WitchVillageLayout.targetHeight(flat, ground, this.baseY),
                                        topLimit - 3);
                        class_2680 air = class_2246.field_10124.method_9564();
                        // Clear everything above the lower of the ground and the target.
                        for (int y = Math.min(ground, target) + 1; y < topLimit; y++) {
                                if (!world.method_8320(pos.method_10103(x, y, z)).method_26215()) {
                                        world.method_8652(pos, air, FLAGS);
                                }
                        }
                        // The surface keeps the natural soil block if there was one, otherwise it
                        // becomes block field_10219.
                        class_2680 surfaceBlock = isSoilTop(naturalTop)
                                        ? naturalTop : class_2246.field_10219.method_9564();
                        if (target > ground) {
                                // Raise the column with dirt and keep the natural soil on top.
                                if (isSoilTop(naturalTop)) {
                                        world.method_8652(pos.method_10103(x, ground, z),
                                                        class_2246.field_10566.method_9564(), FLAGS);
                                }
                                for (int y = ground + 1; y < target; y++) {
                                        world.method_8652(pos.method_10103(x, y, z),
                                                        class_2246.field_10566.method_9564(), FLAGS);
                                }
                                world.method_8652(pos.method_10103(x, target, z), surfaceBlock, FLAGS);
                        } else if (target < ground) {
                                world.method_8652(pos.method_10103(x, target, z), surfaceBlock, FLAGS);
                        }

                        // Paths are laid only on fully flat columns (flatDistance 0) outside the
                        // footprint, and always at the base height.
                        if (flat == 0 && !WitchVillageLayout.inFootprint(rx, rz)) {
                                int kind = WitchVillageLayout.surface(rx, rz);
                                if (kind != 0) {
                                        world.method_8652(pos.method_10103(x, this.baseY, z),
                                                        pathBlock(kind, x, z), FLAGS);
                                }
                        }
                }
        }

        /**
         * Clears the clear-zone columns in a band of {@link #SWEEP_BAND} blocks around the chunk
         * (outside the chunk itself) down to a per-column floor, then fills their ground.
         */
        private void sweepBorder(class_5281 world, class_1923 chunkPos, class_3341 box,
                        int ox0, int ox1, int oz0, int oz1) {
                // With a chunk spanning x 0..15 the sweep reaches x -8..23, cut to the village
                // box.
                int sx0 = Math.max(chunkPos.method_8326() - SWEEP_BAND, box.method_35415());
                int sx1 = Math.min(chunkPos.method_8327() + SWEEP_BAND, box.method_35418());
                int sz0 = Math.max(chunkPos.method_8328() - SWEEP_BAND, box.method_35417());
                int sz1 = Math.min(chunkPos.method_8329() + SWEEP_BAND, box.method_35420());
                class_2338.class_2339 pos = new class_2338.class_2339();
                class_2680 air = class_2246.field_10124.method_9564();
                int topLimit = world.method_31600();

                for (int x = sx0; x <= sx1; x++) {
                        for (int z = sz0; z <= sz1; z++) {
                                if (x >= chunkPos.method_8326() && x <= chunkPos.method_8327()
                                                && z >= chunkPos.method_8328() && z <= chunkPos.method_8329()) {
                                        // Columns inside the chunk are shaped by shapeColumn,
                                        // which has already run, so the sweep must not redo them.
                                        continue; // our own slice: shapeColumn owns it
                                }
                                int rx = x - this.centerX;
                                int rz = z - this.centerZ;
                                if (!WitchVillageLayout.inClearZone(rx, rz)) {
                                        continue;
                                }
                                // Houses, trees and protected columns keep what stands below their floor.
                                int from;
                                // Clearing runs from the top down to from, inclusive: houseHeight
                                // h keeps the first h - 1 blocks above the base, tree columns 13
                                // and protected columns 7.
                                int h = WitchVillageLayout.houseHeight(rx, rz);
                                if (h > 0) {
                                        from = this.baseY + h;
                                } else if (WitchVillageLayout.isTreeColumn(rx, rz)) {
                                        from = this.baseY + 14;
                                } else if (WitchVillageLayout.isProtected(rx, rz)) {
                                        from = this.baseY + 8;
                                } else {
                                        from = this.baseY + 1;
                                }
                                for (int y = topLimit - 1; y >= from; y--) {
                                        pos.method_10103(x, y, z);
                                        class_2680 state = world.method_8320(pos);
                                        // A dock village leaves fluids standing.
                                        if (!state.method_26215()
                                                        && (!this.dock || state.method_26227().method_15769())) {
                                                world.method_8652(pos, air, FLAGS);
                                        }
                                }
                        }
                }

                // The same band, minus the current chunk, gets its ground filled once the clearing
                // is done.
                this.fillGroundRegion(world, sx0, sx1, sz0, sz1, chunkPos);
        }

        /**
         * A column over water in a dock village. Dry blocks above the water (or above the deck)
         * are cleared; a deck column gets a plank at the base height, and every third column on
         * both axes a piling down to the ground.
         */
        private void shapeDockColumn(class_5281 world, int x, int z,
                        int ground, int top, boolean deck) {
                class_2338.class_2339 pos = new class_2338.class_2339();
                class_2680 air = class_2246.field_10124.method_9564();

                // A deck column is cleared from just above the deck; any other from the sea level
                // up. Only dry blocks are removed, so the water surface stays.
                int from = deck ? this.baseY + 1 : world.method_8615();
                for (int y = from; y < top; y++) {
                        pos.method_10103(x, y, z);
                        class_2680 state = world.method_8320(pos);
                        if (!state.method_26215() && state.method_26227().method_15769()) {
                                world.method_8652(pos, air, FLAGS);
                        }
                }
                if (!deck) {
                        return;
                }
                world.method_8652(pos.method_10103(x, this.baseY, z),
                                class_2246.field_10075.method_9564(), FLAGS);
                // Pilings use world coordinates, unlike the house lights, so they form one 3-block
                // grid that neighbouring chunks agree on.
                if (Math.floorMod(x, 3) == 0 && Math.floorMod(z, 3) == 0) {
                        // The piling stops above ground, so the ground block itself is kept.
                        for (int y = this.baseY - 1; y > ground; y--) {
                                world.method_8652(pos.method_10103(x, y, z),
                                                class_2246.field_10010.method_9564(), FLAGS);
                        }
                }
        }

        /** Picks the path block for a surface kind, varied by a hash of the position. */
        private static class_2680 pathBlock(int kind, int x, int z) {
                // The hash uses only the position, so a column gets the same block whichever
                // chunk's pass writes it. The multiplications may overflow and wrap, which is
                // harmless here.
                int h = (x * 73856093) ^ (z * 19349663);
                // floorMod keeps h in 0..99 even when the hash is negative; at (0, 0) h is 0 and
                // the first block is picked.
                h = Math.floorMod(h ^ (h >>> 13), 100);
                // Kind 1 splits 62 / 20 / 10 / 8 out of 100; any other kind splits 80 / 20 between
                // the first two blocks.
                if (kind == 1) {
                        if (h < 62) return class_2246.field_10194
                                        .method_9564();
                        if (h < 82) return class_2246.field_10255
                                        .method_9564();
                        if (h < 92) return class_2246.field_9989
                                        .method_9564();
                        return class_2246.field_10445.method_9564();
                }
                return h < 80
                                ? class_2246.field_10194.method_9564()
                                : class_2246.field_10255.method_9564();
        }

        private void placeHouse(class_5281 world, class_5819 random,
                        WitchVillageLayout.House house, class_3341 clip) {
                // The template id is charmed_powers:witch_village/ followed by the house id's
                // path.
                class_2960 id = class_2960.method_60655("charmed_powers", "witch_village/" + house.id.path);
                Optional<class_3499> template = world.method_8410()
                                .method_14183().method_15094(id);
                // A missing template logs a warning in every chunk pass that touches the house,
                // and the house is skipped.
                if (template.isEmpty()) {
                        LOGGER.warn("Witch Village template {} is missing", id);
                        return;
                }
                // The clip box limits the template to the current chunk's part of the house.
                class_3492 data = new class_3492()
                                .method_15123(ROTATIONS[house.turns])
                                .method_15125(class_2415.field_11302)
                                .method_15126(clip)
                                .method_15133(true)
                                .method_16184(class_3794.field_16871);
                // Origin sits at the base height, and the same point is passed twice to
                // method_15172, so the rotation keeps it fixed.
                class_2338 origin = new class_2338(this.centerX + house.originX, this.baseY, this.centerZ + house.originZ);
                template.get().method_15172(world, origin, origin, data, random, FLAGS);
        }

        /** Finds the house with the given id. */
        private static WitchVillageLayout.House houseOf(WitchVillageLayout.Id id) {
                for (WitchVillageLayout.House house : WitchVillageLayout.HOUSES) {
                        if (house.id == id) {
                                return house;
                        }
                }
                // Reached only when the id is not in HOUSES.
                throw new IllegalStateException("no house " + id);
        }

        /**
         * Spawns a persistent resident with a visible name at the given spot, facing a random way,
         * and makes that spot its home.
         */
        private void spawnResident(class_5281 world, WitchVillageLayout.Resident resident,
                        int x, int y, int z, class_5819 random) {
                WitchNpcEntity npc =
                                CharmedPowers
                                                .npcType(resident.role())
                                                .method_5883(world.method_8410());
                // If the entity cannot be created, the resident is skipped without any message.
                if (npc == null) {
                        return;
                }
                // Placed in the middle of the block with a random yaw in [0, 360) and level pitch.
                npc.method_5808(x + 0.5, y, z + 0.5,
                                random.method_43057() * 360.0F, 0.0F);
                npc.method_5971();
                npc.method_5665(npc.method_5864().method_5897());
                npc.method_5880(true);
                // The home is the spawn block itself, at floor height plus one.
                npc.setHome(new class_2338(x, y, z));
                world.method_8649(npc);
        }

        /**
         * Spawns a persistent hostile witch of {@code tier}, kept within 70 blocks of the village
         * centre.
         */
        private void spawnGuard(class_5281 world, int tier, int x, int z, class_5819 random) {
                // Tier 3 or more uses the third type and tier 2 the second; any other value,
                // including 0 or a negative number, falls to the first.
                class_1299<HostileWitchEntity> type = tier >= 3
                                ? CharmedPowers.WITCH_TIER_3
                                : tier == 2 ? CharmedPowers.WITCH_TIER_2
                                                : CharmedPowers.WITCH_TIER_1;
                class_1308 mob = type.method_5883(world.method_8410());
                if (mob == null) {
                        return;
                }
                // All guards share one home at the centre, one above the base, whatever their own
                // spawn spot.
                class_2338 home = new class_2338(this.centerX, this.baseY + 1, this.centerZ);
                mob.method_5808(x + 0.5, this.baseY + 1, z + 0.5,
                                random.method_43057() * 360.0F, 0.0F);
                mob.method_5971();
                mob.method_18408(home, 70);
                world.method_8649(mob);
        }
}
