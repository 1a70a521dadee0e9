// Stand-in for Minecraft's plains village (structure minecraft:village_plains), written from the mod's calls.
package net.minecraft;

import java.util.Optional;
import java.util.Random;

/** A plains village: a meeting point with a bell and four houses facing it, in about half the villages one the weaponsmith's, as named jigsaw pieces. */
public class VanillaVillage extends class_3195 {
    private static final class_7151<VanillaVillage> TYPE = () -> null;
    private static final class_2350[] SIDES = {class_2350.field_11043, class_2350.field_11034, class_2350.field_11035, class_2350.field_11039};

    public VanillaVillage(class_7302 config) {
        super(config);
    }

    /** Centred on the start chunk at ground height; which house is the weaponsmith's, if any, follows from the chunk. */
    @Override
    public Optional<class_7150> method_38676(class_7149 context) {
        class_1923 chunk = context.comp_568();
        int cx = chunk.method_33940(), cz = chunk.method_33942();
        int y = context.comp_562().method_20402(cx, cz, class_2902.class_2903.field_13203, context.comp_569(), context.comp_564());
        int smith = new Random(chunk.method_8324()).nextInt(SIDES.length * 2);
        return Optional.of(new class_7150(new class_2338(cx, y, cz), pieces -> {
            pieces.method_35462(new class_3790(element("town_centers/plains_meeting_point_1"), class_2350.field_11043,
                    new class_3341(cx - 2, y, cz - 2, cx + 2, y + 2, cz + 2)));
            int house = 1;
            for (int i = 0; i < SIDES.length; i++) {
                int hx = cx + SIDES[i].method_10148() * 10, hz = cz + SIDES[i].method_10165() * 10;
                String name = i == smith ? "houses/plains_weaponsmith_1" : "houses/plains_small_house_" + house++;
                pieces.method_35462(new class_3790(element(name), SIDES[i].method_10153(), new class_3341(hx - 3, y, hz - 3, hx + 3, y + 4, hz + 3)));
            }
        }));
    }

    private static class_3784 element(String path) { return new class_3784(class_2960.method_60654("village/plains/" + path)); }

    @Override
    public class_7151<?> method_41618() { return TYPE; }
}
