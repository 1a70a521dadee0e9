// Stand-in for the Fabric API, written from the mod's calls.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    private KeyBindingHelper() {}

    /** Adds the binding to the game's list of key bindings, where the keyboard finds it. */
    public static class_304 registerKeyBinding(class_304 binding) {
        class_304.ALL.add(binding);
        return binding;
    }
}
