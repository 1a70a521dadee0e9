// Stand-in for Minecraft's PersistentStateManager, written from the mod's calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** The saved states of one world: read from its save data on first use, written back on save. */
public class class_26 {
    private final Map<String, class_2487> saved;
    private final Map<String, class_18> loaded = new HashMap<>();

    /** @param saved the world's saved data, which outlives the server within the run */
    public class_26(Map<String, class_2487> saved) { this.saved = saved; }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
        class_18 state = loaded.get(id);
        if (state == null) {
            class_2487 nbt = saved.get(id);
            state = nbt != null ? type.deserializer().apply(nbt.method_10562("data").method_10707(), class_7225.class_7874.INSTANCE) : type.constructor().get();
            loaded.put(id, state);
        }
        return (T) state;
    }

    /** Writes each dirty state to the save data. */
    public void method_125() {
        loaded.forEach((id, state) -> {
            if (state.method_79()) {
                class_2487 file = new class_2487();
                file.method_10566("data", state.method_75(new class_2487(), class_7225.class_7874.INSTANCE));
                saved.put(id, file);
                state.method_78(false);
            }
        });
    }
}
