// Stand-in for Minecraft's PlayerAbilities, written from the mod's calls.
package net.minecraft;

/** What the player may do: be hurt, fly, build; and how fast flying goes. */
public class class_1656 {
    public boolean field_7480;
    public boolean field_7479;
    public boolean field_7478;
    public boolean field_7477;
    private float flySpeed = 0.05f;

    public float method_7252() { return flySpeed; }

    public void method_7248(float speed) { this.flySpeed = speed; }

}
