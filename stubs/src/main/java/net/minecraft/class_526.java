// Stand-in for Minecraft's SelectWorldScreen, written from the mod's calls.
package net.minecraft;

/** Not rebuilt: shows its title and goes back when closed. */
public class class_526 extends class_437 {
    public class_526(class_437 parent) { super(class_2561.method_43470("Select World"), parent); }
}
