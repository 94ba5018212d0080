/*
 * Parcelable model for one selectable entry in an options bottom sheet; the accessibility
 * description falls back to the displayed name.
 */
package nl.ns.component.common.ui.bottomsheet.options.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import nl.ns.framework.localization.ResString

@Parcelize
data class Option(
    val id: Int,
    val name: ResString,
    val isSelected: Boolean,
    val contentDescription: ResString = name,
    val dismissViewAfterSelection: Boolean = true,
) : Parcelable
