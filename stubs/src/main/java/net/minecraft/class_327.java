// Stand-in for Minecraft's TextRenderer, written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** A fixed-width font: every character is 6 px wide and a line is 9 px high. */
public class class_327 {
    public static final int CHAR_WIDTH = 6;
    public final int field_2000 = 9;

    public int method_1727(String text) { return text.length() * CHAR_WIDTH; }

    public int method_27525(class_2561 text) { return method_1727(text.getString()); }

    public int method_30880(class_5481 text) { return method_1727(text.text()); }

    /** Breaks the text into lines no wider than width: at line breaks, then greedily by words; a longer word is cut. */
    public List<class_5481> method_1728(class_2561 text, int width) {
        class_5481 style = text.method_30937();
        int max = Math.max(1, width / CHAR_WIDTH);
        List<class_5481> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n", -1)) {
            String line = "";
            for (String word : paragraph.split(" ")) {
                String joined = line.isEmpty() ? word : line + " " + word;
                if (joined.length() <= max) { line = joined; continue; }
                if (!line.isEmpty()) lines.add(class_5481.of(line, style.color(), style.bold()));
                for (line = word; line.length() > max; line = line.substring(max)) lines.add(class_5481.of(line.substring(0, max), style.color(), style.bold()));
            }
            lines.add(class_5481.of(line, style.color(), style.bold()));
        }
        return lines;
    }
}
