// Stand-in for Minecraft's EntityAttributeInstance, written from the mod's calls.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** One entity's value of an attribute: the base plus its modifiers. */
public class class_1324 {
    private final class_1320 attribute;
    private double base;
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();

    public class_1324(class_1320 attribute, double base) {
        this.attribute = attribute;
        this.base = base;
    }

    public double method_6201() { return base; }

    public void method_6192(double base) { this.base = base; }

    public void method_26837(class_1322 modifier) { modifiers.put(modifier.id(), modifier); }

    public boolean method_6202(class_2960 id) { return modifiers.remove(id) != null; }

    /** Base, plus the added values, times the base multipliers, times each total multiplier, within bounds. */
    public double method_6194() {
        double value = base;
        for (class_1322 m : modifiers.values()) if (m.operation() == class_1322.class_1323.field_6328) value += m.value();
        double result = value;
        for (class_1322 m : modifiers.values()) if (m.operation() == class_1322.class_1323.field_6330) result += value * m.value();
        for (class_1322 m : modifiers.values()) if (m.operation() == class_1322.class_1323.field_6331) result *= 1.0 + m.value();
        return Math.max(attribute.min(), Math.min(attribute.max(), result));
    }
}
