/*
 * Describes how an editable value is entered: as free text with keyboard, capitalization and
 * length settings, or by picking one of a fixed list of entries. Each variant fixes the value
 * type, so a text field always yields String.
 */
package nl.ns.feature.mijnns.account.edit

import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import nl.ns.framework.localization.ResString

sealed interface EditableDataInputType<T> {
    val title: ResString
    /**
     * Both variants default this to null.
     */
    val helpText: ResString?

    data class TextField(
        override val title: ResString,
        override val helpText: ResString? = null,
        val placeholder: ResString? = null,
        val maxLength: Int = Int.MAX_VALUE,
        val keyboardType: KeyboardType = KeyboardType.Unspecified,
        val capitalization: KeyboardCapitalization = KeyboardCapitalization.Sentences,
    ) : EditableDataInputType<String>

    /**
     * The value type comes from the entries, so a drop-down yields whatever type its mappings
     * hold.
     */
    data class DropDown<T>(
        override val title: ResString,
        override val helpText: ResString? = null,
        val entries: List<DataMapping<T>>
    ) : EditableDataInputType<T>
}
