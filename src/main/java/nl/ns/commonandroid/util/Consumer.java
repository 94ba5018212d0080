/*
 * A one-method callback; Optional.ifPresent passes its held value to it.
 */
package nl.ns.commonandroid.util;

import javax.annotation.Nullable;

/**
 * Same as java 8's Consumer
 */
public interface Consumer<T> {
	void accept(@Nullable T t);
}
