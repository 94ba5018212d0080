/*
 * Wraps the screen to show after a class change, and that screen may be null, so callers must
 * handle its absence.
 */
package nl.ns.lib.classchange.domain.model

data class ExecuteClassChangeResult(
    val screen: ExecuteClassChangeResultScreen?,
)
