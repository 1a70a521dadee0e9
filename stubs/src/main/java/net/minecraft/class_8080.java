// Stand-in for Minecraft's LimbAnimator, written from the mod's calls.
package net.minecraft;

/** How far and how fast the limbs swing. */
public class class_8080 {
    private float speed, pos;

    public void method_48568(float targetSpeed, float multiplier) {
        speed += (Math.min(targetSpeed, 1.0f) - speed) * multiplier;
        pos += speed;
    }

}
