/*
 * Wraps an Int to name the four layouts an inline message can take, and gives each a readable name
 * for logging and debugging.
 */
package nl.ns.nessie.components.message.inline

import androidx.compose.runtime.Immutable

@Immutable
@JvmInline
value class NesMessageInlineStyle(internal val value: Int) {

    companion object {

        private const val defaultStyle = 1
        private const val dismissibleStyle = 2
        private const val expandableStyle = 3
        private const val navigableStyle = 4

        /**
         * The constructor is public, so instances with other Int values can exist; none of these
         * four constants matches them.
         */
        val Default = NesMessageInlineStyle(defaultStyle)
        val Dismissible = NesMessageInlineStyle(dismissibleStyle)
        val Expandable = NesMessageInlineStyle(expandableStyle)
        val Navigable = NesMessageInlineStyle(navigableStyle)
    }

    /**
     * Matching compares the wrapped Int, so NesMessageInlineStyle(3) prints "Expandable" and
     * NesMessageInlineStyle(9) prints "Invalid".
     */
    override fun toString(): String =
        when (this) {
            Default -> "Default"
            Dismissible -> "Dismissible"
            Expandable -> "Expandable"
            Navigable -> "Navigable"
            else -> "Invalid"
        }
}
