// Stand-in for Minecraft's KeyBinding, written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** A named action bound to a key; presses made with no screen open are counted until read. */
public class class_304 {
    /** The bindings the keyboard knows: the game's own and those registered by mods. */
    public static final List<class_304> ALL = new ArrayList<>();
    private final int code;
    private int timesPressed;

    public class_304(String translationKey, int code, String category) {
        this.code = code;
    }

    public int code() { return code; }

    /** Counts one press of the bound key. */
    public void press() { timesPressed++; }

    /** Takes one counted press, if any. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public boolean method_1417(int keyCode, int scanCode) { return keyCode == code; }

    /** The bound key's name, e.g. Z. */
    public class_2561 method_16007() { return class_2561.method_43470(code > 32 && code < 127 ? String.valueOf((char) code) : "Key " + code); }
}
