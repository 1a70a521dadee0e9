// Stand-in for Minecraft's MobEntity, written from the mod's calls.
package net.minecraft;

/** A living entity with goals, a target, navigation and a home it keeps near. */
public abstract class class_1308 extends class_1309 {
    protected final class_1355 field_6201 = new class_1355();
    protected final class_1355 field_6185 = new class_1355();
    protected int field_6194 = 5;
    private final class_1408 navigation = new class_1408(this);
    private final class_1333 lookControl = new class_1333(this);
    private class_1309 target;
    private boolean persistent, aiDisabled;
    private class_2338 home = class_2338.field_10980;
    private int homeRange = -1;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        if (world != null && !world.field_9236) method_5959();
    }

    public static class_5132.class_5133 method_26828() {
        return new class_5132.class_5133().method_26867(class_5134.field_23716).method_26867(class_5134.field_23719)
                .method_26867(class_5134.field_23721).method_26867(class_5134.field_23717).method_26867(class_5134.field_23718)
                .method_26867(class_5134.field_23724).method_26867(class_5134.field_23728).method_26867(class_5134.field_47760);
    }

    /** Any mob spawns where the block below allows it. */
    public static boolean method_20636(class_1299<? extends class_1308> type, class_5425 world, class_3730 reason, class_2338 pos, class_5819 random) {
        return !world.method_8320(pos.method_10074()).method_26215();
    }

    protected class_3414 method_5994() { return null; }

    /** Adds the goals; called once on the server when the mob is made. */
    protected void method_5959() {}

    public class_1408 method_5942() { return navigation; }

    public class_1333 method_5988() { return lookControl; }

    public class_1309 method_5968() { return target; }

    public void method_5980(class_1309 target) { this.target = target; }

    public void method_5971() { this.persistent = true; }

    public void method_5977(boolean disabled) { this.aiDisabled = disabled; }

    /** Whether the mob may vanish when no player is near; persistent mobs never do. */
    public boolean method_5974(double distanceSquared) { return true; }

    public void method_18408(class_2338 pos, int range) {
        this.home = pos;
        this.homeRange = range;
    }

    public void method_35055() { this.homeRange = -1; }

    public boolean method_18407(class_2338 pos) {
        return homeRange == -1 || home.method_10262(pos) < (double) homeRange * homeRange;
    }

    /** A melee hit with the attack damage attribute. */
    public boolean method_6121(class_1297 target) {
        method_6104(class_1268.field_5808);
        class_1324 attack = method_5996(class_5134.field_23721);
        float damage = attack == null ? 2.0f : (float) attack.method_6194();
        return target.method_5643(method_48923().method_48812(this), damage);
    }

    /** Called when a player uses the mob; PASS lets the item in hand act instead. */
    protected class_1269 method_5992(class_1657 player, class_1268 hand) { return class_1269.field_5811; }

    @Override
    public class_1269 interact(class_1657 player, class_1268 hand) {
        class_1269 r = super.interact(player, hand);
        return r.method_23665() ? r : method_5992(player, hand);
    }

    @Override
    protected void tickAi() {
        if (aiDisabled) return;
        if (target != null && (!target.method_5805() || target.method_37908() != method_37908())) target = null;
        if (method_59922().method_43048(400) == 0 && method_5994() != null) {
            method_37908().method_43128(null, method_23317(), method_23318(), method_23321(), method_5994(), class_3419.field_15251, 1.0f, 1.0f);
        }
        field_6185.tick();
        field_6201.tick();
        navigation.tick();
        lookControl.tick();
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10556("PersistenceRequired", persistent);
        nbt.method_10556("NoAI", aiDisabled);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        persistent = nbt.method_10577("PersistenceRequired");
        aiDisabled = nbt.method_10577("NoAI");
    }
}
