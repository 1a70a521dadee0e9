/*
 * Demon NPC whose Role fixes its tier, health and idle lines. A right-click either opens a quest
 * through QuestManager, warns off a witch player or cycles the role's lines. Its ranged goal calls
 * method_7105 to cast powers through MobPowers, sharing a per-power cooldown map that method_5773
 * counts down. makeRiteBoss switches it to a stronger mode that uses boss casting and faster
 * cooldowns, and ties its lifetime and death to FinalRite. The home position and the boss flag
 * persist through NBT.
 */
package com.example.charmed.entity;

import com.example.charmed.MobPowers;
import com.example.charmed.Path;
import com.example.charmed.PlayerPowers;
import com.example.charmed.Power;
import com.example.charmed.quest.QuestManager;
import com.example.charmed.ritual.FinalRite;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1381;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1603;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/** Demon NPCs: quest-givers who cast powers by their tier and attack witches,
 * witch players and villagers on sight. Any of them can be made the final
 * rite's boss. */
public class DemonNpcEntity extends class_1314 implements class_1603, RiteBoss {

    public enum Role {
        THE_SOURCE("the_source", 3, 140,
                "You stand before the Source. Speak, and choose your words with care.",
                "All power flows back to me in the end. The Keep is only where I wait.",
                "Kneel or do not. The dark does not need your answer."),
        SMOKE_DEMON("smoke_demon", 1, 70,
                "Mind the embers. The forge burns hotter than you think.",
                "Steel, ash and a little brimstone. That is how everything worth having is made.",
                "I was a whisper once. Now I am the smoke that fills the hall."),
        KOZA_DEMON("koza_demon", 2, 90,
                "The shrine hears all prayers. Few of them are answered kindly.",
                "Silence is the only offering the Abyss truly respects.",
                "Look into the dark long enough and it will learn your name.");

        public final String id;
        public final int tier;
        public final int health;
        private final String[] lines;

        Role(String id, int tier, int health, String... lines) {
            this.id = id;
            this.tier = tier;
            this.health = health;
            this.lines = lines;
        }

        /**
         * floorMod keeps the index in range even after talkCount overflows to negative; with three
         * lines, a count of 4 gives index 1, the second line.
         */
        public String line(int i) {
            return lines[Math.floorMod(i, lines.length)];
        }
    }

    private final Role role;
    /**
     * Remaining ticks per power, passed to MobPowers on every cast and counted down in
     * method_5773.
     */
    private final Map<Power, Integer> cooldowns = new EnumMap<>(Power.class);
    /**
     * Advances only when an idle line is spoken, so the lines cycle once per non-witch, non-quest
     * interaction.
     */
    private int talkCount = 0;
    /**
     * Null until setHome is called, and written to NBT only when set.
     */
    private class_2338 home = null;
    private boolean riteBoss = false;

    public DemonNpcEntity(class_1299<? extends DemonNpcEntity> type, class_1937 world, Role role) {
        super(type, world);
        this.role = role;
        // Max health is raised before method_6033, whose value is clamped to the maximum, so the
        // demon starts at its role's full health, for example 140 for THE_SOURCE.
        this.method_5996(class_5134.field_23716).method_6192(role.health);
        this.method_6033(role.health);
        this.field_6194 = 0;
    }

    public Role getRole() {
        return role;
    }

