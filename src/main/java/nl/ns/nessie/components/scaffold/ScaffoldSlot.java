/*
 * Names the five slots of a scaffold layout, from top bar to bottom bar, with cached entries.
 */
package nl.ns.nessie.components.scaffold;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum ScaffoldSlot {
    TopBar,
    MainContent,
    Snackbar,
    Fab,
    BottomBar;

    private static final EnumEntries<ScaffoldSlot> slotEntries = EnumEntriesKt.enumEntries(values());
}
