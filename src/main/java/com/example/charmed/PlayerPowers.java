/*
 * Keeps each player's mana, selected witch and demonic power, path and guide flag in one PowerData
 * object. load swaps that object for the one stored with the server, and unload replaces it with
 * an empty one. Every mutation calls data.method_80() after writing. Power ownership comes from
 * Progression and the mana cap from the base value plus QuestManager's bonus.
 */
package com.example.charmed;

import com.example.charmed.quest.QuestManager;

import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

/** Mana + selected power + demonic/witch path, persisted server-side. */
public class PlayerPowers {

    public static final float MAX_MANA = 100f;        // base, before quest bonuses
    public static final float REGEN_PER_TICK = 0.5f;

    /**
     * Static and replaced by load/unload, so callers should fetch it through data() each time, not
     * keep a reference.
     */
    private static PowerData data = new PowerData();

    public static PowerData data() {
        return data;
    }

    public static void load(MinecraftServer server) {
        data = server.method_30002().method_17983().method_17924(PowerData.TYPE, "charmed_powers");
    }

    public static void unload() {
        data = new PowerData();
    }

    /** The currently selected species power; falls back to the first owned, if any. */
    public static Power getSelected(UUID id, boolean demonic) {
        List<Power> owned = Progression.owned(id, demonic);
        // A stored choice is ignored if it is no longer owned. With no owned powers, the book's
        // first power is returned, even though it is not owned.
        Power chosen = (demonic ? data.demonic : data.witch).get(id);
        if (chosen != null && owned.contains(chosen)) return chosen;
        return owned.isEmpty() ? Power.first(demonic) : owned.get(0);
    }

    public static void select(UUID id, Power power) {
        (power.demonic ? data.demonic : data.witch).put(id, power);
        data.method_80();
    }

    /** Cycles to the next owned power of the given side. */
    public static Power cycle(UUID id, boolean demonic) {
        List<Power> owned = Progression.owned(id, demonic);
        if (owned.isEmpty()) return Power.first(demonic);
        // getSelected always returns an owned power when the list is not empty, so i is never -1.
        // The modulo wraps the last power back to the first.
        int i = owned.indexOf(getSelected(id, demonic));
        Power next = owned.get((i + 1) % owned.size());
        select(id, next);
        return next;
    }

    public static Path getPath(UUID id) {
        // Players with no stored path get the path at index 0.
        return Path.fromIndex(data.path.getOrDefault(id, 0));
    }

    public static void setPath(UUID id, Path p) {
        data.path.put(id, p.ordinal());
        data.method_80();
    }

    public static boolean hasReceivedGuide(UUID id) {
        return data.guideGiven.contains(id);
    }

    public static void markGuideReceived(UUID id) {
        data.guideGiven.add(id);
        data.method_80();
    }

    public static float maxMana(UUID id) {
        return MAX_MANA + QuestManager.manaBonus(id);
    }

    public static float getMana(UUID id) {
        // A player with no stored mana reads as full, including quest bonuses.
        return data.mana.getOrDefault(id, maxMana(id));
    }

    /** Returns true if the player had enough mana and it was deducted. */
    public static boolean spend(UUID id, float cost) {
        float mana = getMana(id);
        // A cost equal to the current mana is allowed and leaves 0.
        if (mana < cost) return false;
        data.mana.put(id, mana - cost);
        data.method_80();
        return true;
    }

    public static void regen(UUID id) {
        float mana = getMana(id);
        float max = maxMana(id);
        if (mana < max) {
            // Each call adds 0.5, capped at the max. Empty to 100 takes 200 calls. Nothing is
            // written when mana is already full.
            data.mana.put(id, Math.min(max, mana + REGEN_PER_TICK));
            data.method_80();
        }
    }
}
