/*
 * Lists each cultivable herb with its string id, display name, and the soil kind that HerbBlock
 * checks before it accepts a floor. Ids convert back to constants by upper-casing.
 */
package com.example.charmed.herb;

import java.util.Locale;

/** The cultivable herbs of the coven. */
public enum Herb {
    SILVER_LEAF("silver_leaf", "Silverleaf", Soil.NORMAL),
    CALENDULA("calendula", "Calendula", Soil.NORMAL),
    YARROW("yarrow", "Yarrow", Soil.NORMAL),
    BRISBANE("brisbane", "Brisbane", Soil.NORMAL),
    TOADFLAX("toadflax", "Toadflax", Soil.NORMAL),
    HEMLOCK("hemlock", "Hemlock", Soil.NORMAL),
    HENBANE("henbane", "Henbane", Soil.NORMAL),
    MANDRAKE("mandrake", "Mandrake", Soil.NORMAL),
    BELLADONNA("belladonna", "Belladonna", Soil.NORMAL),
    AMARANTH("amaranth", "Amaranth", Soil.NORMAL),
    HELLEBORE("hellebore", "Hellebore", Soil.NORMAL),
    CHICORY("chicory", "Chicory", Soil.NORMAL),
    DICTAMNUS("dictamnus", "Dictamnus", Soil.NORMAL),
    GREATER_PLANTAIN("greater_plantain", "Greater Plantain", Soil.NORMAL),
    AGAVE("agave", "Agave", Soil.ARID),
    HOUSELEEK("houseleek", "Houseleek", Soil.ROCKY),
    MISTLETOE("mistletoe", "Mistletoe", Soil.TREE);

    public enum Soil { NORMAL, ARID, ROCKY, TREE }

    public final String id;
    public final String displayName;
    public final Soil soil;

    Herb(String id, String displayName, Soil soil) {
        this.id = id;
        this.displayName = displayName;
        this.soil = soil;
    }

    /** Id of this herb's seeds. */
    public String seedId() {
        // Appends "_seeds" to the id, so MANDRAKE gives "mandrake_seeds".
        return id + "_seeds";
    }

    public static Herb byId(String id) {
        // Upper-cases in the root locale, so "silver_leaf" gives SILVER_LEAF whatever the default
        // locale is. An unknown id throws IllegalArgumentException, and a null id throws
        // NullPointerException.
        return Herb.valueOf(id.toUpperCase(Locale.ROOT));
    }
}
