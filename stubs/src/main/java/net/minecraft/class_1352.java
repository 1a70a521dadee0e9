// Stand-in for Minecraft's Goal, written from the mod's calls.
package net.minecraft;

import java.util.EnumSet;

/** One thing a mob may do: it starts when it can and keeps going while it should. */
public abstract class class_1352 {
    public enum class_4134 { field_18405, field_18406, field_18407, field_18408 }

    final EnumSet<class_4134> controls = EnumSet.noneOf(class_4134.class);

    public void method_6265(EnumSet<class_4134> controls) {
        this.controls.clear();
        this.controls.addAll(controls);
    }

    public abstract boolean method_6264();

    public boolean method_6266() { return method_6264(); }

    public boolean method_6267() { return true; }

    public void method_6269() {}

    public void method_6270() {}

    public void method_6268() {}
}
