// Stand-in for Minecraft's EntityType, written from the mod's calls.
package net.minecraft;

/** A kind of entity: how to make one, its size, its spawn group. */
public class class_1299<T extends class_1297> {
    public static final class_1299<class_1657> field_6097 = register("player", class_1300.<class_1657>method_5903((t, w) -> null, class_1311.field_17715).method_17687(0.6f, 1.8f));
    public static final class_1299<class_1538> field_6112 = register("lightning_bolt", class_1300.<class_1538>method_5903(class_1538::new, class_1311.field_17715).method_17687(0f, 0f));
    public static final class_1299<class_1542> field_6052 = register("item", class_1300.<class_1542>method_5903(class_1542::new, class_1311.field_17715).method_17687(0.25f, 0.25f));
    public static final class_1299<class_1677> field_6049 = register("small_fireball", class_1300.<class_1677>method_5903(class_1677::new, class_1311.field_17715).method_17687(0.3125f, 0.3125f));
    public static final class_1299<class_1646> field_6077 = register("villager", class_1300.<class_1646>method_5903(class_1646::new, class_1311.field_17715).method_17687(0.6f, 1.95f));
    public static final class_1299<class_1640> field_6145 = register("witch", class_1300.<class_1640>method_5903(class_1640::new, class_1311.field_6302).method_17687(0.6f, 1.95f));
    public static final class_1299<class_4836> field_22281 = register("piglin", class_1300.<class_4836>method_5903(class_4836::new, class_1311.field_6302).method_17687(0.6f, 1.95f));
    /**
     * The ender dragon is not marked fire immune here, unlike in Minecraft. In this stub, fire and
     * burning can hurt it.
     */
    public static final class_1299<class_1510> field_6116 = register("ender_dragon", class_1300.<class_1510>method_5903(class_1510::new, class_1311.field_6302).method_17687(16f, 8f));

    static {
        class_5132.DEFAULTS.put(field_6097, class_1308.method_26828().method_26868(class_5134.field_23719, 0.1).method_26868(class_5134.field_23721, 1.0).method_26866());
        class_5132.DEFAULTS.put(field_6077, class_1308.method_26828().method_26868(class_5134.field_23719, 0.5).method_26866());
        class_5132.DEFAULTS.put(field_6145, class_1588.method_26918().method_26868(class_5134.field_23716, 26.0).method_26868(class_5134.field_23719, 0.25).method_26866());
        // The piglin gets no attack damage override here. In Minecraft, it has 5 attack damage;
        // here, its melee hit uses the attribute's default.
        class_5132.DEFAULTS.put(field_22281, class_1588.method_26918().method_26868(class_5134.field_23716, 16.0).method_26868(class_5134.field_23719, 0.35).method_26866());
        class_5132.DEFAULTS.put(field_6116, class_1308.method_26828().method_26868(class_5134.field_23716, 200.0).method_26866());
    }

    private final class_4049<T> factory;
    private final class_1311 group;
    private final float width, height;
    private final boolean fireImmune;
    private final String key;

    private class_1299(class_4049<T> factory, class_1311 group, float width, float height, boolean fireImmune, String key) {
        this.factory = factory;
        this.group = group;
        this.width = width;
        this.height = height;
        this.fireImmune = fireImmune;
        this.key = key;
    }

    private static <T extends class_1297> class_1299<T> register(String id, class_1300<T> builder) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60654(id), builder.method_5905(id));
    }

    /** A new entity of this type in the world, not yet added to it. */
    public T method_5883(class_1937 world) { return factory.create(this, world); }

    public class_1311 method_5891() { return group; }

    public boolean method_19946() { return fireImmune; }

    public float width() { return width; }

    public float height() { return height; }

    public String method_5882() {
        class_2960 id = class_7923.field_41177.method_10221(this);
        return id == null ? "entity." + key : "entity." + id.method_12836() + "." + id.method_12832().replace('/', '.');
    }

    public class_2561 method_5897() { return class_2561.method_43471(method_5882()); }

    @Override public String toString() { return String.valueOf(class_7923.field_41177.method_10221(this)); }

    /** Makes an entity; the type is raw so that a lambda's result alone decides T. */
    public interface class_4049<T extends class_1297> {
        T create(@SuppressWarnings("rawtypes") class_1299 type, class_1937 world);
    }

    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private final class_1311 group;
        private float width = 0.6f, height = 1.8f;
        private boolean fireImmune;

        private class_1300(class_4049<T> factory, class_1311 group) {
            this.factory = factory;
            this.group = group;
        }

        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 group) {
            return new class_1300<>(factory, group);
        }

        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Both this method and the next drop their argument and change nothing. Minecraft keeps
         * the tracking range and update interval for sending the entity to clients.
         */
        public class_1300<T> method_27299(int chunks) { return this; }

        public class_1300<T> method_27300(int ticks) { return this; }

        public class_1300<T> method_19947() {
            this.fireImmune = true;
            return this;
        }

        public class_1299<T> method_5905(String id) { return new class_1299<>(factory, group, width, height, fireImmune, id); }
    }
}
