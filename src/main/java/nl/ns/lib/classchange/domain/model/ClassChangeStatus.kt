/*
 * Holds at most one ClassChangeScreen, because screen may be null.
 */
package nl.ns.lib.classchange.domain.model

data class ClassChangeStatus(
    val screen: ClassChangeScreen?,
)
