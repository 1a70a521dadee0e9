// Stand-in for Minecraft's RaycastContext, written from the mod's calls.
package net.minecraft;

/** A ray from a start to an end, with what it may stop at. */
public class class_3959 {
    public enum class_3960 { field_17558, field_17559 }

    public enum class_242 { field_1348, field_1347, field_1345 }

    private final class_243 start, end;
    private final class_3960 shape;
    private final class_242 fluid;

    public class_3959(class_243 start, class_243 end, class_3960 shape, class_242 fluid, class_1297 entity) {
        this.start = start;
        this.end = end;
        this.shape = shape;
        this.fluid = fluid;
    }

    public class_243 start() { return start; }

    public class_243 end() { return end; }

    public class_3960 shape() { return shape; }

    public class_242 fluid() { return fluid; }
}
