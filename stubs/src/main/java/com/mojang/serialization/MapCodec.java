// Stand-in for Mojang's DataFixerUpper, written from the mod's calls.
package com.mojang.serialization;

import java.util.function.Supplier;

/** A codec of a map of fields; this stand-in keeps only the way to make a default value, for the types that name one. */
public final class MapCodec<A> {
    private final Supplier<A> factory;

    private MapCodec(Supplier<A> factory) { this.factory = factory; }

    public static <A> MapCodec<A> unit(Supplier<A> factory) { return new MapCodec<>(factory); }
}
