/*
 * Renders the co-travel discount home screen widget in two sample states: one active card and
 * several active cards. Each lambda wraps the widget in NesTheme and in a box with a tinted
 * background and widget spacing on three sides, then passes a fixed state and a click handler that
 * does nothing.
 */
package nl.ns.feature.cotraveldiscount.activewidget.homescreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import nl.ns.component.widgets.R
import nl.ns.lib.cotraveldiscount.domain.model.CoTravelDiscountState
import nl.ns.lib.cotraveldiscount.domain.model.OVChipCardNumber
import nl.ns.nessie.theme.NesTheme

/**
 * Each lambda is held once as a val on this object, so every caller shares the same instance.
 */
internal object ActiveCoTravelDiscountHomeScreenWidgetComposableSingletons {

    // Preview content: widget for a single active card
    internal val lambda1: @Composable () -> Unit = {
        NesTheme {
            // A fixed sample card number with a null endDate gives the single-card state without
            // an end date.
            val singleCard = CoTravelDiscountState.Active.SingleCard(
                cardNumber = OVChipCardNumber("3528 0000 0000 1234"),
                endDate = null,
            )
            // Top padding is zero while the other sides use the widget spacing, so the widget sits
            // flush against the top edge.
            Box(
                modifier = Modifier
                    .background(NesTheme.colors.bgTintPrimary)
                    .padding(
                        start = dimensionResource(R.dimen.mijn_ns_widget_spacing),
                        top = 0.dp,
                        end = dimensionResource(R.dimen.mijn_ns_widget_spacing),
                        bottom = dimensionResource(R.dimen.mijn_ns_widget_spacing),
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                ActiveCoTravelDiscountHomeScreenWidget(
                    state = singleCard,
                    onClick = remember { {} },
                )
            }
        }
    }

    // Preview content: widget for multiple active cards
    internal val lambda2: @Composable () -> Unit = {
        NesTheme {
            // WithMultipleCards is used as a value with no constructor call, so this state carries
            // no card number or end date.
            val multipleCards = CoTravelDiscountState.Active.WithMultipleCards
            // This box repeats the single-card box exactly, so any spacing or background change
            // must be made in both.
            Box(
                modifier = Modifier
                    .background(NesTheme.colors.bgTintPrimary)
                    .padding(
                        start = dimensionResource(R.dimen.mijn_ns_widget_spacing),
                        top = 0.dp,
                        end = dimensionResource(R.dimen.mijn_ns_widget_spacing),
                        bottom = dimensionResource(R.dimen.mijn_ns_widget_spacing),
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                ActiveCoTravelDiscountHomeScreenWidget(
                    state = multipleCards,
                    onClick = remember { {} },
                )
            }
        }
    }
}
