// Stand-in for Minecraft's Text, written from the mod's calls.
package net.minecraft;

/** A chat or screen text: a literal or a translation key, with styles and appended siblings. */
public interface class_2561 {
    String getString();

    class_5250 method_27661();

    static class_5250 method_43470(String literal) {
        return new class_5250(literal, null);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(null, key);
    }

    /** The whole text as one line, with this text's own colour and boldness. */
    class_5481 method_30937();
}
