// Stand-in for Minecraft's Feature, written from the mod's calls.
package net.minecraft;

import com.mojang.serialization.Codec;

/** A kind of feature: something placed into the world around an origin. */
public abstract class class_3031<FC extends class_3037> {
    /** The codec reads the config from JSON in the game; the stand-in's configured features carry no config through it. */
    public class_3031(Codec<FC> codec) {}

    /** Places the feature; true if anything was placed. */
    public abstract boolean method_13151(class_5821<FC> context);

    public boolean generate(class_5281 world, class_5819 random, class_2338 origin) {
        return method_13151(new class_5821<>(world, random, origin));
    }
}
