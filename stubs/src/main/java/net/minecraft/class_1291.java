// Stand-in for Minecraft's StatusEffect, written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** A kind of status effect, with the attribute modifiers it applies while active. */
public class class_1291 {
    private final class_4081 category;
    private final int color;
    private final List<Object[]> modifiers = new ArrayList<>();

    protected class_1291(class_4081 category, int color) {
        this.category = category;
        this.color = color;
    }

    public class_1291 method_5566(class_6880<class_1320> attribute, class_2960 id, double amount, class_1322.class_1323 operation) {
        modifiers.add(new Object[]{attribute, id, amount, operation});
        return this;
    }

    /** Whether method_5572 runs this tick. */
    public boolean method_5552(int duration, int amplifier) { return false; }

    /** Runs while active; false ends the effect. */
    public boolean method_5572(class_1309 entity, int amplifier) { return true; }

    @SuppressWarnings("unchecked")
    void applyModifiers(class_1309 entity, int amplifier) {
        for (Object[] m : modifiers) {
            class_1324 instance = entity.method_5996((class_6880<class_1320>) m[0]);
            if (instance != null) instance.method_26837(new class_1322((class_2960) m[1], (double) m[2] * (amplifier + 1), (class_1322.class_1323) m[3]));
        }
    }

    @SuppressWarnings("unchecked")
    void removeModifiers(class_1309 entity) {
        for (Object[] m : modifiers) {
            class_1324 instance = entity.method_5996((class_6880<class_1320>) m[0]);
            if (instance != null) instance.method_6202((class_2960) m[1]);
        }
    }
}
