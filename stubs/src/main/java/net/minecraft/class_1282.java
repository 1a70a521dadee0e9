// Stand-in for Minecraft's DamageSource, written from the mod's calls.
package net.minecraft;

/** What dealt some damage: its kind and the entity to blame (the direct source is not kept). */
public class class_1282 {
    private final String type;
    private final class_1297 attacker;

    public class_1282(String type, class_1297 source, class_1297 attacker) {
        this.type = type;
        this.attacker = attacker;
    }

    public String type() { return type; }

    public class_1297 method_5529() { return attacker; }

    public boolean isFire() { return type.equals("on_fire") || type.equals("in_fire") || type.equals("fireball") || type.equals("lava"); }

    public boolean bypassesInvulnerability() { return type.equals("generic_kill") || type.equals("out_of_world"); }

    @Override public String toString() { return "DamageSource[" + type + "]"; }
}
