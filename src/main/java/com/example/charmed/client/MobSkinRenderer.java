/*
 * Draws any mob as the player model with the one skin handed to the constructor, whatever the
 * entity's state. It uses the same model layer and shadow size as the illusion renderer, so every
 * mob with a player-layout skin can share this class.
 */
package com.example.charmed.client;

import net.minecraft.class_1308;
import net.minecraft.class_2960;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_591;
import net.minecraft.class_909;

/** Draws a mob as a wide-armed player model wearing its own 64x64 skin. */
public class MobSkinRenderer<T extends class_1308> extends class_909<T, class_591<T>> {
    private final class_2960 texture;

    public MobSkinRenderer(class_5617.class_5618 context, class_2960 texture) {
        super(context, new class_591<>(context.method_32167(class_5602.field_27577), false), 0.5f);
        this.texture = texture;
    }

    @Override
    public class_2960 method_3931(T entity) {
        return texture;
    }
}
