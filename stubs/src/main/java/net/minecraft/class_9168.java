// Stand-in for Minecraft's SpawnLocation, written from the mod's calls.
package net.minecraft;

/** Where a kind of mob may stand to spawn. */
public interface class_9168 {
    boolean isSpawnPositionOk(class_4538 world, class_2338 pos);
}
