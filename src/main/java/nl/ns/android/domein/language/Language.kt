/*
 * Supported languages, each with a display name that also serves as its stored value.
 */
package nl.ns.android.domein.language

enum class Language(val description: String) {
    NL("Nederlands"),
    EN("English");

    companion object {
        fun fromValue(value: String): Language {
            // The match is exact on description, so any other text yields NL.
            return Language.values().find { it.description == value } ?: Language.NL
        }
    }
}
