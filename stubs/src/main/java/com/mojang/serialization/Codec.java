// Stand-in for Mojang's DataFixerUpper, written from the mod's calls.
package com.mojang.serialization;

/** A codec for values of type A; the stand-in host never serializes through it, so it only carries the type. */
public interface Codec<A> {
    static <A> Codec<A> unit(A value) {
        return new Codec<>() {};
    }
}
