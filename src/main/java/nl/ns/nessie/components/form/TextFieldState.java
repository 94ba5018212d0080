/*
 * Names the three focus and content states of a text field, with a cached entries list.
 */
package nl.ns.nessie.components.form;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum TextFieldState {
    Focused,
    UnfocusedEmpty,
    UnfocusedNotEmpty;

    private static final EnumEntries<TextFieldState> stateEntries = EnumEntriesKt.enumEntries(values());
}
