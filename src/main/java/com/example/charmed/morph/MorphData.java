/*
 * Keeps a world-saved map from player UUID to form name. fromNbt rebuilds the map from a "forms"
 * compound whose keys are UUID strings, and method_75 writes that same layout back. The key format
 * in the two methods must stay in step.
 */
package com.example.charmed.morph;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_7225;

/**
 * Which morph form each player is currently disguised as, keyed by player UUID.
 */
public class MorphData extends class_18 {

    public final Map<UUID, String> forms = new HashMap<>();

    /**
     * Pairs a factory for an empty store (the constructor) with one that loads from NBT (fromNbt).
     */
    public static final class_18.class_8645<MorphData> TYPE = new class_18.class_8645<>(MorphData::new, MorphData::fromNbt, null);

    public static MorphData fromNbt(class_2487 nbt, class_7225.class_7874 registries) {
        MorphData data = new MorphData();
        class_2487 formsTag = nbt.method_10562("forms");
        for (String key : formsTag.method_10541()) {
            // UUID.fromString throws IllegalArgumentException on a malformed key, which aborts the
            // whole load.
            data.forms.put(UUID.fromString(key), formsTag.method_10558(key));
        }
        return data;
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries) {
        class_2487 formsTag = new class_2487();
        // Each UUID is stored as its string form so that fromNbt can parse it back.
        forms.forEach((id, form) -> formsTag.method_10582(id.toString(), form));
        nbt.method_10566("forms", formsTag);
        return nbt;
    }
}
