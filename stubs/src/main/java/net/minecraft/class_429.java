// Stand-in for Minecraft's OptionsScreen, written from the mod's calls.
package net.minecraft;

/** Not rebuilt: shows its title and goes back when closed. */
public class class_429 extends class_437 {
    public class_429(class_437 parent, class_315 options) { super(class_2561.method_43470("Options"), parent); }
}
