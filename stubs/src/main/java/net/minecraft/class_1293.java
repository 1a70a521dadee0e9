// Stand-in for Minecraft's StatusEffectInstance, written from the mod's calls.
package net.minecraft;

/** An effect on one entity: its kind, ticks left and strength. */
public class class_1293 {
    private final class_6880<class_1291> type;
    private int duration;
    private final int amplifier;
    private final boolean ambient, showParticles, showIcon;

    public class_1293(class_6880<class_1291> type, int duration) { this(type, duration, 0); }

    public class_1293(class_6880<class_1291> type, int duration, int amplifier) { this(type, duration, amplifier, false, true, true); }

    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean showParticles) {
        this(type, duration, amplifier, ambient, showParticles, showParticles);
    }

    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.showParticles = showParticles;
        this.showIcon = showIcon;
    }

    public class_6880<class_1291> method_5579() { return type; }

    public int method_5584() { return duration; }

    public int method_5578() { return amplifier; }

    /** Counts one tick down; false once it has run out. A duration of -1 never runs out. */
    boolean tick() { return duration == -1 || --duration > 0; }

    /**
     * Only the fields below are saved, and this stub keeps no hidden effect, unlike Minecraft,
     * where an instance can also carry a weaker hidden effect of the same kind that is saved along
     * with it.
     */
    class_2487 writeNbt() {
        class_2487 nbt = new class_2487();
        nbt.method_10582("id", class_7923.field_41174.method_10221(type.comp_349()).toString());
        nbt.method_10569("duration", duration);
        nbt.method_10567("amplifier", (byte) amplifier);
        nbt.method_10556("ambient", ambient);
        nbt.method_10556("show_particles", showParticles);
        nbt.method_10556("show_icon", showIcon);
        return nbt;
    }

    static class_1293 readNbt(class_2487 nbt) {
        class_1291 effect = class_7923.field_41174.method_10223(class_2960.method_60654(nbt.method_10558("id")));
        if (effect == null) return null;
        return new class_1293(class_7923.field_41174.method_47983(effect), nbt.method_10550("duration"), nbt.method_10571("amplifier"),
                nbt.method_10577("ambient"), nbt.method_10577("show_particles"), nbt.method_10577("show_icon"));
    }

    @Override public String toString() {
        return class_7923.field_41174.method_10221(type.comp_349()) + " x" + (amplifier + 1) + ", " + duration + " ticks";
    }
}
