// Stand-in for Minecraft's DamageSources, written from the mod's calls.
package net.minecraft;

/** Makes the damage sources of one world. */
public class class_8109 {
    public class_1282 method_48829() { return new class_1282("generic_kill", null, null); }

    public class_1282 method_48817() { return new class_1282("on_fire", null, null); }

    public class_1282 method_48815(class_1297 source, class_1297 attacker) { return new class_1282("indirect_magic", source, attacker); }

    /**
     * Unlike Minecraft, this gives no unattributed_fireball for a null attacker.
     */
    public class_1282 method_48804(class_1297 fireball, class_1297 attacker) { return new class_1282("fireball", fireball, attacker); }

    public class_1282 method_48812(class_1309 attacker) { return new class_1282("mob_attack", attacker, attacker); }

    public class_1282 method_48802(class_1657 attacker) { return new class_1282("player_attack", attacker, attacker); }

    /**
     * Unlike Minecraft, this gives no player_explosion when both are set.
     */
    public class_1282 method_48805(class_1297 source, class_1297 attacker) { return new class_1282("explosion", source, attacker); }

    public class_1282 method_48820() { return new class_1282("lightning_bolt", null, null); }
}
