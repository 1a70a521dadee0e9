// Stand-in for Minecraft's EntityView, written from the mod's calls.
package net.minecraft;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

/** Something entities can be looked up in. */
public interface class_1924 {
    <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate);

    class_1657 method_18470(UUID uuid);
}
