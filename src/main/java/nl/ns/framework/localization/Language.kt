/*
 * Fixes the two supported languages and maps any stored or device language code onto one of them,
 * with Dutch as the fallback.
 */
package nl.ns.framework.localization

/**
 * A language the app is offered in. [code] is the ISO 639-1 code sent to the backends,
 * [description] the name of the language in that language.
 */
enum class Language(val code: String, val description: String) {
    NL("nl", "Nederlands"),
    EN("en", "English");

    /**
     * True only for NL; every other entry, now only EN, counts as not Dutch.
     */
    val isDutch: Boolean
        get() = this == NL

    /**
     * A null code also gives NL, and the match ignores case, so "EN" gives EN.
     */
    companion object {
        /**
         * Any code other than "en", including an empty one, gives Dutch.
         */
        fun fromCode(code: String?): Language = if (code.equals(EN.code, ignoreCase = true)) EN else NL
    }
}
