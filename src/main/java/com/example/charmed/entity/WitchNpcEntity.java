/*
 * Runs a coven witch that lives in the village as a talker, healer, fighter and optional shop, or,
 * after makeRiteBoss, acts as a Final Rite boss. Right-clicks go in order to quest talk, then the
 * shop, then a chat line from her role. Ranged attacks and heal attempts go through MobPowers, and
 * both use one cooldown map that the tick counts down. Completed trades add shop experience, and
 * the level-up is applied on a later tick. The level, experience, home and boss flag are saved so
 * they survive reloads. The boss flag changes chat, casting, cooldown speed and removal.
 */
package com.example.charmed.entity;

import com.example.charmed.MobPowers;
import com.example.charmed.Path;
import com.example.charmed.PlayerPowers;
import com.example.charmed.Power;
import com.example.charmed.quest.QuestManager;
import com.example.charmed.ritual.FinalRite;
import com.example.charmed.shop.ModCoins;
import com.example.charmed.shop.WitchShops;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1296;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1381;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1603;
import net.minecraft.class_1657;
import net.minecraft.class_1914;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3988;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5250;

/**
 * The named witch NPCs who walk the coven. Each speaks in character;
 * the same entity is also used for the Final Rite coven bosses.
 */
public class WitchNpcEntity extends class_3988 implements class_1603, RiteBoss {
    /**
     * Each role fixes the witch's string id, her casting tier, her maximum health and three chat
     * lines that are spoken in turn.
     */
    public enum Role {
        HIGH_PRIESTESS("high_priestess", 3, 120,
                "Welcome to the coven, sister. Walk lightly and the Book will answer you.",
                "I lead this coven. Harm none, but never let the darkness through our doors.",
                "Power is a gift to be shared. Remember that when the Book grows warm in your hands."),
        FOREST_WITCH("forest_witch", 2, 50,
                "The forest speaks to those who listen. Mind my garden, will you?",
                "Roots, bark and moonlit leaves - everything you need grows right outside.",
                "Some herbs only bloom when no one is watching."),
        DARK_WITCH("dark_witch", 3, 80,
                "I read the shadows in the tower. They told me you were coming.",
                "Not all dark magic is evil, and not all light is kind.",
                "Careful what you ask of the stars. They answer."),
        KITCHEN_WITCH("kitchen_witch", 1, 30,
                "Come in, come in! The kettle is always on in the apothecary.",
                "A pinch of salt, a drop of moonwater, and a lot of patience - that is all a good potion needs.",
                "Hungry? Everything tastes better when it is stirred clockwise."),
        NATURE_WITCH("nature_witch", 2, 50,
                "Every creature here is under my protection. Please be gentle.",
                "The moss remembers every footstep. Walk with respect.",
                "Rain, stone and wind all have their own songs."),
        ELEMENTALIST_MAGE("elementalist_mage", 3, 80,
                "Fire, water, earth and air. Four forces, and I answer to all of them.",
                "Stand near my hearth and feel the elements balance.",
                "Control is the first lesson. Everything else is just weather.");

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
         * Picks a line cyclically. floorMod keeps the index in range even for negative input, so
         * with three lines i = 4 gives lines[1] and i = -1 gives lines[2].
         */
        public String line(int i) {
            return lines[Math.floorMod(i, lines.length)];
        }
    }

    /**
     * Fixed at construction. Its id keys quests and shops, and its tier sets casting and healing
     * strength for village witches.
     */
    private final Role role;
    /**
     * MobPowers reads and sets these per-power cooldowns. The tick decrements every entry and
     * clamps it at zero.
     */
    private final Map<Power, Integer> cooldowns = new EnumMap<>(Power.class);
    /**
     * Counts ticks down to the next heal attempt. The first attempt comes after 20 ticks and later
     * ones every 10.
     */
    private int healCheck = 20;
    /**
     * Advanced only after a role line is spoken to a non-demon player, so the lines rotate per
     * witch.
     */
    private int talkCount = 0;
    /**
     * Stays null until setHome is called, and is written to the save only when set.
     */
    private class_2338 home = null;
    private int shopLevel = 1;
    private int shopXp = 0;
    /**
     * Set by a trade that crosses a level threshold. shopTick clears it and applies the level-up
     * once no one is trading.
     */
    private boolean levelUpPending = false;
    private boolean riteBoss = false;

    public Role getRole() { return role; }

    public WitchNpcEntity(class_1299<? extends WitchNpcEntity> type, class_1937 world, Role role) {
        super(type, world);
        this.role = role;
        // The max-health attribute must be raised before health is set, because health is clamped
        // to the maximum. With the default of 40, a High Priestess given 120 health first would
        // end at 40.
        this.method_5996(class_5134.field_23716).method_6192(role.health);
        this.method_6033(role.health);
        this.field_6194 = 0;
    }

