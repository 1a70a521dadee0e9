/*
 * Registers the mod's blocks, their block items and the cauldron's block entity type as static
 * field initializers under the charmed_powers namespace. Blocks go into field_41175, items into
 * field_41178 and the entity type into field_41181. Registration runs when the class initializes,
 * which calling the empty register method triggers. Field order matters because later initializers
 * read earlier fields.
 */
package com.example.charmed.block;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2246;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

public class ModBlocks {

    /**
     * Settings are copied from class_2246.field_10593, with method_22488 applied.
     */
    public static final EnchantedCauldronBlock EMERALD_CAULDRON = class_2378.method_10230(
            class_7923.field_41175,
            class_2960.method_60655("charmed_powers", "emerald_cauldron"),
            new EnchantedCauldronBlock(class_4970.class_2251.method_9630(class_2246.field_10593).method_22488())
    );

    /**
     * Shares the block's id and places EMERALD_CAULDRON.
     */
    public static final class_1747 EMERALD_CAULDRON_ITEM = class_2378.method_10230(
            class_7923.field_41178,
            class_2960.method_60655("charmed_powers", "emerald_cauldron"),
            new class_1747(EMERALD_CAULDRON, new class_1792.class_1793())
    );

    /**
     * Must come after EMERALD_CAULDRON, which the builder reads. EnchantedCauldronBlock's ticker
     * check and the entity's constructor both use this field.
     */
    public static final class_2591<EnchantedCauldronBlockEntity> EMERALD_CAULDRON_ENTITY = class_2378.method_10230(
            class_7923.field_41181,
            class_2960.method_60655("charmed_powers", "emerald_cauldron"),
            FabricBlockEntityTypeBuilder.create(EnchantedCauldronBlockEntity::new, EMERALD_CAULDRON).build()
    );

    /**
     * The two lecterns differ only in strength (2.0f and 3.0f), sound group, method_50013, which
     * only this one applies, and the boolean passed to BookLecternBlock.
     */
    public static final BookLecternBlock LECTERN_SHADOWS = class_2378.method_10230(
            class_7923.field_41175,
            class_2960.method_60655("charmed_powers", "lectern_shadows"),
            new BookLecternBlock(class_4970.class_2251.method_9637().method_9632(2.0f)
                    .method_22488().method_9626(class_2498.field_11547).method_50013(), false)
    );

    public static final class_1747 LECTERN_SHADOWS_ITEM = class_2378.method_10230(
            class_7923.field_41178,
            class_2960.method_60655("charmed_powers", "lectern_shadows"),
            new class_1747(LECTERN_SHADOWS, new class_1792.class_1793())
    );

    public static final BookLecternBlock LECTERN_GRIMOIRE = class_2378.method_10230(
            class_7923.field_41175,
            class_2960.method_60655("charmed_powers", "lectern_grimoire"),
            new BookLecternBlock(class_4970.class_2251.method_9637().method_9632(3.0f)
                    .method_22488().method_9626(class_2498.field_11544), true)
    );

    public static final class_1747 LECTERN_GRIMOIRE_ITEM = class_2378.method_10230(
            class_7923.field_41178,
            class_2960.method_60655("charmed_powers", "lectern_grimoire"),
            new class_1747(LECTERN_GRIMOIRE, new class_1792.class_1793())
    );

    /**
     * The body is empty; calling it forces class initialization, which runs every registration
     * above.
     */
    public static void register() {
    }
}
