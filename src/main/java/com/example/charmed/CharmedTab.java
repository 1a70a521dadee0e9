package com.example.charmed;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * The mod's creative tab, built from everything the registry holds in the
 * mod's namespace instead of a hand-kept list.
 */
public final class CharmedTab {
    private CharmedTab() {}

    /** Item used only as the tab's icon. */
    public static final class_1792 TAB_ICON = class_2378.method_10230(
            class_7923.field_41178,
            class_2960.method_60655("charmed_powers", "tab_icon"),
            new class_1792(new class_1792.class_1793()));

    /**
     * The entries lambda runs when the tab's contents are collected, not here. Items registered
     * after this class loads are still listed.
     */
    public static final class_1761 GROUP = FabricItemGroup.builder()
            .method_47320(() -> new class_1799(TAB_ICON))
            .method_47321(class_2561.method_43471("itemGroup.charmed_powers.main"))
            .method_47317((context, entries) -> {
                // Entries follow the registry's iteration order.
                for (class_1792 item : class_7923.field_41178) {
                    // The icon item is registered in the item registry but kept out of the tab.
                    if (item == TAB_ICON) continue;
                    // Other mods' items never leak into our tab.
                    if (!class_7923.field_41178.method_10221(item).method_12836()
                            .equals("charmed_powers")) continue;
                    entries.method_45421(item);
                }
            })
            .method_47324();

    public static void register() {
        // Must be called for the tab to appear. GROUP itself is only built when this class loads.
        class_2378.method_10230(class_7923.field_44687,
                class_2960.method_60655("charmed_powers", "main"), GROUP);
    }
}
