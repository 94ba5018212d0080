/*
 * Marks whether a suggestion is LOCAL or REMOTE; BasicAutoCompleteLocation starts every instance
 * as REMOTE.
 */
package nl.ns.android.domein.autocomplete;

public enum Origin {
    LOCAL, REMOTE
}
