// Stand-in for Minecraft's RangedAttackMob, written from the mod's calls.
package net.minecraft;

/** A mob that attacks from afar; the ranged attack goal calls method_7105. */
public interface class_1603 {
    void method_7105(class_1309 target, float pullProgress);
}
