// Stand-in for Minecraft's PotionContentsComponent, written from the mod's calls.
package net.minecraft;

import java.util.Optional;

/** Which potion a bottle holds. */
public record class_1844(Optional<class_6880<class_1842>> comp_2378) {
    public static class_1799 method_57400(class_1935 item, class_6880<class_1842> potion) {
        class_1799 stack = new class_1799(item);
        stack.method_57379(class_9334.field_49651, new class_1844(Optional.of(potion)));
        return stack;
    }
}
