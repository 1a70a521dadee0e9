// Stand-in for Minecraft's BlockTags, written from the mod's calls.
package net.minecraft;

/** The block tags the mod reads; their members come from the game's own lists below and from data/<namespace>/tags/block. */
public final class class_3481 {
    private class_3481() {}

    private static class_6862<class_2248> of(String id) { return class_6862.method_40092(class_7924.field_41254, class_2960.method_60654(id)); }

    public static final class_6862<class_2248> field_15475 = of("logs");
    public static final class_6862<class_2248> field_15503 = of("leaves");
    public static final class_6862<class_2248> field_15466 = of("sand");
    public static final class_6862<class_2248> field_36265 = of("terracotta");
    public static final class_6862<class_2248> field_25806 = of("base_stone_overworld");
    public static final class_6862<class_2248> field_29822 = of("dirt");
    public static final class_6862<class_2248> field_23799 = of("campfires");
    public static final class_6862<class_2248> field_20339 = of("flowers");
    public static final class_6862<class_2248> field_21954 = of("wart_blocks");
    public static final class_6862<class_2248> field_21955 = of("crimson_stems");
    public static final class_6862<class_2248> field_21956 = of("warped_stems");

    static {
        // These built-in members are a small subset: the game's logs tag, for one, holds every
        // wood's logs, not only oak and dark oak. Terracotta, wart blocks and both stem tags get
        // no built-in members here, so they stay empty unless data files fill them.
        SimpleRegistry<class_2248> b = (SimpleRegistry<class_2248>) class_7923.field_41175;
        b.addBuiltInTag("logs", "oak_log", "dark_oak_log");
        b.addBuiltInTag("leaves", "oak_leaves");
        b.addBuiltInTag("sand", "sand");
        b.addBuiltInTag("base_stone_overworld", "stone");
        b.addBuiltInTag("dirt", "dirt", "grass_block", "podzol", "coarse_dirt", "mycelium", "rooted_dirt", "moss_block");
        b.addBuiltInTag("campfires", "campfire", "soul_campfire");
        b.addBuiltInTag("flowers", "poppy");
    }
}
