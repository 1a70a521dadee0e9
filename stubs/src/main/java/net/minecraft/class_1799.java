// Stand-in for Minecraft's ItemStack, written from the mod's calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/** A count of an item, with its components. */
public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1792) null, 0);

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1935 item) { this(item, 1); }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public boolean method_7960() { return item == null || item == class_1802.field_8162 || count <= 0; }

    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }

    public boolean method_31574(class_1792 other) { return method_7909() == other; }

    public int method_7947() { return method_7960() ? 0 : count; }

    public void method_7934(int amount) { count -= amount; }

    public void method_7933(int amount) { count += amount; }

    public void method_57008(int amount, class_1309 entity) {
        if (!(entity instanceof class_1657 p && p.method_7337())) method_7934(amount);
    }

    public int method_7914() { return method_7960() ? 64 : item.method_7882(); }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.components.putAll(components);
        return copy;
    }

    public class_1799 method_46651(int count) {
        class_1799 copy = method_7972();
        if (!copy.method_7960()) copy.count = count;
        return copy;
    }

    public class_1799 method_7971(int amount) {
        int n = Math.min(amount, count);
        class_1799 split = method_46651(n);
        method_7934(n);
        return split;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<T> type) { return (T) components.get(type); }

    public <T> T method_57379(class_9331<? super T> type, T value) {
        @SuppressWarnings("unchecked") T old = (T) components.put(type, value);
        return old;
    }

    /**
     * Any custom name component is ignored, whereas the game's stack shows it in place of the
     * item's name.
     */
    public class_2561 method_7964() { return item == null ? class_2561.method_43470("Air") : item.method_7864(this); }

    /** Same item and same components, counts aside. */
    public static boolean method_31577(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909() && a.components.equals(b.components);
    }

    public static boolean method_7973(class_1799 a, class_1799 b) { return method_31577(a, b) && a.method_7947() == b.method_7947(); }

    /** The stack as NBT: id, count and custom data. */
    public class_2520 method_57358(class_7225.class_7874 registries) {
        if (method_7960()) throw new IllegalStateException("Cannot encode empty ItemStack");
        return writeNbt();
    }

    public static Optional<class_1799> method_57360(class_7225.class_7874 registries, class_2520 nbt) {
        if (!(nbt instanceof class_2487 c)) return Optional.empty();
        class_1799 stack = readNbt(c);
        return stack.method_7960() ? Optional.empty() : Optional.of(stack);
    }

    public class_2487 writeNbt() {
        class_2487 nbt = new class_2487();
        if (method_7960()) return nbt;
        nbt.method_10582("id", class_7923.field_41178.method_10221(item).toString());
        nbt.method_10569("count", count);
        // Only custom data and potion contents are written or read here; the game's codec keeps
        // every component.
        class_9279 custom = method_57824(class_9334.field_49628);
        class_1844 potion = method_57824(class_9334.field_49651);
        if (custom != null || potion != null) {
            class_2487 comps = new class_2487();
            if (custom != null) comps.method_10566("minecraft:custom_data", custom.method_57461());
            if (potion != null && potion.comp_2378().isPresent()) {
                comps.method_10582("minecraft:potion_contents", class_7923.field_41179.method_10221(potion.comp_2378().get().comp_349()).toString());
            }
            nbt.method_10566("components", comps);
        }
        return nbt;
    }

    public static class_1799 readNbt(class_2487 nbt) {
        if (!nbt.method_10545("id")) return field_8037;
        class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(nbt.method_10558("id")));
        class_1799 stack = new class_1799(item, nbt.method_10545("count") ? nbt.method_10550("count") : 1);
        class_2487 comps = nbt.method_10562("components");
        if (comps.method_10545("minecraft:custom_data")) stack.method_57379(class_9334.field_49628, class_9279.method_57456(comps.method_10562("minecraft:custom_data")));
        if (comps.method_10545("minecraft:potion_contents")) {
            class_1842 p = class_7923.field_41179.method_10223(class_2960.method_60654(comps.method_10558("minecraft:potion_contents")));
            if (p != null) stack.method_57379(class_9334.field_49651, new class_1844(Optional.of(class_7923.field_41179.method_47983(p))));
        }
        return stack;
    }

    @Override
    public String toString() { return method_7947() + " " + method_7909(); }
}
