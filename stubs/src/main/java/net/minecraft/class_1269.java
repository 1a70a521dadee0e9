// Stand-in for Minecraft's ActionResult, written from the mod's calls.
package net.minecraft;

/** How a use went: SUCCESS, CONSUME, PASS or FAIL. */
public enum class_1269 {
    field_5812, field_21466, field_5811, field_5814;

    /** SUCCESS on the client, CONSUME on the server. */
    public static class_1269 method_29236(boolean client) { return client ? field_5812 : field_21466; }

    public boolean method_23665() { return this == field_5812 || this == field_21466; }
}
