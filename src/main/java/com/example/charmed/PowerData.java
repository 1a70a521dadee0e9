/*
 * Holds all per-player power state in maps keyed by UUID, plus sets of long keys for placed anvils
 * and handled villages, and converts it to and from NBT for world saving. fromNbt rebuilds an
 * instance from the "players", "anvils" and "villages" compounds, and method_75 writes the same
 * layout back. A player is saved when any map or set holds them. Path, mana and selections are
 * written only when present, and empty owned or progress data reads back as absent, so a round
 * trip leaves no empty entries.
 */
package com.example.charmed;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_7225;

/** Every player's path, mana, selections, learned powers and progression, plus the handled villages; saved with the world. */
public class PowerData extends class_18 {
    /**
     * Holds a Path ordinal, which Path.fromIndex turns back into a Path.
     */
    public final Map<UUID, Integer> path = new HashMap<>();
    public final Map<UUID, Float> mana = new HashMap<>();
    public final Map<UUID, Power> witch = new HashMap<>();
    public final Map<UUID, Power> demonic = new HashMap<>();
    public final Set<UUID> guideGiven = new HashSet<>();
    public final Map<UUID, Set<Power>> owned = new HashMap<>();
    public final Map<UUID, Map<Power, PowerProgress>> progress = new HashMap<>();
    public final Set<Long> anvilsPlaced = new HashSet<>();
    public final Set<Long> villagesHandled = new HashSet<>();

    /**
     * Pairs the empty constructor, used when nothing is saved yet, with fromNbt for loading.
     */
    public static final class_18.class_8645<PowerData> TYPE = new class_18.class_8645<>(PowerData::new, PowerData::fromNbt, null);

    public static PowerData fromNbt(class_2487 nbt, class_7225.class_7874 registries) {
        PowerData data = new PowerData();
        class_2487 players = nbt.method_10562("players");
        for (String key : players.method_10541()) {
            // A player key that is not a UUID string makes UUID.fromString throw, which fails the
            // whole load.
            UUID id = UUID.fromString(key);
            class_2487 p = players.method_10562(key);
            if (p.method_10545("path")) data.path.put(id, p.method_10550("path"));
            if (p.method_10545("mana")) data.mana.put(id, p.method_10583("mana"));
            // Power.valueOf throws for a name that is not a Power constant.
            if (p.method_10545("witch")) data.witch.put(id, Power.valueOf(p.method_10558("witch")));
            if (p.method_10545("demonic")) data.demonic.put(id, Power.valueOf(p.method_10558("demonic")));
            // "guide" is written for every player, so a false or missing flag simply leaves the
            // player out of the set.
            if (p.method_10577("guide")) data.guideGiven.add(id);
            // Type 8 is the NBT string tag, matching the string elements the writer adds.
            class_2499 owned = p.method_10554("owned", 8);
            if (!owned.isEmpty()) {
                Set<Power> set = EnumSet.noneOf(Power.class);
                for (int i = 0; i < owned.size(); i++) set.add(Power.valueOf(owned.method_10608(i)));
                data.owned.put(id, set);
            }
            // A missing or empty progress compound leaves the player with no progress map rather
            // than an empty one.
            class_2487 progress = p.method_10562("progress");
            if (!progress.method_10541().isEmpty()) {
                Map<Power, PowerProgress> map = new EnumMap<>(Power.class);
                for (String name : progress.method_10541()) {
                    class_2487 c = progress.method_10562(name);
                    PowerProgress prog = new PowerProgress();
                    prog.level = c.method_10550("level");
                    prog.xp = c.method_10550("xp");
                    prog.points = c.method_10550("points");
                    prog.bonusGranted = c.method_10577("bonus");
                    // Reads exactly NODES ranks; a missing rank key reads as 0, and ranks past
                    // NODES are ignored.
                    for (int n = 0; n < PowerTree.NODES; n++) prog.ranks[n] = c.method_10550("rank" + n);
                    map.put(Power.valueOf(name), prog);
                }
                data.progress.put(id, map);
            }
        }
        // Each key is the decimal text of a long, and Long.parseLong throws on anything else.
        for (String key : nbt.method_10562("anvils").method_10541()) data.anvilsPlaced.add(Long.parseLong(key));
        for (String key : nbt.method_10562("villages").method_10541()) data.villagesHandled.add(Long.parseLong(key));
        return data;
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries) {
        // The union of every map's and set's keys, so a player present in any one of them is
        // saved.
        Set<UUID> ids = new HashSet<>(path.keySet());
        ids.addAll(mana.keySet());
        ids.addAll(witch.keySet());
        ids.addAll(demonic.keySet());
        ids.addAll(guideGiven);
        ids.addAll(owned.keySet());
        ids.addAll(progress.keySet());
        class_2487 players = new class_2487();
        for (UUID id : ids) {
            class_2487 p = new class_2487();
            if (path.containsKey(id)) p.method_10569("path", path.get(id));
            if (mana.containsKey(id)) p.method_10548("mana", mana.get(id));
            if (witch.containsKey(id)) p.method_10582("witch", witch.get(id).name());
            if (demonic.containsKey(id)) p.method_10582("demonic", demonic.get(id).name());
            // Written for every saved player, true or false.
            p.method_10556("guide", guideGiven.contains(id));
            class_2499 ownedList = new class_2499();
            for (Power power : owned.getOrDefault(id, Set.of())) ownedList.add(class_2519.method_23256(power.name()));
            // Empty lists are written too; fromNbt reads them back as no entry.
            p.method_10566("owned", ownedList);
            class_2487 progressTag = new class_2487();
            progress.getOrDefault(id, Map.of()).forEach((power, prog) -> {
                class_2487 c = new class_2487();
                c.method_10569("level", prog.level);
                c.method_10569("xp", prog.xp);
                c.method_10569("points", prog.points);
                c.method_10556("bonus", prog.bonusGranted);
                // Writes NODES ranks, the same count fromNbt reads.
                for (int n = 0; n < PowerTree.NODES; n++) c.method_10569("rank" + n, prog.ranks[n]);
                progressTag.method_10566(power.name(), c);
            });
            p.method_10566("progress", progressTag);
            players.method_10566(id.toString(), p);
        }
        nbt.method_10566("players", players);
        class_2487 anvils = new class_2487();
        // The set is stored as compound keys; fromNbt reads only the keys.
        for (long key : anvilsPlaced) anvils.method_10556(Long.toString(key), true);
        nbt.method_10566("anvils", anvils);
        class_2487 villages = new class_2487();
        for (long key : villagesHandled) villages.method_10556(Long.toString(key), true);
        nbt.method_10566("villages", villages);
        return nbt;
    }
}
