/*
 * Card activity: active, or inactive with an optional description.
 */
package nl.ns.component.mijnns.cards

import nl.ns.framework.localization.ResString

sealed interface Status {
    data object Active : Status

    data class InActive(
        val description: ResString? = null,
    ) : Status
}
