/*
 * Holds one preview lambda that renders OvFietsRideSummary for a fixed Rental and a default
 * OvFietsRideSummaryInteraction.
 */
package nl.ns.component.widgets.mijnns.compose.ovfiets

import androidx.compose.runtime.Composable
import java.time.LocalDateTime
import java.time.Month
import nl.ns.lib.ovfiets.domain.model.Rental

/**
 * Rental takes all twelve values positionally, so this call must be updated whenever the order of
 * its constructor parameters changes.
 */
internal object `ComposableSingletons$OvFietsRideSummaryKt` {

    // Preview of the ride summary
    internal val `lambda$1613448927`: @Composable () -> Unit = {
        OvFietsRideSummary(
            Rental(
                2,
                "123",
                1,
                LocalDateTime.of(2023, Month.APRIL, 7, 12, 30),
                "Utrecht",
                true,
                false,
                false,
                null,
                "",
                null,
                true,
            ),
            OvFietsRideSummaryInteraction(),
        )
    }
}
