/*
 * App themes with persisted integer ids. Unknown ids fall back to SYSTEM.
 */
package nl.ns.framework.theme

enum class Theme(val id: Int) {

    SYSTEM(0),
    LIGHT(1),
    DARK(2),
    ;

    companion object {

        fun fromId(
            appThemeId: Int,
        ): Theme {
            return entries.find { it.id == appThemeId } ?: SYSTEM
        }
    }
}
