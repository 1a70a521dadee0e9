// Stand-in for the Fabric API, written from the mod's calls.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1282;
import net.minecraft.class_1309;

public final class ServerLivingEntityEvents {
    private ServerLivingEntityEvents() {}

    /** Any listener returning false cancels the damage. */
    public static final Event<AllowDamage> ALLOW_DAMAGE = new Event<>(ls -> (e, s, a) -> {
        for (AllowDamage l : ls) if (!l.allowDamage(e, s, a)) return false;
        return true;
    });
    public static final Event<AfterDeath> AFTER_DEATH = new Event<>(ls -> (e, s) -> ls.forEach(l -> l.afterDeath(e, s)));

    public interface AllowDamage { boolean allowDamage(class_1309 entity, class_1282 source, float amount); }
    public interface AfterDeath { void afterDeath(class_1309 entity, class_1282 damageSource); }
}
