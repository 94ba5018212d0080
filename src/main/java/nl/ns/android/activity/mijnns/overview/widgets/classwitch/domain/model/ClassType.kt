/*
 * Enum of the two class types; toString returns the code, so string templates yield "1" or "2".
 */
package nl.ns.android.activity.mijnns.overview.widgets.classwitch.domain.model

enum class ClassType(val code: String) {
    FIRST_CLASS("1"),
    SECOND_CLASS("2");

    override fun toString(): String {
        return code
    }
}
