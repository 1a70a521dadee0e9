package com.example.charmed.client;

import com.example.charmed.entity.LesserDemonEntity;

import net.minecraft.class_2960;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_591;
import net.minecraft.class_909;

public class LesserDemonRenderer extends class_909<LesserDemonEntity, class_591<LesserDemonEntity>> {

    /**
     * 0.5 is the shadow radius.
     */
    public LesserDemonRenderer(class_5617.class_5618 context) {
        /* Wide-armed biped model with the demon skin swapped in. */
        super(context, new class_591<>(context.method_32167(class_5602.field_27577), false), 0.5f);
    }

    /* Not drawn while dormant. */
    @Override
    protected boolean method_4056(LesserDemonEntity entity) {
        // Dormant demons are skipped; otherwise the usual visibility check applies.
        return !entity.isDormant() && super.method_4056(entity);
    }

    @Override
    public class_2960 method_3931(LesserDemonEntity entity) {
        /* Skin of the demon's variant. */
        return entity.getVariant().texture();
    }
}
