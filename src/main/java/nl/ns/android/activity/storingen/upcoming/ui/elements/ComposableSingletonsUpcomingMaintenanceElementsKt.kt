/*
 * Holds composable lambdas for the upcoming maintenance elements: a themed search icon, search
 * headers with and without a query, and a month header. Each is stored as a val in an object, so
 * it is created once and reused.
 */
package nl.ns.android.activity.storingen.upcoming.ui.elements

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import java.time.YearMonth
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTheme

@Suppress("ktlint:standard:property-naming")
internal object `ComposableSingletons$UpcomingMaintenanceElementsKt` {
    /**
     * Because contentDescription is null, accessibility services treat the icon as decorative.
     */
    internal val lambda_1: @Composable () -> Unit =
        {
            Icon(
                painter = painterResource(R.drawable.ic_nes_32x32_search),
                contentDescription = null,
                tint = NesTheme.colors.textCtaDefault,
            )
        }

    /**
     * Both callbacks are empty, so taps on this header do nothing.
     */
    internal val lambda_2: @Composable () -> Unit =
        {
            SearchHeader(query = null, onSearchClick = {}, onResetSearchClick = {})
        }

    internal val lambda_3: @Composable () -> Unit =
        {
            SearchHeader(query = "Leiden Centraal", onSearchClick = {}, onResetSearchClick = {})
        }

    internal val lambda_4: @Composable () -> Unit =
        {
            val month = YearMonth.of(2024, 3)
            YearMonthHeader(month)
        }
}
