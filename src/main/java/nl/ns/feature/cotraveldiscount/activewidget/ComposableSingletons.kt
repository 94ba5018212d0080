/*
 * Builds two fixed preview composables that each put ActiveCoTravelDiscountCard inside NesTheme
 * and a padded Box with the primary tint background. The first passes State.Active and the second
 * passes State.Loading, and both give the card an empty remove callback. The private vals are
 * created once when the object initialises, and the backtick-named getters hand callers those same
 * instances.
 */
package nl.ns.feature.cotraveldiscount.activewidget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import nl.ns.component.widgets.R
import nl.ns.nessie.theme.NesTheme

// Widget preview content for the active and loading card states
@Suppress("ktlint:standard:class-naming")
internal object ComposableSingletons {
    /**
     * Renders the Active state; the empty onRemoveClick means pressing remove does nothing here.
     */
    private val lambda1: @Composable () -> Unit =
        @Composable {
            NesTheme {
                // Start, end and bottom share one spacing dimension, while the top stays unpadded,
                // so the card sits flush against the top edge, in line with TopStart alignment.
                Box(
                    modifier =
                        Modifier
                            .background(NesTheme.colors.bgTintPrimary)
                            .padding(
                                start = dimensionResource(R.dimen.mijn_ns_widget_spacing),
                                end = dimensionResource(R.dimen.mijn_ns_widget_spacing),
                                bottom = dimensionResource(R.dimen.mijn_ns_widget_spacing),
                            ),
                    contentAlignment = Alignment.TopStart,
                ) {
                    ActiveCoTravelDiscountCard(
                        state = State.Active,
                        onRemoveClick = {},
                    )
                }
            }
        }
    /**
     * Same layout as lambda1, changing only the state to Loading.
     */
    private val lambda2: @Composable () -> Unit =
        @Composable {
            NesTheme {
                Box(
                    modifier =
                        Modifier
                            .background(NesTheme.colors.bgTintPrimary)
                            .padding(
                                start = dimensionResource(R.dimen.mijn_ns_widget_spacing),
                                end = dimensionResource(R.dimen.mijn_ns_widget_spacing),
                                bottom = dimensionResource(R.dimen.mijn_ns_widget_spacing),
                            ),
                    contentAlignment = Alignment.TopStart,
                ) {
                    ActiveCoTravelDiscountCard(
                        state = State.Loading,
                        onRemoveClick = {},
                    )
                }
            }
        }

    /**
     * Each read returns the stored lambda rather than creating a new one.
     */
    val `lambda-1` get() = lambda1
    val `lambda-2` get() = lambda2
}
