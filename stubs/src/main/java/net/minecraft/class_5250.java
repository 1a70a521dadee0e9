// Stand-in for Minecraft's MutableText, written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** A text whose style and siblings can be changed in place. */
public class class_5250 implements class_2561 {
    private final String literal;
    private final String key;
    private final List<class_2561> siblings = new ArrayList<>();
    private int color = -1;
    private boolean bold;

    class_5250(String literal, String key) {
        this.literal = literal;
        this.key = key;
    }

    /**
     * Only bold, reset and colour formattings change this stub's style; others, such as italic or
     * underline, are dropped, though the game keeps them.
     */
    public class_5250 method_27692(class_124 formatting) {
        if (formatting == class_124.field_1067) bold = true;
        else if (formatting == class_124.field_1070) { bold = false; color = -1; }
        else if (formatting.color >= 0) color = formatting.color;
        return this;
    }

    public class_5250 method_27695(class_124... formattings) {
        for (class_124 f : formattings) method_27692(f);
        return this;
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    public class_5250 method_27693(String literal) {
        return method_10852(class_2561.method_43470(literal));
    }

    @Override
    public String getString() {
        StringBuilder b = new StringBuilder(literal != null ? literal : Language.translate(key));
        for (class_2561 s : siblings) b.append(s.getString());
        return b.toString();
    }

    @Override
    public class_5250 method_27661() {
        class_5250 copy = new class_5250(literal, key);
        copy.siblings.addAll(siblings);
        copy.color = color;
        copy.bold = bold;
        return copy;
    }

    @Override
    public class_5481 method_30937() {
        return class_5481.of(getString(), color, bold);
    }

    @Override
    public String toString() {
        return getString();
    }
}
