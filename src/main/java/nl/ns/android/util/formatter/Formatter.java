package nl.ns.android.util.formatter;

import android.content.Context;

/**
 * Interface for helping formatting T object to R object.
 */
public interface Formatter<T, R>
{
	/**
	 * Variant for results that need no Android resources.
	 */
	R format(final T value);

	R format(final Context context, final T value);
}
