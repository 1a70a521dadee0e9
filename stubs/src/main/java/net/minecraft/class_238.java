// Stand-in for Minecraft's Box, written from the mod's calls.
package net.minecraft;

/** An axis-aligned box of doubles. */
public class class_238 {
    public final double field_1323, field_1322, field_1321, field_1320, field_1325, field_1324;

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        field_1323 = Math.min(x1, x2);
        field_1322 = Math.min(y1, y2);
        field_1321 = Math.min(z1, z2);
        field_1320 = Math.max(x1, x2);
        field_1325 = Math.max(y1, y2);
        field_1324 = Math.max(z1, z2);
    }

    public class_238(class_2338 pos) {
        this(pos.method_10263(), pos.method_10264(), pos.method_10260(), pos.method_10263() + 1, pos.method_10264() + 1, pos.method_10260() + 1);
    }

    public class_238(class_243 a, class_243 b) { this(a.field_1352, a.field_1351, a.field_1350, b.field_1352, b.field_1351, b.field_1350); }

    public class_238 method_1014(double r) { return method_1009(r, r, r); }

    public class_238 method_1009(double x, double y, double z) {
        return new class_238(field_1323 - x, field_1322 - y, field_1321 - z, field_1320 + x, field_1325 + y, field_1324 + z);
    }

    public class_238 method_1012(double x, double y, double z) {
        return new class_238(field_1323 + Math.min(0, x), field_1322 + Math.min(0, y), field_1321 + Math.min(0, z),
                field_1320 + Math.max(0, x), field_1325 + Math.max(0, y), field_1324 + Math.max(0, z));
    }

    /** This box grown in the direction of the vector, as far as it reaches. */
    public class_238 method_18804(class_243 v) { return method_1012(v.field_1352, v.field_1351, v.field_1350); }

    public class_238 method_989(double x, double y, double z) {
        return new class_238(field_1323 + x, field_1322 + y, field_1321 + z, field_1320 + x, field_1325 + y, field_1324 + z);
    }

    public boolean method_994(class_238 o) {
        return field_1323 < o.field_1320 && field_1320 > o.field_1323 && field_1322 < o.field_1325 && field_1325 > o.field_1322
                && field_1321 < o.field_1324 && field_1324 > o.field_1321;
    }

    public boolean method_1006(class_243 v) {
        return v.field_1352 >= field_1323 && v.field_1352 < field_1320 && v.field_1351 >= field_1322 && v.field_1351 < field_1325
                && v.field_1350 >= field_1321 && v.field_1350 < field_1324;
    }

    /**
     * Minecraft writes the two corners as separate bracketed groups, Box[min] -> [max]; this stub
     * prints one lower-case bracket with an arrow between the corners.
     */
    @Override public String toString() { return "box[" + field_1323 + ", " + field_1322 + ", " + field_1321 + " -> " + field_1320 + ", " + field_1325 + ", " + field_1324 + "]"; }
}