    /**
     * These are the base attributes. The constructor replaces the max health of 40 with the role's
     * value, and makeRiteBoss replaces it again along with two others.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 40.0)
                .method_26868(class_5134.field_23719, 0.25)
                .method_26868(class_5134.field_23721, 2.0)
                .method_26868(class_5134.field_23717, 32.0);
    }

    /** Designated home position; the witch keeps within 9 blocks of it. */
    public void setHome(class_2338 pos) {
        this.home = pos;
        this.method_18408(pos, 9);
    }

    @Override
    protected void method_5959() {
        // Lower numbers take priority in the goal selector. The ranged goal at priority 2 is what
        // leads to method_7105, here built with 1.0, 30 and 12.0F.
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1381(this, 1.0, 30, 12.0F));
        this.field_6201.method_6277(5, new class_1394(this, 0.6));
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(7, new class_1376(this));

        // Retaliation comes first, then the three demon entity types (two of them sharing priority
        // 3). Last come players, filtered so that only those on the DEMON path are chosen.
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, HostileDemonEntity.class, true));
        this.field_6185.method_6277(3, new class_1400<>(this, LesserDemonEntity.class, true));
        this.field_6185.method_6277(3, new class_1400<>(this, DemonNpcEntity.class, true));
        this.field_6185.method_6277(4, new class_1400<>(this, class_1657.class, 10, true, false,
                entity -> isDemonPlayer(entity)));
    }

    /**
     * True only for players whose path, looked up by UUID in PlayerPowers, is DEMON.
     */
    private boolean isDemonPlayer(class_1309 entity) {
        return entity instanceof class_1657 player
                && PlayerPowers.getPath(player.method_5667()) == Path.DEMON;
    }

    // === Dialogue & trade ===

    @Override
    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        // The Final Rite boss fights, it does not chat
        if (riteBoss || hand != class_1268.field_5808) return class_1269.field_5811;
        // All routing below runs on the server. The client only returns a result.
        if (!this.method_37908().field_9236) {
            // holding a coin at a shop witch goes straight to the shop
            boolean paying = ModCoins.isCoin(player.method_6047()) && WitchShops.sells(role.id);
            // Quest talk is tried first for non-paying, non-demon players. A true return means a
            // quest step used this click, and nothing else happens.
            if (!paying && player instanceof class_3222 sp
                    && !isDemonPlayer(player) && QuestManager.talk(sp, role.id, 1, this.method_5477())) {
                return class_1269.method_29236(false);
            } else if (player instanceof class_3222 sp && !isDemonPlayer(player)
                    && WitchShops.sells(role.id) && this.method_8257() == null) {
                // Reached when no quest step consumed the talk, or when the player is paying, and
                // no one else is trading with her.
                openShop(sp);
                return class_1269.method_29236(false);
            }
            // Demon players fail both branches above, so they always get this warning and never
            // advance talkCount. A shop witch whose trading partner is someone else also ends up
            // here, speaking her next role line.
            String line = isDemonPlayer(player) ? "I smell brimstone on you. Leave this village, demon."
                    : role.line(talkCount++);
            // Sends "<name> line" in one formatting to this player only. The false flag puts it in
            // chat rather than the overlay.
            player.method_7353(class_2561.method_43470("<").method_10852(this.method_5477()).method_27693("> ")
                            .method_10852(class_2561.method_43470(line)).method_27692(class_124.field_1076),
                    false);
        }
        return class_1269.method_29236(this.method_37908().field_9236);
    }

    @Override
    public void method_7105(class_1309 target, float pullProgress) {
        // the Final Rite boss casts from the boss set; village
        // witches cast at their role's tier
        if (riteBoss) {
            // Both branches pass the shared cooldown map, so the tick decrements exactly the
            // entries the cast set.
            MobPowers.tryCastBoss(this, target, false, cooldowns);
        } else {
            MobPowers.tryCast(this, target, role.tier, false, cooldowns);
        }
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (this.method_37908().field_9236) return;
        // The shop tick runs before the boss return below, so it runs for a shop role even when
        // she is a boss.
        if (WitchShops.sells(role.id)) shopTick();
        // Bosses count cooldowns down by 2 per tick, so a 40-tick cooldown lasts 20 ticks for a
        // boss.
        cooldowns.replaceAll((power, left) -> Math.max(0, left - (riteBoss ? 2 : 1)));
        if (riteBoss) {
            // the boss leaves once its Final Rite is no longer live
            if (this.field_6012 > 60 && !FinalRite.isLive(this.method_5667())) this.method_31472();
            return;
        }
        // village witches periodically try to heal a friend
        if (--healCheck <= 0) {
            // Healing uses the role's tier and shares the cooldown map with combat casting.
            healCheck = 10;
            MobPowers.healFriend(this, role.tier, cooldowns);
        }
    }

    // === The Final Rite trial ===

    @Override
    public boolean isRiteBoss() {
        return riteBoss;
    }

    /** Turns this witch into a Final Rite trial boss. */
    public void makeRiteBoss() {
        riteBoss = true;
        // This follows the constructor's order: max health goes to 450 before health does, or
        // health would be clamped to the role maximum, such as 120. Two more attributes are set to
        // 16.0 and 0.3.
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
        // Boss death is reported to FinalRite only on the server, and only after super's normal
        // death handling.
        if (riteBoss && !this.method_37908().field_9236) FinalRite.onBossDeath(this);
    }

    /**
     * The distance-based despawn check answers false for every distance.
     */
    @Override
    public boolean method_5974(double distanceSquared) { return false; }

    // === Saved state - shop MUST survive chunk unload ===

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // The boss flag, shop level and experience are always written. The home is written only
        // when set, as three separate ints.
        nbt.method_10556("RiteBoss", riteBoss);
        nbt.method_10569("ShopLevel", shopLevel);
        nbt.method_10569("ShopXp", shopXp);
        if (home != null) {
            nbt.method_10569("HomeX", home.method_10263());
            nbt.method_10569("HomeY", home.method_10264());
            nbt.method_10569("HomeZ", home.method_10260());
        }
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Missing keys read as false and 0, so a save without them loads as a village witch with
        // no shop experience.
        this.riteBoss = nbt.method_10577("RiteBoss");
        if (nbt.method_10545("ShopLevel")) {
            // The level is clamped to at least 1 because openShop indexes LEVEL_NAMES with
            // shopLevel - 1. A stored 0 would otherwise index -1.
            this.shopLevel = Math.max(1, nbt.method_10550("ShopLevel"));
        }
        this.shopXp = nbt.method_10550("ShopXp");
        if (nbt.method_10545("HomeX")) {
            // The home is restored through setHome, so the 9-block range is reapplied along with
            // the position.
            setHome(new class_2338(nbt.method_10550("HomeX"), nbt.method_10550("HomeY"), nbt.method_10550("HomeZ")));
        }
    }

    // === Herbalist shop (herbalist villagers only) ===

    private void openShop(class_3222 player) {
        // The player is made the trading partner first. This also sends other players to the chat
        // branch and pauses her in shopTick. The title reads "<name> - <level name>".
        this.method_8259(player);
        class_5250 title = class_2561.method_43470("").method_10852(this.method_5477())
                .method_10852(class_2561.method_43470(" - " + WitchShops.LEVEL_NAMES[shopLevel - 1]));
        this.method_17449(player, title, shopLevel);
    }

    /** Pause guard, level-up fanfare and the periodic restock. */
    private void shopTick() {
        // While someone is trading, she stops navigating and looks at that customer, and pending
        // level-ups and restocks wait.
        if (this.method_8257() != null) {
            this.method_5942().method_6340();
            this.method_5988().method_35111(this.method_8257());
            return;
        }
        if (levelUpPending) {
            levelUpPending = false;
            // This can climb several levels at once. At level 1, with experience past both
            // upperXp(1) and upperXp(2), she reaches level 3 and gains the level 2 and 3 offers.
            // MAX_LEVEL caps the climb.
            while (shopLevel < WitchShops.MAX_LEVEL && shopXp >= WitchShops.upperXp(shopLevel)) {
                shopLevel++;
                for (class_1914 offer : WitchShops.offersFor(role.id, shopLevel)) {
                    this.method_8264().add(offer);
                }
            }
            // The sound and particles play once per pending flag, however many levels were gained.
            this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_14709, class_3419.field_15254, 0.6F, 1.4F);
            if (this.method_37908() instanceof class_3218 server) {
                server.method_14199(class_2398.field_11211, this.method_23317(), this.method_23318() + 1.5,
                        this.method_23321(), 12, 0.4, 0.5, 0.4, 0.0);
            }
        }
        // A restock happens only when the tick count is an exact multiple of 12000 and no one is
        // trading on that tick. Otherwise it waits for the next multiple.
        if (this.field_6012 % 12000 == 0) { // periodic restock
            for (class_1914 offer : this.method_8264()) offer.method_19275();
        }
    }

    @Override
    public void method_7237() {
        // Offers are filled for every level from 1 up to the current shopLevel, so a reloaded
        // level-3 shop gets all three sets. Later levels are appended by shopTick.
        for (int level = 1; level <= shopLevel; level++) {
            for (class_1914 offer : WitchShops.offersFor(role.id, level)) {
                this.method_8264().add(offer);
            }
        }
    }

    @Override
    public void method_18008(class_1914 offer) {
        // Adds the completed offer's experience. The test below matches shopTick's loop condition,
        // so the flag is raised only when at least one level will be gained.
        shopXp += offer.method_19279();
        // the level-up itself is applied on the next shop tick
        if (shopLevel < WitchShops.MAX_LEVEL && shopXp >= WitchShops.upperXp(shopLevel)) {
            levelUpPending = true;
        }
    }

    @Override
    public int method_19269() {
        return shopXp;
    }

    @Override
    public boolean method_19270() {
        // Answers true only for roles that WitchShops gives a shop.
        return WitchShops.sells(role.id);
    }

    // === Misc overrides (no villager breeding, sounds) ===

    @Override
    public class_1296 method_5613(class_3218 world, class_1296 partner) {
        return null; // witches are not for breeding
    }

    @Override
    public class_3414 method_18010() {
        return class_3417.field_19153;
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_14736;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14645;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14820;
    }
}
