// Stand-in for the Fabric Loader: starts the game's registries, then calls every mod's entrypoints.
package net.fabricmc.loader.launch;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

/** Loads the mods once per JVM: the game's own content first, then each main entrypoint, then each client one. */
public final class ModLoader {
    private static boolean loaded;

    private ModLoader() {}

    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        try {
            for (String c : new String[]{"class_7923", "class_2246", "class_1802", "class_1299", "class_3417", "class_1294",
                    "class_1847", "class_2398", "class_3481", "class_5134"}) {
                Class.forName("net.minecraft." + c, true, ModLoader.class.getClassLoader());
            }
            for (String name : ModMetadata.entrypoints("main")) {
                ((ModInitializer) Class.forName(name).getDeclaredConstructor().newInstance()).onInitialize();
            }
            for (String name : ModMetadata.entrypoints("client")) {
                ((ClientModInitializer) Class.forName(name).getDeclaredConstructor().newInstance()).onInitializeClient();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot start the mods", e);
        }
    }
}