    public static class_5132.class_5133 createAttributes() {
        // The 40 max health is only a base, since the constructor replaces it with the role's
        // value.
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 40.0)
                .method_26868(class_5134.field_23719, 0.25)
                .method_26868(class_5134.field_23721, 2.0)
                .method_26868(class_5134.field_23717, 32.0);
    }

    /** The spot this demon keeps to, within 9 blocks. */
    public void setHome(class_2338 pos) {
        this.home = pos;
        this.method_18408(pos, 9);
    }

    @Override
    protected void method_5959() {
        field_6201.method_6277(1, new class_1347(this));
        // Ranged goal with speed 1.0, a 30-tick interval and a range of 12; it is what triggers
        // the method_7105 casts.
        field_6201.method_6277(2, new class_1381(this, 1.0, 30, 12.0f));
        field_6201.method_6277(5, new class_1394(this, 0.6));
        field_6201.method_6277(6, new class_1361(this, class_1657.class, 8.0f));
        field_6201.method_6277(7, new class_1376(this));

        // Retaliation comes first, then hostile witches, witch NPCs and villagers. Players are
        // targeted only when isWitchPlayer accepts them.
        field_6185.method_6277(1, new class_1399(this));
        field_6185.method_6277(2, new class_1400<>(this, HostileWitchEntity.class, true));
        field_6185.method_6277(3, new class_1400<>(this, WitchNpcEntity.class, true));
        field_6185.method_6277(4, new class_1400<>(this, class_1646.class, true));
        field_6185.method_6277(5, new class_1400<>(this, class_1657.class,
                10, true, false, this::isWitchPlayer));
    }

    // ── Witches: known by the player's path ──

    private boolean isWitchPlayer(class_1309 entity) {
        // Witch status is read from the path stored for the player's UUID, not from anything the
        // player carries.
        return entity instanceof class_1657 player
                && PlayerPowers.getPath(player.method_5667()) == Path.WITCH;
    }

    @Override
    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        // A rite boss cannot be talked to.
        if (riteBoss) return class_1269.field_5811;
        // Only the main hand is handled, so one click is not processed twice.
        if (hand != class_1268.field_5808) return class_1269.field_5811;
        if (!this.method_37908().field_9236) {
            // A quest conversation takes the place of the idle line.
            if (player instanceof class_3222 sp
                    && !isWitchPlayer(player) && QuestManager.talk(sp, role.id, 2, this.method_5477())) {
                // Witch players are never offered quests. A true result from QuestManager.talk
                // means the quest talk replaced the idle line.
                return class_1269.method_29236(false);
            }
            // Witch players always get the same warning and leave talkCount unchanged.
            String line = isWitchPlayer(player)
                    ? "I smell lavender on you. Leave, witch, before I lose my patience."
                    : role.line(talkCount++);
            player.method_7353(class_2561.method_43470("<").method_10852(this.method_5477())
                    .method_27693("> ").method_10852(class_2561.method_43470(line))
                    .method_27692(class_124.field_1079), false);
        }
        // The client returns a swinging success and the server a non-swinging one, so the click is
        // consumed on both sides.
        return class_1269.method_29236(this.method_37908().field_9236);
    }

    // ── Powers ──

    @Override
    public void method_7105(class_1309 target, float pullProgress) {
        // Boss mode ignores the role tier; both branches pass the shared cooldown map.
        if (riteBoss) MobPowers.tryCastBoss(this, target, true, cooldowns);
        else MobPowers.tryCast(this, target, role.tier, true, cooldowns);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (this.method_37908().field_9236) return;
        // Cooldowns drop by 2 per tick for a boss and by 1 otherwise, never below 0. For example,
        // a 10-tick boss cooldown clears in 5 ticks.
        cooldowns.replaceAll((power, left) -> Math.max(0, left - (riteBoss ? 2 : 1)));
        // A rite boss vanishes once its rite is no longer live.
        if (riteBoss && this.field_6012 > 60 && !FinalRite.isLive(this.method_5667())) {
            this.method_31472();
        }
    }

    // ── The final rite ──

    @Override
    public boolean isRiteBoss() {
        return riteBoss;
    }

    /** Turns this demon into the final rite's boss - see {@link FinalRite}. */
    public void makeRiteBoss() {
        this.riteBoss = true;
        // Max health goes up before method_6033 so the heal to 450 is not clipped by the old
        // maximum.
        this.method_5996(class_5134.field_23716).method_6192(450.0);
        this.method_5996(class_5134.field_23721).method_6192(16.0);
        this.method_5996(class_5134.field_23719).method_6192(0.3);
        this.method_6033(450.0f);
        this.method_5971();
        this.method_35055();
    }

    @Override
    public void method_6078(class_1282 source) {
        super.method_6078(source);
        if (riteBoss && !this.method_37908().field_9236) {
            // Only the server reports the death to FinalRite, after the normal death handling has
            // run.
            FinalRite.onBossDeath(this);
        }
    }

    // ── Sound & persistence ──

    @Override
    public boolean method_5974(double distanceSquared) {
        // Returning false for any distance keeps the demon from despawning because no player is
        // near.
        return false;
    }

    protected class_3414 method_5994() {
        return class_3417.field_14812;
    }

    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_15072;
    }

    protected class_3414 method_6002() {
        return class_3417.field_14964;
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // Home is saved as three ints and only when set; method_5749 checks HomeX alone to decide
        // whether to restore it.
        nbt.method_10556("RiteBoss", riteBoss);
        if (home != null) {
            nbt.method_10569("HomeX", home.method_10263());
            nbt.method_10569("HomeY", home.method_10264());
            nbt.method_10569("HomeZ", home.method_10260());
        }
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // A missing RiteBoss key reads as false.
        this.riteBoss = nbt.method_10577("RiteBoss");
        if (nbt.method_10545("HomeX")) {
            // Goes through setHome so the 9-block range is applied again on load.
            setHome(new class_2338(nbt.method_10550("HomeX"), nbt.method_10550("HomeY"), nbt.method_10550("HomeZ")));
        }
    }
}
