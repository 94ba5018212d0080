/*
 * Test legs for previews: the plain and cancelled legs as given, and two copies whose origin
 * departs five minutes after the planned time or two minutes before it.
 */
package nl.ns.component.planner.trip.content.time

import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_LEG_CANCELLED

internal object TripPreviewProviders {
    val leg1Preview = TEST_LEG

    val leg1Preview_Cancelled = TEST_LEG_CANCELLED

    /**
     * The origin's actual time is the planned time plus five minutes; with no planned time it
     * stays null.
     */
    val leg1Preview_Delay = TEST_LEG.copy(
        origin = TEST_LEG.origin.copy(actualDateTime = TEST_LEG.origin.plannedDateTime?.plusMinutes(5)),
    )

    val leg1Preview_Late = TEST_LEG.copy(
        origin = TEST_LEG.origin.copy(actualDateTime = TEST_LEG.origin.plannedDateTime?.minusMinutes(2)),
    )
}
