// Stand-in for Minecraft's FeatureContext, written from the mod's calls.
package net.minecraft;

/** Where a feature is being placed: the world, the random source and the origin. */
public class class_5821<FC extends class_3037> {
    private final class_5281 world;
    private final class_5819 random;
    private final class_2338 origin;

    public class_5821(class_5281 world, class_5819 random, class_2338 origin) {
        this.world = world;
        this.random = random;
        this.origin = origin;
    }

    public class_5281 method_33652() { return world; }

    public class_5819 method_33654() { return random; }

    public class_2338 method_33655() { return origin; }
}
