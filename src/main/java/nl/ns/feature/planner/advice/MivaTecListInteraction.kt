/*
 * Groups callbacks for refresh, earlier/later paging, trip selection and message dismissal; each
 * defaults to a no-op, so callers set only what they need.
 */
package nl.ns.feature.planner.advice

import nl.ns.core.travelplanner.domain.model.Trip

data class MivaTecListInteraction(
    val onRefresh: () -> Unit = {},
    val onEarlierClick: () -> Unit = {},
    val onLaterClick: () -> Unit = {},
    val onTripClick: (Trip) -> Unit = { _ -> },
    val onCloseOldTripsDeleteMessage: () -> Unit = {},
    val onWarningToastDismissed: () -> Unit = {},
)
