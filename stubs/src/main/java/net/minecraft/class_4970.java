// Stand-in for Minecraft's AbstractBlock, written from the mod's calls.
package net.minecraft;

import com.mojang.serialization.MapCodec;

/** What every block can be asked: its shape, how it reacts to use, ticks and turning. */
public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) { this.settings = settings; }

    protected abstract MapCodec<? extends class_2248> method_53969();

    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return settings.collidable ? class_259.method_1077() : class_259.method_1073();
    }

    /** Called with the item in hand; PASS_TO_DEFAULT_BLOCK_INTERACTION goes on to method_55766. */
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return class_9062.field_47731;
    }

    /** Called when the block is used with nothing the block itself took from the hand. */
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.field_5811;
    }

    protected boolean method_9542(class_2680 state) { return settings.randomTicks; }

    protected void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {}

    protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) { return true; }

    protected class_2680 method_9598(class_2680 state, class_2470 rotation) { return state; }

    protected class_2680 method_9569(class_2680 state, class_2415 mirror) { return state; }

    /** Called when another block replaces this one. */
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {}

    /** The settings a block is made with. */
    public static class class_2251 {
        boolean collidable = true, randomTicks, replaceable, opaque = true, air, liquid;
        float hardness;

        public static class_2251 method_9637() { return new class_2251(); }

        /** The settings of another block. */
        public static class_2251 method_9630(class_4970 block) {
            class_2251 s = new class_2251();
            class_2251 o = block.settings;
            s.collidable = o.collidable;
            s.randomTicks = o.randomTicks;
            s.replaceable = o.replaceable;
            s.opaque = o.opaque;
            s.hardness = o.hardness;
            return s;
        }

        public class_2251 method_9632(float strength) {
            this.hardness = strength;
            return this;
        }

        public class_2251 method_9626(class_2498 sounds) { return this; }

        public class_2251 method_22488() {
            this.opaque = false;
            return this;
        }

        public class_2251 method_9634() {
            this.collidable = false;
            this.opaque = false;
            return this;
        }

        public class_2251 method_9640() {
            this.randomTicks = true;
            return this;
        }

        public class_2251 method_50013() { return this; }

        public class_2251 method_51371() {
            this.replaceable = true;
            return this;
        }

        class_2251 air() {
            this.air = true;
            this.replaceable = true;
            return method_9634();
        }

        class_2251 liquid() {
            this.liquid = true;
            this.replaceable = true;
            return method_9634();
        }
    }
}
