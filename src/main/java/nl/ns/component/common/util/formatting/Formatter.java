/*
 * Converts a value of type T into its display string.
 */
package nl.ns.component.common.util.formatting;

public interface Formatter<T> {
  String format(T input);
}
