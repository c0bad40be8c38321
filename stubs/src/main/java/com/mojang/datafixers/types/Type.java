// Stand-in for Mojang's DataFixerUpper Type: the shape of saved data that the data fixers upgrade (the stand-in fixes no data).
package com.mojang.datafixers.types;

public interface Type<A> {
}
