// Stand-in for Minecraft's StructureTemplateManager, written from the mod's calls.
package net.minecraft;

import java.util.Optional;

/**
 * The structure templates by id. The stand-in reads no .nbt files (the mod ships none), so every lookup is empty, as
 * for a missing file.
 */
public class class_3485 {
    /** The one manager the worlds share. */
    public static final class_3485 INSTANCE = new class_3485();

    public Optional<class_3499> method_15094(class_2960 id) { return Optional.empty(); }
}
