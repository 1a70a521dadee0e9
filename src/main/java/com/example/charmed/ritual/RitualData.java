/*
 * Persists ritual state as world saved data in three NBT compounds: selected variant per UUID,
 * bound entity record per UUID, and placed item ids per string key. fromNbt rebuilds the maps that
 * method_75 writes, and TYPE ties both to the constructor.
 */
package com.example.charmed.ritual;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_7225;

// Saved ritual state: the selected variant per UUID, the bound entities per UUID,
// and the items placed under each key.
public class RitualData extends class_18 {
    /**
     * Record of a bound entity: its variant index, its UUID and a stored health value.
     */
    public static class Bound {
        public int variant;
        public UUID entity;
        public float health;
        public Bound(int variant, UUID entity, float health) {
            this.variant = variant;
            this.entity = entity;
            this.health = health;
        }
    }

    public final Map<UUID, Integer> selected = new HashMap<>();
    public final Map<UUID, Bound> bound = new HashMap<>();

    /**
     * Item ids stored per string key. Empty lists are dropped when loading.
     */
    public final Map<String, List<String>> placed = new HashMap<>();

    /**
     * A missing compound reads as empty, so an older save without a section loads with that map
     * empty. A malformed UUID key or entity string makes UUID.fromString throw.
     */
    public static RitualData fromNbt(class_2487 nbt, class_7225.class_7874 registries) {
        RitualData d = new RitualData();
        class_2487 sel = nbt.method_10562("selected");
        for (String k : sel.method_10541()) d.selected.put(UUID.fromString(k), sel.method_10550(k));
        class_2487 b = nbt.method_10562("bound");
        for (String k : b.method_10541()) {
            class_2487 c = b.method_10562(k);
            d.bound.put(UUID.fromString(k), new Bound(
                    c.method_10550("variant"),
                    UUID.fromString(c.method_10558("entity")),
                    c.method_10583("health")));
        }
        // lists of strings (NBT type 8)
        class_2487 pl = nbt.method_10562("placed");
        // Each key holds a list of string tags. Entries of any other tag type are not read as
        // strings.
        for (String k : pl.method_10541()) {
            class_2499 list = pl.method_10554(k, 8);
            List<String> items = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) items.add(list.method_10608(i));
            if (!items.isEmpty()) d.placed.put(k, items);
        }
        return d;
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries) {
        class_2487 sel = new class_2487();
        selected.forEach((id, v) -> sel.method_10569(id.toString(), v));
        nbt.method_10566("selected", sel);

        class_2487 b = new class_2487();
        bound.forEach((id, v) -> {
            class_2487 c = new class_2487();
            c.method_10569("variant", v.variant);
            c.method_10582("entity", v.entity.toString());
            c.method_10548("health", v.health);
            b.method_10566(id.toString(), c);
        });
        nbt.method_10566("bound", b);

        class_2487 pl = new class_2487();
        placed.forEach((key, items) -> {
            class_2499 list = new class_2499();
            for (String s : items) list.add(class_2519.method_23256(s));
            pl.method_10566(key, list);
        });
        nbt.method_10566("placed", pl);
        return nbt;
    }

    /**
     * Combines the no-argument constructor for new data with fromNbt for saved data; the third
     * argument is null.
     */
    public static final class_18.class_8645<RitualData> TYPE =
            new class_18.class_8645<>(RitualData::new, RitualData::fromNbt, null);
}
