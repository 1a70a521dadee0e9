// Stand-in for Minecraft's RealmsMainScreen, written from the mod's calls.
package net.minecraft;

/** Not rebuilt: shows its title and goes back when closed. */
public class class_4325 extends class_437 {
    public class_4325(class_437 parent) { super(class_2561.method_43470("Minecraft Realms"), parent); }
}
