package nl.ns.component.planner.options

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.time.LocalDateTime
import nl.ns.component.common.compose.LocalClock
import nl.ns.component.common.compose.ProvideClock
import nl.ns.lib.mivatec.domain.model.Terminus
import nl.ns.lib.mivatec.domain.tooltip.FeatureTip
import nl.ns.lib.travelplanner.domain.TEST_DEPARTURE_TIME
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTokens

// Preview content with a fixed departure time from the origin.
internal val originPreview: @Composable () -> Unit = {
    Surface(color = NesTokens.colors.brandPrimaryAlt) {
        // Uses the fixed test departure time, so this preview looks the same on every render.
        PlanDateAndOptions(
            modifier = Modifier.padding(8.dp),
            count = 1,
            time = TEST_DEPARTURE_TIME.toLocalDateTime(),
            terminus = Terminus.ORIGIN,
            interaction = dummyInteraction,
        )
    }
}

// Preview content with the current time of the provided clock, arriving at the destination.
internal val destinationPreview: @Composable () -> Unit = {
    ProvideClock {
        Surface(color = NesTokens.colors.brandPrimaryAlt) {
            // Takes its value from LocalClock inside ProvideClock, so this preview shows whatever
            // time that clock gives rather than a fixed one.
            PlanDateAndOptions(
                modifier = Modifier.padding(8.dp),
                count = 0,
                time = LocalDateTime.now(LocalClock.current),
                terminus = Terminus.DESTINATION,
                interaction = dummyInteraction,
            )
        }
    }
}

// Preview content showing the price/time deal feature tip.
internal val tipBoxPreview: @Composable () -> Unit = {
    Surface(color = NesTokens.colors.brandPrimaryAlt) {
        // The fixed height of 108 dp leaves room for the tip around the component; in the
        // dismissible variant the top padding pushes it down instead of aligning it.
        Box(
            modifier = Modifier
                .height(108.dp)
                .padding(NesLayout.spacing2),
        ) {
            // Gets no time or terminus, so the tip preview relies on the defaults of
            // PlanDateAndOptions.
            PlanDateAndOptions(
                modifier = Modifier.align(Alignment.TopCenter),
                tip = FeatureTip.PriceTimeDeal,
                interaction = dummyInteraction,
            )
        }
    }
}

// Preview content showing the dismissible price/time deal feature tip.
internal val dismissibleTipPreview: @Composable () -> Unit = {
    Surface(color = NesTokens.colors.brandPrimaryAlt) {
        Box(
            modifier = Modifier
                .height(108.dp)
                .padding(NesLayout.spacing2),
        ) {
            // Sets tipDismissible, so the tip can be closed and onFeatureTipDismissed is called on
            // dummyInteraction.
            PlanDateAndOptions(
                modifier = Modifier.padding(top = NesLayout.spacing10),
                tip = FeatureTip.PriceTimeDeal,
                tipDismissible = true,
                interaction = dummyInteraction,
            )
        }
    }
}
