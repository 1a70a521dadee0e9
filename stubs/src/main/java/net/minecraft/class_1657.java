// Stand-in for Minecraft's PlayerEntity, written from the mod's calls.
package net.minecraft;

import java.util.UUID;

/** A player: inventory, screen handlers, abilities, cooldowns, hunger, messages. */
public abstract class class_1657 extends class_1309 {
    private final String name;
    private final class_1661 inventory = new class_1661(this);
    public final class_1723 field_7498;
    public class_1703 field_7512;
    private final class_1656 abilities = new class_1656();
    private final class_1796 cooldowns = new class_1796();
    private final class_1702 hunger = new class_1702();
    private class_1934 gameMode = class_1934.field_9215;
    private int experience;

    protected class_1657(class_1937 world, UUID uuid, String name) {
        super(class_1299.field_6097, world);
        method_5826(uuid);
        this.name = name;
        this.field_7498 = new class_1723(inventory, !world.field_9236, this);
        this.field_7512 = field_7498;
    }

    public String getGameProfileName() { return name; }

    @Override public class_2561 method_5477() { return class_2561.method_43470(name); }

    public class_1661 method_31548() { return inventory; }

    public class_1656 method_31549() { return abilities; }

    /** Tells the client the abilities changed; the stand-in client copies them every tick. */
    public void method_7355() {}

    public class_1796 method_7357() { return cooldowns; }

    public class_1702 method_7344() { return hunger; }

    /**
     * Always returns one fixed registry manager in this stub, whereas Minecraft's entity takes it
     * from its world.
     */
    public class_7225.class_7874 method_56673() { return class_7225.class_7874.INSTANCE; }

    public class_1934 gameMode() { return gameMode; }

    public void setGameMode(class_1934 mode) {
        this.gameMode = mode;
        abilities.field_7477 = mode == class_1934.field_9220;
        abilities.field_7478 = mode == class_1934.field_9220 || mode == class_1934.field_9219;
        abilities.field_7480 = abilities.field_7478;
        if (!abilities.field_7478) abilities.field_7479 = false;
        if (mode == class_1934.field_9219) abilities.field_7479 = true;
    }

    public boolean method_7337() { return gameMode == class_1934.field_9220; }

    @Override public boolean method_7325() { return gameMode == class_1934.field_9219; }

    @Override public boolean method_5740() { return abilities.field_7479 || super.method_5740(); }

    public int experience() { return experience; }

    /**
     * Only adds to one running total in this stub; Minecraft's player also raises its level, its
     * progress within the level and its score.
     */
    public void method_7255(int amount) { experience += amount; }

    /** Shows the text in chat, or above the hotbar when overlay is set. */
    public abstract void method_7353(class_2561 message, boolean overlay);

    @Override public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? inventory.method_7391() : super.method_5998(hand);
    }

    @Override public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) inventory.method_5447(inventory.field_7545, stack);
        else super.method_6122(hand, stack);
    }

    /** Puts the stack in the inventory, or drops what does not fit. */
    public boolean method_7270(class_1799 stack) {
        return inventory.method_7394(stack);
    }

    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        return method_7329(stack, false, retainOwnership);
    }

    /** Throws the stack in front of the player as an item entity. */
    public class_1542 method_7329(class_1799 stack, boolean throwRandomly, boolean retainOwnership) {
        if (stack.method_7960() || method_37908().field_9236) return null;
        // retainOwnership is ignored in this stub, while Minecraft marks the player as the thrower
        // of the dropped item when it is set.
        class_1542 item = new class_1542(method_37908(), method_23317(), method_23320() - 0.3, method_23321(), stack);
        class_243 look = method_5828(1.0f);
        item.method_18799(throwRandomly ? new class_243(method_59922().method_43058() * 0.4 - 0.2, 0.2, method_59922().method_43058() * 0.4 - 0.2)
                : new class_243(look.field_1352 * 0.3, 0.1, look.field_1350 * 0.3));
        item.setPickupDelay(40);
        method_37908().method_8649(item);
        return item;
    }

    @Override
    public void method_5652(class_2487 nbt) {
        writeCustomDataToNbt(nbt);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        readCustomDataFromNbt(nbt);
    }

    /** The player's own save data: health and effects, inventory, selected slot, game mode, experience. */
    public void writeCustomDataToNbt(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10566("Inventory", inventory.writeNbt());
        nbt.method_10569("SelectedItemSlot", inventory.field_7545);
        nbt.method_10569("playerGameType", gameMode.ordinal());
        nbt.method_10569("XpTotal", experience);
    }

    public void readCustomDataFromNbt(class_2487 nbt) {
        super.method_5749(nbt);
        inventory.readNbt(nbt.method_10554("Inventory", class_2520.TYPE_COMPOUND));
        inventory.field_7545 = nbt.method_10550("SelectedItemSlot");
        setGameMode(class_1934.values()[nbt.method_10550("playerGameType")]);
        experience = nbt.method_10550("XpTotal");
    }

    /** On death, unless keepInventory is on: everything carried falls to the ground. */
    public void dropInventory() {
        // Items with Curse of Vanishing are dropped like any other in this stub, unlike Minecraft,
        // which destroys them before dropping the inventory.
        if (method_37908().method_8450().method_8355(class_1928.field_19389)) return;
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (!stack.method_7960()) {
                method_7329(stack, true, false);
                inventory.method_5447(i, class_1799.field_8037);
            }
        }
    }

    @Override
    protected void dropLoot(class_1282 source) {
        dropInventory();
    }

    @Override
    public void method_5773() {
        super.method_5773();
        cooldowns.tick();
        if (!method_37908().field_9236 && field_7512 != field_7498 && !field_7512.method_7597(this)) closeHandledScreen();
    }

    /** Closes the open screen handler and goes back to the inventory's. */
    public void closeHandledScreen() {
        field_7512.method_7595(this);
        field_7512 = field_7498;
    }

    @Override
    public String toString() {
        return name;
    }
}
