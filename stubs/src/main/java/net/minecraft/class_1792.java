// Stand-in for Minecraft's Item, written from the mod's calls.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A kind of item: its stack size and what using it does. */
public class class_1792 implements class_1935 {
    /** The item of each block that has one. */
    public static final Map<class_2248, class_1792> BLOCK_ITEMS = new HashMap<>();

    private final int maxCount;

    public class_1792(class_1793 settings) { this.maxCount = settings.maxCount; }

    @Override public class_1792 method_8389() { return this; }

    public int method_7882() { return maxCount; }

    /** Right-click with the item; the result tells whether anything happened. */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1271.method_22430(user.method_5998(hand));
    }

    /** Right-click with the item on a block, when the block itself did not act. */
    public class_1269 method_7884(class_1838 context) { return class_1269.field_5811; }

    public void method_7851(class_1799 stack, class_9635 context, List<class_2561> tooltip, class_1836 type) {}

    public String method_7876() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return class_156.method_646("item", id);
    }

    public class_2561 method_7848() { return class_2561.method_43471(method_7876()); }

    public class_2561 method_7864(class_1799 stack) { return method_7848(); }

    @Override public String toString() { return String.valueOf(class_7923.field_41178.method_10221(this)); }

    public static class class_1793 {
        int maxCount = 64;

        public class_1793 method_7889(int count) {
            this.maxCount = count;
            return this;
        }
    }

    /** What a tooltip may look up. */
    public interface class_9635 {
        class_9635 field_51353 = new class_9635() {};
    }
}
