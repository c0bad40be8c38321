// Stand-in for Mojang's Applicative: combines several boxed values with a function into one boxed result.
package com.mojang.datafixers.kinds;

import java.util.List;
import java.util.function.Function;

public interface Applicative<F extends K1, Mu extends K1> {
	/** The box whose value is the function applied to the values of the parts, in order. */
	<R> App<F, R> combine(List<App<F, ?>> parts, Function<Object[], R> function);
}
