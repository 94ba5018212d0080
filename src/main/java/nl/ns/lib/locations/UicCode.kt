/*
 * Wraps a numeric UIC code. The String factories parse with toInt and throw NumberFormatException
 * on text such as "abc", while the OrNull variants return null for it instead. The two of
 * overloads differ by parameter type, so Java can call both.
 */
package nl.ns.lib.locations

/**
 * UIC code of a station.
 */
@JvmInline
value class UicCode(val value: Int) {

    companion object {
        fun Int.toUicCode() = UicCode(this)

        fun String.toUicCodeOrNull() = toIntOrNull()?.let { UicCode(it) }

        fun String.toUicCode() = UicCode(this.toInt())

        @JvmName("of")
        fun toUicCode(code: Int) = UicCode(code)

        @JvmName("of")
        fun toUicCode(code: String) = code.toUicCode()

        @JvmName("ofOrNull")
        fun toUicCodeOrNull(code: String) = code.toUicCodeOrNull()
    }

}
