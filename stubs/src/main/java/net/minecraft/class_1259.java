// Stand-in for Minecraft's BossBar, written from the mod's calls.
package net.minecraft;

/** A bar shown at the top of the screen: a name, a fill, a colour and a style. */
public abstract class class_1259 {
    public enum class_1260 { field_5788, field_5784, field_5785, field_5782, field_5783, field_5786, field_5780 }

    public enum class_1261 { field_5795, field_5796, field_5791, field_5793, field_5790 }

    protected class_2561 name;
    protected float percent = 1.0f;
    protected final class_1260 color;
    protected final class_1261 style;

    protected class_1259(class_2561 name, class_1260 color, class_1261 style) {
        this.name = name;
        this.color = color;
        this.style = style;
    }

    public void method_5408(float percent) { this.percent = percent; }
}
