/*
 * Lists the two parts of a radio panel, items and indicator, with cached entries.
 */
package nl.ns.nessie.components.radiopanel;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum RadioPanelPart {
    Items,
    Indicator;

    private static final EnumEntries<RadioPanelPart> partEntries = EnumEntriesKt.enumEntries(values());
}
