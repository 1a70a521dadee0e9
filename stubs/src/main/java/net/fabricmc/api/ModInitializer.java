// Stand-in for the Fabric API, written from the mod's calls.
package net.fabricmc.api;

/** The main entrypoint of a mod, called once the game has started loading. */
public interface ModInitializer {
    void onInitialize();
}
