// Stand-in for Minecraft's Registries, written from the mod's calls.
package net.minecraft;

/** The game's static registries. */
public final class class_7923 {
    private class_7923() {}

    public static final class_7922<class_2248> field_41175 = new SimpleRegistry<>("block", "minecraft:air");
    public static final class_7922<class_1792> field_41178 = new SimpleRegistry<>("item", "minecraft:air");
    public static final class_7922<class_1299<?>> field_41177 = new SimpleRegistry<>("entity_type", "minecraft:pig");
    public static final class_2378<class_3414> field_41172 = new SimpleRegistry<>("sound_event", null);
    public static final class_2378<class_1291> field_41174 = new SimpleRegistry<>("mob_effect", null);
    public static final class_2378<class_1842> field_41179 = new SimpleRegistry<>("potion", null);
    public static final class_2378<class_2591<?>> field_41181 = new SimpleRegistry<>("block_entity_type", null);
    public static final class_2378<class_3031<?>> field_41144 = new SimpleRegistry<>("worldgen/feature", null);
    public static final class_2378<class_1761> field_44687 = new SimpleRegistry<>("creative_mode_tab", null);
    public static final class_2378<class_3773> field_41146 = new SimpleRegistry<>("worldgen/structure_piece", null);
    public static final class_2378<class_7151<?>> field_41147 = new SimpleRegistry<>("worldgen/structure_type", null);
    public static final class_2378<class_2394> field_41180 = new SimpleRegistry<>("particle_type", null);
}
