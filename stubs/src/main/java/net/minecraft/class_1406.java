// Stand-in for Minecraft's AttackWithOwnerGoal, written from the mod's calls.
package net.minecraft;

import java.util.EnumSet;

/** Targets whatever the owner last hit. */
public class class_1406 extends class_1352 {
    private final class_1321 tameable;
    private int lastSeen;

    public class_1406(class_1321 tameable) {
        this.tameable = tameable;
        method_6265(EnumSet.of(class_4134.field_18408));
    }

    @Override public boolean method_6264() {
        class_1309 owner = tameable.method_35057();
        // Unlike Minecraft, untamed or sitting pets pass here, and the pet cannot refuse the
        // owner's target.
        if (owner == null || owner.method_6052() == null || owner.method_6083() == lastSeen) return false;
        return owner.method_6052() != tameable && owner.method_6052().method_5805();
    }

    @Override public boolean method_6266() { return tameable.method_5968() != null && tameable.method_5968().method_5805(); }

    @Override public void method_6269() {
        class_1309 owner = tameable.method_35057();
        tameable.method_5980(owner.method_6052());
        lastSeen = owner.method_6083();
    }
}
