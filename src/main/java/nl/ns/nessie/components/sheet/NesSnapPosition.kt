package nl.ns.nessie.components.sheet

import android.os.Parcelable

/**
 * A position a bottom sheet can rest at: [Hidden], [Collapsed], [HalfExpanded] or [Expanded].
 */
sealed interface NesSnapPosition : Parcelable
