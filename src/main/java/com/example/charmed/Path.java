package com.example.charmed;

/** The side a player has chosen; NONE until the one-time choice is made. Saved by ordinal. */
public enum Path {
    NONE, WITCH, DEMON;

    public boolean isDemonic() {
        return this == DEMON;
    }

    /** The path with the ordinal, or NONE for an unknown index. */
    public static Path fromIndex(int index) {
        Path[] all = values();
        return index >= 0 && index < all.length ? all[index] : NONE;
    }
}
