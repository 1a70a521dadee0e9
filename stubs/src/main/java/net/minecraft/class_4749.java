// Stand-in for Minecraft's MultiplayerWarningScreen, written from the mod's calls.
package net.minecraft;

/** Not rebuilt: shows its title and goes back when closed. */
public class class_4749 extends class_437 {
    public class_4749(class_437 parent) { super(class_2561.method_43470("Caution: Third-Party Online Play"), parent); }
}
