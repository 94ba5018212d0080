/*
 * Builds four themed preview compositions: two of the co-travel discount card and two of the
 * home-screen widget. Each is a stored composable lambda that only calls a matching content
 * function. That function wraps the component in NesTheme and a Box tinted with the theme's
 * bgTintPrimary colour. The Box is padded on start, end and bottom by the same
 * mijn_ns_widget_spacing dimension. Every onClick is one of the no-op callback objects, so tapping
 * a preview has no effect.
 */
package nl.ns.component.widgets.mijnns.compose.cotraveldiscount

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import nl.ns.component.widgets.R
import nl.ns.lib.cotraveldiscount.domain.model.CoTravelDiscountState
import nl.ns.lib.cotraveldiscount.domain.model.OVChipCardNumber
import nl.ns.nessie.theme.NesTheme

object ComposableSingletons {

    /**
     * Card previews; the two differ only in the State passed and which no-op object receives
     * clicks.
     */
    object ActiveCoTravelDiscountCardKt {

        /**
         * Held in this object, so every read returns the same lambda instance; invoking it renders
         * activeCardPreviewContent inside the caller's composition.
         */
        val activeCardPreviewLambda : @Composable () -> Unit = @Composable {
            activeCardPreviewContent()
        }

        @Composable
        fun activeCardPreviewContent() {
            // NesTheme is entered before the Box so that NesTheme.colors.bgTintPrimary below is
            // read under this theme.
            NesTheme {
                // Background comes before padding in the modifier chain, so the tint also fills
                // the padded margin. Top padding is left at zero, so with TopStart alignment the
                // card touches the top edge.
                Box(
                    Modifier
                        .background(NesTheme.colors.bgTintPrimary)
                        .padding(
                            start = dimensionResource(id = R.dimen.mijn_ns_widget_spacing),
                            end = dimensionResource(id = R.dimen.mijn_ns_widget_spacing),
                            bottom = dimensionResource(id = R.dimen.mijn_ns_widget_spacing),
                        ),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Active card whose taps are ignored.
                    ActiveCoTravelDiscountCard(
                        state = State.Active,
                        onClick = ActiveCoTravelDiscountCardActiveNoOpCallback,
                    )
                }
            }
        }

        /**
         * Same pattern as activeCardPreviewLambda, rendering the loading card instead.
         */
        val loadingCardPreviewLambda: @Composable () -> Unit = @Composable {
            loadingCardPreviewContent()
        }

        @Composable
        fun loadingCardPreviewContent() {
            NesTheme {
                Box(
                    Modifier
                        .background(NesTheme.colors.bgTintPrimary)
                        .padding(
                            start = dimensionResource(id = R.dimen.mijn_ns_widget_spacing),
                            end = dimensionResource(id = R.dimen.mijn_ns_widget_spacing),
                            bottom = dimensionResource(id = R.dimen.mijn_ns_widget_spacing),
                        ),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Identical to the active preview except for State.Loading and its own no-op
                    // object.
                    ActiveCoTravelDiscountCard(
                        state = State.Loading,
                        onClick = ActiveCoTravelDiscountCardLoadingNoOpCallback,
                    )
                }
            }
        }
    }

    /**
     * Widget previews, which take CoTravelDiscountState values rather than the card's State.
     */
    object ActiveCoTravelDiscountHomeScreenWidgetKt {

        val activeWidgetPreviewLambda : @Composable () -> Unit = @Composable {
            activeWidgetPreviewContent()
        }

        @Composable
        fun activeWidgetPreviewContent() {
            NesTheme {
                Box(
                    Modifier
                        .background(NesTheme.colors.bgTintPrimary)
                        .padding(
                            start = dimensionResource(id = R.dimen.mijn_ns_widget_spacing),
                            end = dimensionResource(id = R.dimen.mijn_ns_widget_spacing),
                            bottom = dimensionResource(id = R.dimen.mijn_ns_widget_spacing),
                        ),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Active single-card state built from a fixed OVChipCardNumber, with null
                    // passed as the second positional argument.
                    ActiveCoTravelDiscountHomeScreenWidget(
                        state = CoTravelDiscountState.Active.SingleCard(
                            cardNumber = OVChipCardNumber("3528000000001234"),
                            null,
                        ),
                        onClick = ActiveCoTravelDiscountHomeScreenWidgetActiveNoOpCallback,
                    )
                }
            }
        }

        /**
         * Same stored-lambda pattern, delegating to loadingWidgetPreviewContent.
         */
        val loadingWidgetPreviewLambda: @Composable () -> Unit = @Composable {
            loadingWidgetPreviewContent()
        }

        @Composable
        fun loadingWidgetPreviewContent() {
            NesTheme {
                Box(
                    Modifier
                        .background(NesTheme.colors.bgTintPrimary)
                        .padding(
                            start = dimensionResource(id = R.dimen.mijn_ns_widget_spacing),
                            end = dimensionResource(id = R.dimen.mijn_ns_widget_spacing),
                            bottom = dimensionResource(id = R.dimen.mijn_ns_widget_spacing),
                        ),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Passes CoTravelDiscountState.Active.WithMultipleCards, referenced without
                    // constructor arguments, together with the loading-widget no-op callback.
                    ActiveCoTravelDiscountHomeScreenWidget(
                        state = CoTravelDiscountState.Active.WithMultipleCards,
                        onClick = ActiveCoTravelDiscountHomeScreenWidgetLoadingNoOpCallback,
                    )
                }
            }
        }
    }
}
