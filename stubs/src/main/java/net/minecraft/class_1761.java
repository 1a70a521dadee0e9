// Stand-in for Minecraft's ItemGroup, written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** A creative inventory tab: its name and the items it lists, collected when shown (its icon is not kept). */
public class class_1761 {
    private final class_2561 name;
    private final class_7914 entries;

    private class_1761(class_2561 name, class_7914 entries) {
        this.name = name;
        this.entries = entries;
    }

    /** The title the creative inventory shows. */
    public class_2561 name() { return name; }

    /** The stacks the tab shows, collected anew each time. */
    public List<class_1799> method_45414() {
        List<class_1799> stacks = new ArrayList<>();
        entries.accept(new class_8128(), item -> stacks.add(new class_1799(item)));
        return stacks;
    }

    /** What the entries collector may look at. */
    public static class class_8128 {}

    /** Takes the items of a tab. */
    public interface class_7704 {
        void method_45421(class_1935 item);
    }

    public interface class_7914 {
        void accept(class_8128 context, class_7704 entries);
    }

    public static class class_7913 {
        private class_2561 name = class_2561.method_43470("");
        private class_7914 entries = (c, e) -> {};

        public class_7913 method_47320(Supplier<class_1799> icon) { return this; }

        public class_7913 method_47321(class_2561 name) {
            this.name = name;
            return this;
        }

        public class_7913 method_47317(class_7914 entries) {
            this.entries = entries;
            return this;
        }

        public class_1761 method_47324() { return new class_1761(name, entries); }
    }
}
