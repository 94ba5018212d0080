/*
 * Defines fixed composable lambdas: a tinted search icon, search headers without and with a sample
 * station query whose callbacks do nothing, and a header for a fixed year and month.
 */
package nl.ns.feature.disruptions.upcoming.elements

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import java.time.YearMonth
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTokens

/**
 * A null content description keeps accessibility services from announcing this icon as a separate
 * element.
 */
internal val searchIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(
            id = R.drawable.ic_nes_32x32_search
        ),
        contentDescription = null,
        tint = NesTokens.colors.brandTertiaryDefault
    )
}

internal val emptySearchHeader: @Composable () -> Unit = {
    SearchHeader(
        query = null,
        onSearchClick = {},
        onResetSearchClick = {}
    )
}

internal val searchHeaderWithQuery: @Composable () -> Unit = {
    val searchQuery = "Leiden Centraal"
    SearchHeader(
        query = searchQuery, onSearchClick = {}, onResetSearchClick = {}
    )
}

internal val yearMonthHeader: @Composable () -> Unit = {
    val yearMonth = YearMonth.of(2024, 3)
    YearMonthHeader(yearMonth)
}
