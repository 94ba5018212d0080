/*
 * Maps an input of type F to a result of type T; both may be null.
 */
package nl.ns.commonandroid.util;

import javax.annotation.Nullable;

/**
 * Same a guava's Function
 */
public interface Function<F, T> {
	@Nullable
	T apply(@Nullable F input);
	@Override
	boolean equals(@Nullable Object object);
}
