package com.example.charmed.client;

import com.example.charmed.entity.IllusionEntity;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_591;
import net.minecraft.class_742;
import net.minecraft.class_909;

/** Draws an illusion as a player model with the skin of the player it copies. */
public class IllusionRenderer extends class_909<IllusionEntity, class_591<IllusionEntity>> {
    private static final class_2960 DEFAULT_SKIN = class_2960.method_60654("textures/entity/player/wide/steve.png");

    public IllusionRenderer(class_5617.class_5618 context) {
        super(context, new class_591<>(context.method_32167(class_5602.field_27577), false), 0.5f);
    }

    /** The copied player's skin while that player is in the client's world, else the default skin. */
    @Override
    public class_2960 method_3931(IllusionEntity entity) {
        UUID id = entity.getCopyOf();
        class_310 mc = class_310.method_1551();
        if (id != null && mc.field_1687 != null && mc.field_1687.method_18470(id) instanceof class_742 player) {
            return player.method_52814().comp_1626();
        }
        return DEFAULT_SKIN;
    }
}
