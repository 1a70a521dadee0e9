// Stand-in for Minecraft's Structure, written from the mod's calls.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import com.mojang.serialization.MapCodec;

/** A structure: the biomes it may start in, and how it lays out its pieces from a start chunk. */
public abstract class class_3195 {
    private static final Map<MapCodec<?>, Function<class_7302, ? extends class_3195>> FACTORIES = new IdentityHashMap<>();
    private final class_7302 config;

    protected class_3195(class_7302 config) {
        this.config = config;
    }

    /** A codec that makes the structure from the config read from its JSON. */
    public static <S extends class_3195> MapCodec<S> method_42699(Function<class_7302, S> factory) {
        MapCodec<S> codec = MapCodec.unit(() -> null);
        FACTORIES.put(codec, factory);
        return codec;
    }

    /** Makes a structure of the type from its config, as the type's codec decodes its JSON. */
    public static class_3195 decode(class_7151<?> type, class_7302 config) {
        Function<class_7302, ? extends class_3195> factory = FACTORIES.get(type.codec());
        if (factory == null) throw new IllegalStateException("Structure type " + type + " has no codec from method_42699");
        return factory.apply(config);
    }

    /** Where the start stands and what adds its pieces; empty when the site does not suit. */
    public abstract Optional<class_7150> method_38676(class_7149 context);

    public abstract class_7151<?> method_41618();

    public boolean allows(class_5321<class_1959> biome) { return config.biomes().test(biome); }

    /** The start the structure makes at the context's chunk, or null when it makes none there. */
    public class_3449 createStart(class_7149 context) {
        Optional<class_7150> position = method_38676(context);
        if (position.isEmpty()) return null;
        class_6626 collector = new class_6626();
        position.get().generator().accept(collector);
        return collector.pieces().isEmpty() ? null : new class_3449(this, context.comp_568(), collector.pieces());
    }

    /** What every structure's JSON holds beside its own fields: the biomes it may start in. */
    public record class_7302(Predicate<class_5321<class_1959>> biomes) {}

    /** What a structure sees when it lays out a start: the generator, its noise, the start chunk and the world's height. */
    public record class_7149(class_2794 comp_562, class_7138 comp_564, class_1923 comp_568, class_5539 comp_569) {}

    /** Where a start stands, and what adds its pieces. */
    public record class_7150(class_2338 position, Consumer<class_6626> generator) {}
}
