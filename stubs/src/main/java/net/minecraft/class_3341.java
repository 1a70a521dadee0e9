// Stand-in for Minecraft's BlockBox, written from the mod's calls.
package net.minecraft;

/** An axis-aligned box of whole blocks, both corners included. */
public class class_3341 {
    private int minX, minY, minZ, maxX, maxY, maxZ;

    public class_3341(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        this.minX = Math.min(minX, maxX);
        this.minY = Math.min(minY, maxY);
        this.minZ = Math.min(minZ, maxZ);
        this.maxX = Math.max(minX, maxX);
        this.maxY = Math.max(minY, maxY);
        this.maxZ = Math.max(minZ, maxZ);
    }

    public int method_35415() { return minX; }

    public int method_35416() { return minY; }

    public int method_35417() { return minZ; }

    public int method_35418() { return maxX; }

    public int method_35419() { return maxY; }

    public int method_35420() { return maxZ; }

    public boolean method_14662(class_2338 p) {
        return p.method_10263() >= minX && p.method_10263() <= maxX && p.method_10264() >= minY && p.method_10264() <= maxY
                && p.method_10260() >= minZ && p.method_10260() <= maxZ;
    }

    public boolean method_14657(class_3341 o) {
        return maxX >= o.minX && minX <= o.maxX && maxZ >= o.minZ && minZ <= o.maxZ && maxY >= o.minY && minY <= o.maxY;
    }

    /** The centre block. */
    public class_2338 method_22874() {
        return new class_2338(minX + (maxX - minX + 1) / 2, minY + (maxY - minY + 1) / 2, minZ + (maxZ - minZ + 1) / 2);
    }

    /**
     * This stub prints the box as "box[minX, minY, minZ -> maxX, maxY, maxZ]", unlike the game's
     * BlockBox, which prints each bound by name.
     */
    @Override public String toString() { return "box[" + minX + ", " + minY + ", " + minZ + " -> " + maxX + ", " + maxY + ", " + maxZ + "]"; }
}
