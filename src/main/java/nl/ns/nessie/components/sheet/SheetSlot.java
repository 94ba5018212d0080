/*
 * Names the five slots of a sheet layout, top bar through snackbar, with cached entries.
 */
package nl.ns.nessie.components.sheet;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum SheetSlot {
    TopBar,
    Body,
    Sheet,
    Fab,
    Snackbar;

    private static final EnumEntries<SheetSlot> slotEntries = EnumEntriesKt.enumEntries(values());
}
