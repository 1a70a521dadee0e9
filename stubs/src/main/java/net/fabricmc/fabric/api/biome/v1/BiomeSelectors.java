// Stand-in for the Fabric API, written from the mod's calls.
package net.fabricmc.fabric.api.biome.v1;

import java.util.Arrays;
import java.util.Collection;
import java.util.function.Predicate;

import net.minecraft.class_1959;
import net.minecraft.class_5321;

public final class BiomeSelectors {
    private BiomeSelectors() {}

    /**
     * Reads a stored flag; Fabric checks whether the biome generates in the Overworld.
     */
    public static Predicate<BiomeSelectionContext> foundInOverworld() { return BiomeSelectionContext::overworld; }

    public static Predicate<BiomeSelectionContext> foundInTheNether() { return BiomeSelectionContext::nether; }

    @SafeVarargs
    public static Predicate<BiomeSelectionContext> includeByKey(class_5321<class_1959>... keys) {
        return includeByKey(Arrays.asList(keys));
    }

    public static Predicate<BiomeSelectionContext> includeByKey(Collection<class_5321<class_1959>> keys) {
        return ctx -> keys.contains(ctx.biomeKey());
    }
}
