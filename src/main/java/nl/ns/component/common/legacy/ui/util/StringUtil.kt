/*
 * Null-tolerant string helpers for Java callers. isEmpty and isNullOrEmpty behave the same, true
 * for null and for zero-length text.
 */
package nl.ns.component.common.legacy.ui.util

import java.util.Locale

object StringUtil {
    @JvmStatic
    fun isNullOrEmpty(value: CharSequence?): Boolean = value.isNullOrEmpty()

    @JvmStatic
    fun isEmpty(value: CharSequence?): Boolean = value.isNullOrEmpty()

    @JvmStatic
    fun nullToEmpty(value: String?): String = value ?: ""

    @JvmStatic
    fun upperCaseFirstCharacter(value: String?): String =
        if (value.isNullOrEmpty()) "" else value.substring(0, 1).uppercase(Locale.getDefault()) + value.substring(1)

    @JvmStatic
    fun isNotEmpty(value: CharSequence?): Boolean = !value.isNullOrEmpty()

    /** Puts [value] between [prefix] and [suffix], e.g. "(value)". */
    @JvmStatic
    fun wrap(value: String?, prefix: String, suffix: String): String = prefix + nullToEmpty(value) + suffix
}
