// Stand-in for the Fabric API, written from the mod's calls.
package net.fabricmc.api;

/** The client entrypoint of a mod, called after every main entrypoint. */
public interface ClientModInitializer {
    void onInitializeClient();
}
