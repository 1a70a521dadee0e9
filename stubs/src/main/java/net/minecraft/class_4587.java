// Stand-in for Minecraft's MatrixStack, written from the mod's calls.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

/** A stack of 2D transforms (scale then offset per axis; depth is ignored), as drawing needs them. */
public class class_4587 {
    private final Deque<float[]> stack = new ArrayDeque<>();
    private float[] top = {1, 1, 0, 0};

    public void method_22903() { stack.push(top.clone()); }

    public void method_22909() { top = stack.pop(); }

    public void method_46416(float x, float y, float z) {
        top[2] += top[0] * x;
        top[3] += top[1] * y;
    }

    public void method_22905(float x, float y, float z) {
        top[0] *= x;
        top[1] *= y;
    }

    /** Where a point lands on the screen. */
    public float x(float x) { return top[0] * x + top[2]; }

    public float y(float y) { return top[1] * y + top[3]; }

    public float scale() { return top[0]; }
}
