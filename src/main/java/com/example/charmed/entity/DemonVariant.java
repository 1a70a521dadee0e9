package com.example.charmed.entity;

import net.minecraft.class_2960;

/**
 * The six lesser demons, weakest first; the ordinal is saved, so the order stays. Health and damage are
 * in half-hearts, speed is the movement attribute and scale the size attribute.
 */
public enum DemonVariant {
    SCAVENGER_DEMON("scavenger_demon", "Scavenger Demon", 14, 3, 0.36, 0.8f, 3),
    INCUBUS("incubus", "Incubus", 22, 5, 0.34, 1.0f, 4),
    HALF_DEMON("half_demon", "Half-Demon", 28, 5, 0.3, 1.0f, 5),
    SUCCUBUS("succubus", "Succubus", 20, 8, 0.35, 1.0f, 6),
    GRIMLOCK("grimlock", "Grimlock", 50, 7, 0.22, 1.2f, 7),
    KRYCHEK_DEMON("krychek_demon", "Krychek Demon", 60, 11, 0.3, 1.35f, 10);

    public final String id;
    public final String displayName;
    public final double health;
    public final double damage;
    public final double speed;
    public final float scale;
    private final int power;

    DemonVariant(String id, String displayName, double health, double damage, double speed, float scale, int power) {
        this.id = id;
        this.displayName = displayName;
        this.health = health;
        this.damage = damage;
        this.speed = speed;
        this.scale = scale;
        this.power = power;
    }

    /** The variant's skin, in the player layout. */
    public class_2960 texture() {
        return class_2960.method_60655("charmed_powers", "textures/entity/demon/" + id + ".png");
    }

    /** How strong the variant is overall, 0 to 10. */
    public int powerLevel() {
        return power;
    }

    public String speedLabel() {
        return speed >= 0.34 ? "Fast" : speed >= 0.28 ? "Normal" : "Slow";
    }

    /** Standing height in blocks. */
    public double height() {
        return 1.8 * scale;
    }

    /** The variant with the ordinal; an unknown index gives the weakest. */
    public static DemonVariant fromIndex(int index) {
        DemonVariant[] all = values();
        return index >= 0 && index < all.length ? all[index] : all[0];
    }
}
