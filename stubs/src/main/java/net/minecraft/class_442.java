// Stand-in for Minecraft's TitleScreen, written from the mod's calls.
package net.minecraft;

/** The main menu, not rebuilt: it shows its title. */
public class class_442 extends class_437 {
    public class_442() { super(class_2561.method_43470("Minecraft"), null); }

    @Override public boolean method_25422() { return false; }
}
