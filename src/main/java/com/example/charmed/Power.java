/*
 * Lists every power for both books, each with a display name, mana cost, cooldown in ticks and a
 * flag for the demonic book. The declaration order is the order used by first and next, so
 * reordering constants changes cycling. Mob and player code use manaCost and cooldownTicks
 * directly, so changing a value changes the rules everywhere.
 */
package com.example.charmed;

/**
 * Powers of both books, with mana cost and cooldown.
 */
public enum Power {
    // Witch
    TELEKINESIS("Telekinesis", 20, 20, false),
    ORBING("Orbing", 30, 30, false),
    FREEZE_TIME("Molecular Immobilization", 50, 100, false),
    PREMONITION("Premonition", 15, 50, false),
    LEVITATION("Levitation", 25, 60, false),
    ASTRAL_PROJECTION("Astral Projection", 40, 150, false),
    BLOWING_UP("Molecular Combustion", 35, 40, false),
    HEALING("Healing", 30, 60, false),
    DEFLECTION("Deflection", 35, 100, false),
    INVISIBILITY("Invisibility", 30, 100, false),
    SHIELDING("Shielding", 60, 300, false),
    ILLUSION("Illusion Casting", 40, 150, false),
    WRATH_OF_THE_ELDERS("Wrath of the Elders", 90, 900, false),
    // Demonic only
    FIREBALL("Fireball", 20, 15, true),
    ENERGY_BALL("Energy Ball", 25, 20, true),
    SHIMMER("Shimmer", 20, 25, true),
    FEAR("Fear", 45, 150, true),
    LIGHTNING("Lightning", 40, 80, true),
    CONJURE("Conjure Demons", 60, 400, true),
    METAMORPHOSIS("Metamorphosis", 60, 400, true);

    public final String displayName;
    public final int manaCost;
    public final int cooldownTicks;
    public final boolean demonic;

    /**
     * Arguments are the display name, mana cost, cooldown in ticks and whether the power belongs
     * to the demonic book.
     */
    Power(String name, int cost, int cooldown, boolean demonic) {
        this.displayName = name;
        this.manaCost = cost;
        this.cooldownTicks = cooldown;
        this.demonic = demonic;
    }

    /** Retired powers: Healing, Invisibility and Conjure. */
    public boolean isRetired() {
        return this == HEALING || this == INVISIBILITY || this == CONJURE;
    }

    /** Whether this is one of the special spells. */
    public boolean isSpecial() {
        return this == WRATH_OF_THE_ELDERS || this == METAMORPHOSIS;
    }

    /** The first power of the given book. */
    public static Power first(boolean demonic) {
        // Returns the earliest declared constant of the book: TELEKINESIS for witches, FIREBALL
        // for demons.
        for (Power p : values()) {
            if (p.demonic == demonic) return p;
        }
        throw new IllegalStateException("No powers for book");
    }

    /** Next power within the same book, wrapping around. */
    public Power next() {
        Power[] all = values();
        // Skips powers of the other book and wraps past the end. Example: WRATH_OF_THE_ELDERS
        // steps over all the demonic constants to reach TELEKINESIS.
        for (int i = 1; i <= all.length; i++) {
            Power candidate = all[(ordinal() + i) % all.length];
            if (candidate.demonic == demonic) return candidate;
        }
        return this;
    }
}
