// Stand-in for Minecraft's GameOptions, written from the mod's calls.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

/** The player's settings and the game's own key bindings. */
public class class_315 {
    /** The HUD is hidden (F1). */
    public boolean field_1842;
    /** The multiplayer warning was already accepted. */
    public boolean field_21840;
    /** The camera is behind the player (F5), so the player's own body is drawn. */
    public boolean thirdPerson;
    public final class_304 field_1822 = new class_304("key.inventory", GLFW.GLFW_KEY_E, "key.categories.inventory");

    public class_315() { class_304.ALL.add(field_1822); }
}
