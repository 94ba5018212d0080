/*
 * Builds fixed sample renderings of four configure-order components: the footer, the inline
 * message, the travel-class section and the travel-date section. Each rendering is a composable
 * lambda kept as a val in a nested object, one object per component. Every private render function
 * calls its component with test model constants, sometimes changed through copy, and passes empty
 * callbacks. The output therefore depends only on those constants and the chosen screen state or
 * flags. Each lambda is created once when its object is initialized and only read afterwards, and
 * each footer render makes its own ScrollState at position 0.
 */
package nl.ns.feature.buytickets.ui.configureorder

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.lib.buytickets.domain.model.Button
import nl.ns.lib.buytickets.domain.model.HighlightBox
import nl.ns.lib.buytickets.domain.model.configureorder.TravelClass
import nl.ns.lib.buytickets.domain.model.configureorder.TEST_CONFIGURE_ORDER_FIXED_TRAVEL_CLASS
import nl.ns.lib.buytickets.domain.model.configureorder.TEST_CONFIGURE_ORDER_SELECTABLE_TRAVEL_CLASS
import nl.ns.lib.buytickets.domain.model.configureorder.TEST_CONFIGURE_TRIP_ORDER_SCREEN
import nl.ns.lib.buytickets.domain.model.configureorder.TEST_RETURN_DATE
import nl.ns.lib.buytickets.domain.model.configureorder.TEST_RETURN_ON_DIFFERENT_DATE_BUTTON
import nl.ns.lib.buytickets.domain.model.configureorder.TEST_TRAVEL_DATE_ONE_WAY
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.loader.NesSkeleton
import nl.ns.nessie.components.loader.NesSkeletonShape

// Preview content of the configure-order components, exposed as shared composable lambdas.
internal object ComposableSingletons {

    /**
     * Footer renderings, one for each ConfigureOrderScreenState variant used here, plus a skeleton
     * placeholder and a skeleton content column.
     */
    internal object ConfigureOrderFooterKt {

        /**
         * Passes the same price, buttons and callbacks as the loaded rendering, so any visual
         * difference between the two comes only from screenState being PriceLoading.
         */
        @Composable
        private fun renderLoadingPrice() {
            // ScrollState(0) is a fresh, unscrolled state, so the footer always sees itself at the
            // top of the content.
            ConfigureOrderFooter(
                scrollState = ScrollState(0),
                totalPrice = TEST_CONFIGURE_TRIP_ORDER_SCREEN.totalPrice,
                confirmButton = TEST_CONFIGURE_TRIP_ORDER_SCREEN.confirmButton,
                retryButton = TEST_CONFIGURE_TRIP_ORDER_SCREEN.retryButton,
                screenState = ConfigureOrderScreenState.PriceLoading,
                onOpenBottomSheetPriceBreakDown = {},
                onMakeTripOrder = {},
                onRetryButtonClick = {}
            )
        }

        @Composable
        private fun renderLoadedPrice() {
            ConfigureOrderFooter(
                scrollState = ScrollState(0),
                totalPrice = TEST_CONFIGURE_TRIP_ORDER_SCREEN.totalPrice,
                confirmButton = TEST_CONFIGURE_TRIP_ORDER_SCREEN.confirmButton,
                retryButton = TEST_CONFIGURE_TRIP_ORDER_SCREEN.retryButton,
                screenState = ConfigureOrderScreenState.PriceLoaded,
                onOpenBottomSheetPriceBreakDown = {},
                onMakeTripOrder = {},
                onRetryButtonClick = {}
            )
        }

        @Composable
        private fun renderUnknownPrice() {
            // Copies the test total with priceInCents set to 0, pairing a zero amount with
            // PriceUnknown; every other field of totalPrice stays as in the test screen.
            ConfigureOrderFooter(
                scrollState = ScrollState(0),
                totalPrice = TEST_CONFIGURE_TRIP_ORDER_SCREEN.totalPrice.copy(priceInCents = 0),
                confirmButton = TEST_CONFIGURE_TRIP_ORDER_SCREEN.confirmButton,
                retryButton = TEST_CONFIGURE_TRIP_ORDER_SCREEN.retryButton,
                screenState = ConfigureOrderScreenState.PriceUnknown,
                onOpenBottomSheetPriceBreakDown = {},
                onMakeTripOrder = {},
                onRetryButtonClick = {}
            )
        }

        @Composable
        private fun renderErrorPrice() {
            // Keeps the normal test price and buttons so the PriceError state is shown against
            // real-looking data, including the retry button that only this kind of state would
            // need.
            ConfigureOrderFooter(
                scrollState = ScrollState(0),
                totalPrice = TEST_CONFIGURE_TRIP_ORDER_SCREEN.totalPrice,
                confirmButton = TEST_CONFIGURE_TRIP_ORDER_SCREEN.confirmButton,
                retryButton = TEST_CONFIGURE_TRIP_ORDER_SCREEN.retryButton,
                screenState = ConfigureOrderScreenState.PriceError,
                onOpenBottomSheetPriceBreakDown = {},
                onMakeTripOrder = {},
                onRetryButtonClick = {}
            )
        }

        @Composable
        private fun renderConfirming() {
            // OrderConfirming keeps every other input identical to the loaded case, so this
            // rendering isolates how the footer reacts while an order is being confirmed.
            ConfigureOrderFooter(
                scrollState = ScrollState(0),
                totalPrice = TEST_CONFIGURE_TRIP_ORDER_SCREEN.totalPrice,
                confirmButton = TEST_CONFIGURE_TRIP_ORDER_SCREEN.confirmButton,
                retryButton = TEST_CONFIGURE_TRIP_ORDER_SCREEN.retryButton,
                screenState = ConfigureOrderScreenState.OrderConfirming,
                onOpenBottomSheetPriceBreakDown = {},
                onMakeTripOrder = {},
                onRetryButtonClick = {}
            )
        }

        @Composable
        private fun renderNotPossibleOrder() {
            // OrderNotPossible carries its own Button, separate from confirmButton and
            // retryButton; its url is null, so the button has no link to follow.
            ConfigureOrderFooter(
                scrollState = ScrollState(0),
                totalPrice = TEST_CONFIGURE_TRIP_ORDER_SCREEN.totalPrice,
                confirmButton = TEST_CONFIGURE_TRIP_ORDER_SCREEN.confirmButton,
                retryButton = TEST_CONFIGURE_TRIP_ORDER_SCREEN.retryButton,
                screenState = ConfigureOrderScreenState.OrderNotPossible(
                    Button(text = "You shall not pass!", url = null)
                ),
                onOpenBottomSheetPriceBreakDown = {},
                onMakeTripOrder = {},
                onRetryButtonClick = {}
            )
        }

        @Composable
        private fun renderSkeleton() {
            // Only a scroll state is needed here, because the skeleton shows no price or buttons
            // and takes no callbacks.
            ConfigureOrderFooterSkeleton(scrollState = ScrollState(0))
        }

        /**
         * Lays out a full-width divider above one row of two rounded skeleton blocks, giving the
         * rough footer shape while content loads; the paddingValues argument comes from the lambda
         * signature that calls this function.
         */
        @Composable
        private fun renderSkeletonColumn(paddingValues: PaddingValues) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                NesDivider(
                    modifier = Modifier.fillMaxWidth(),
                    type = NesDividerType.Default
                )
                // Horizontal padding of 16dp per side and vertical padding of 12dp frame the two
                // blocks; CenterVertically lines up the 32dp and 48dp blocks on their middles.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Both blocks use weight(1f), so they share evenly the width left after
                    // padding and the spacer. For example, a 360dp row minus 32dp of padding minus
                    // the 24dp spacer leaves 304dp, so each block is 152dp wide.
                    NesSkeleton(
                        modifier = Modifier
                            .weight(1f)
                            .height(32.dp),
                        shape = NesSkeletonShape.Rounded
                    )

                    // A fixed 24dp gap is taken out before the weighted blocks split the rest.
                    Spacer(modifier = Modifier.width(24.dp))

                    NesSkeleton(
                        modifier = Modifier
                            .weight(1f)
                            .height(48.dp),
                        shape = NesSkeletonShape.Rounded
                    )
                }
            }
        }

        /**
         * The JvmName annotation fixes the getter name seen on the JVM, so renaming the Kotlin
         * property does not change how the getter is found. This lambda alone takes PaddingValues,
         * matching a slot that hands padding to its content.
         */
        @get:JvmName("getLambda\$1548888700\$buytickets_release")
        val skeletonContentLambda: @Composable (PaddingValues) -> Unit = { paddingValues ->
            renderSkeletonColumn(paddingValues)
        }

        /**
         * Each val below wraps exactly one render function; the order of the vals does not matter,
         * since none depends on another.
         */
        @get:JvmName("getLambda\$1299789323\$buytickets_release")
        val priceLoadedLambda: @Composable () -> Unit = { renderLoadedPrice() }

        @get:JvmName("getLambda\$115317510\$buytickets_release")
        val priceLoadingLambda: @Composable () -> Unit = { renderLoadingPrice() }

        @get:JvmName("getLambda\$_2034776969\$buytickets_release")
        val orderConfirmingLambda: @Composable () -> Unit = { renderConfirming() }

        @get:JvmName("getLambda\$_1571234831\$buytickets_release")
        val priceErrorLambda: @Composable () -> Unit = { renderErrorPrice() }

        @get:JvmName("getLambda\$1398352824\$buytickets_release")
        val priceUnknownLambda: @Composable () -> Unit = { renderUnknownPrice() }

        @get:JvmName("getLambda\$_703193373\$buytickets_release")
        val orderNotPossibleLambda: @Composable () -> Unit = { renderNotPossibleOrder() }

        @get:JvmName("getLambda\$_880869460\$buytickets_release")
        val skeletonLambda: @Composable () -> Unit = { renderSkeleton() }
    }

    /**
     * Inline message rendering with both buttons null and empty click handlers, showing the
     * message without any actions.
     */
    internal object ConfigureOrderInlineMessageKt {

        @Composable
        private fun renderInlineMessage() {
            // Both button arguments are null, so this rendering covers only the case with no
            // primary or secondary action.
            ConfigureOrderInlineMessage(
                primaryButton = null,
                secondaryButton = null,
                onPrimaryButtonClick = {},
                onSecondaryButtonClick = {}
            )
        }

        @get:JvmName("getLambda\$_1109970827\$buytickets_release")
        val inlineMessageLambda: @Composable () -> Unit = { renderInlineMessage() }
    }

    /**
     * Travel-class renderings: selectable and fixed sets, each in a base and a changed form.
     */
    internal object ConfigureOrderTravelClassSectionKt {

        @Composable
        private fun renderSelectableSection() {
            // Uses the selectable test travel class unchanged, including whatever highlight box
            // and selected type it already holds.
            ConfigureOrderTravelClassSection(
                onTravelClassTypeChange = {},
                travelClass = TEST_CONFIGURE_ORDER_SELECTABLE_TRAVEL_CLASS
            )
        }

        @Composable
        private fun renderFixedAltSection() {
            // The fixed test class with its explainer removed, for comparison with the unchanged
            // fixed rendering.
            ConfigureOrderTravelClassSection(
                onTravelClassTypeChange = {},
                travelClass = TEST_CONFIGURE_ORDER_FIXED_TRAVEL_CLASS.copy(explainer = null)
            )
        }

        @Composable
        private fun renderFirstClassSection() {
            // Removes the highlight box and forces FIRST_CLASS as the selected type;
            // onTravelClassTypeChange is empty, so tapping another class leaves the selection
            // unchanged.
            ConfigureOrderTravelClassSection(
                onTravelClassTypeChange = {},
                travelClass = TEST_CONFIGURE_ORDER_SELECTABLE_TRAVEL_CLASS.copy(
                    highlightBox = null,
                    selectedType = TravelClass.FIRST_CLASS
                )
            )
        }

        @Composable
        private fun renderFixedSection() {
            ConfigureOrderTravelClassSection(
                onTravelClassTypeChange = {},
                travelClass = TEST_CONFIGURE_ORDER_FIXED_TRAVEL_CLASS
            )
        }

        /**
         * The JvmName on each getter keeps its JVM name stable; the number inside each name is
         * used only as part of that name.
         */
        @get:JvmName("getLambda\$_1346898552\$buytickets_release")
        val firstClassSectionLambda: @Composable () -> Unit = { renderFirstClassSection() }

        @get:JvmName("getLambda\$1852448880\$buytickets_release")
        val selectableSectionLambda: @Composable () -> Unit = { renderSelectableSection() }

        @get:JvmName("getLambda\$_673168674\$buytickets_release")
        val fixedSectionLambda: @Composable () -> Unit = { renderFixedSection() }

        @get:JvmName("getLambda\$_116594238\$buytickets_release")
        val fixedAltSectionLambda: @Composable () -> Unit = { renderFixedAltSection() }
    }

    /**
     * Travel-date renderings; where isPartOfMultiModalTripPlan or isAltSelectDateButton is left
     * out, the component's own parameter default applies.
     */
    internal object ConfigureOrderTravelDateSectionKt {
        @Composable
        private fun renderReturnOnDifferentDateWide() {
            // The wide variant sets only isAltSelectDateButton to true and leaves
            // isPartOfMultiModalTripPlan at its default.
            ConfigureOrderTravelDateSection(
                orderDate = TEST_RETURN_ON_DIFFERENT_DATE_BUTTON,
                isAltSelectDateButton = true
            )
        }

        @Composable
        private fun renderReturnOnDifferentDateAlt() {
            // Same date button as the wide variant, but isPartOfMultiModalTripPlan is explicitly
            // false.
            ConfigureOrderTravelDateSection(
                orderDate = TEST_RETURN_ON_DIFFERENT_DATE_BUTTON,
                isPartOfMultiModalTripPlan = false,
                isAltSelectDateButton = true
            )
        }

        @Composable
        private fun renderOneWayDate() {
            ConfigureOrderTravelDateSection(
                orderDate = TEST_TRAVEL_DATE_ONE_WAY,
                isPartOfMultiModalTripPlan = false
            )
        }

        @Composable
        private fun renderOneWayDateMinimal() {
            // Passes only the order date, so both flags take their defaults; this is the baseline
            // for the other one-way renderings.
            ConfigureOrderTravelDateSection(
                orderDate = TEST_TRAVEL_DATE_ONE_WAY
            )
        }

        @Composable
        private fun renderOneWayDateWithError() {
            // Adds an error message through copy while keeping the rest of the one-way date, so
            // the section shows its error text under otherwise normal data.
            ConfigureOrderTravelDateSection(
                orderDate = TEST_TRAVEL_DATE_ONE_WAY.copy(errorMessage = "The travel date you have selected earlier is not valid anymore. Choose another date."),
                isPartOfMultiModalTripPlan = false
            )
        }

        @Composable
        private fun renderReturnDateCompact() {
            // isAltSelectDateButton is explicitly false and isPartOfMultiModalTripPlan uses its
            // default; renderReturnDate differs from this only by setting that flag to false.
            ConfigureOrderTravelDateSection(
                orderDate = TEST_RETURN_DATE,
                isAltSelectDateButton = false
            )
        }

        @Composable
        private fun renderOneWayDateWithHighlight() {
            // Attaches a HighlightBox with a title, text and accessibility label but a null url,
            // so the box has no link to open.
            ConfigureOrderTravelDateSection(
                orderDate = TEST_TRAVEL_DATE_ONE_WAY.copy(
                    highlightBox = HighlightBox(
                        title = "Saver Fare Deal",
                        text = "There might be a discount for your future trip. Plan your trip in the planner to see if a Saver Fare Deal is available.",
                        accessibility = "info",
                        url = null
                    )
                ),
                isPartOfMultiModalTripPlan = false
            )
        }

        @Composable
        private fun renderReturnOnDifferentDateCompact() {
            // Sets isPartOfMultiModalTripPlan to false and leaves isAltSelectDateButton at its
            // default, unlike the wide and alt variants that set it to true.
            ConfigureOrderTravelDateSection(
                orderDate = TEST_RETURN_ON_DIFFERENT_DATE_BUTTON,
                isPartOfMultiModalTripPlan = false
            )
        }

        @Composable
        private fun renderReturnDate() {
            ConfigureOrderTravelDateSection(
                orderDate = TEST_RETURN_DATE,
                isPartOfMultiModalTripPlan = false,
                isAltSelectDateButton = false
            )
        }

        @Composable
        private fun renderReturnOnDifferentDateDefault() {
            // With both flags at their defaults, this is the baseline for the three other
            // return-on-different-date renderings.
            ConfigureOrderTravelDateSection(
                orderDate = TEST_RETURN_ON_DIFFERENT_DATE_BUTTON
            )
        }

        /**
         * Each val maps one lambda to one render function above; none takes parameters, so every
         * call produces the same fixed rendering.
         */
        @get:JvmName("getLambda\$250710736\$buytickets_release")
        val oneWayDateMinimalLambda: @Composable () -> Unit = { renderOneWayDateMinimal() }

        @get:JvmName("getLambda\$_194593956\$buytickets_release")
        val returnOnDifferentDateDefaultLambda: @Composable () -> Unit = { renderReturnOnDifferentDateDefault() }

        @get:JvmName("getLambda\$_1773913996\$buytickets_release")
        val returnDateCompactLambda: @Composable () -> Unit = { renderReturnDateCompact() }

        @get:JvmName("getLambda\$1667630656\$buytickets_release")
        val returnOnDifferentDateWideLambda: @Composable () -> Unit = { renderReturnOnDifferentDateWide() }

        @get:JvmName("getLambda\$920817916\$buytickets_release")
        val oneWayDateLambda: @Composable () -> Unit = { renderOneWayDate() }

        @get:JvmName("getLambda\$_1040102152\$buytickets_release")
        val oneWayDateWithErrorLambda: @Composable () -> Unit = { renderOneWayDateWithError() }

        @get:JvmName("getLambda\$_1313548920\$buytickets_release")
        val returnOnDifferentDateCompactLambda: @Composable () -> Unit = { renderReturnOnDifferentDateCompact() }

        @get:JvmName("getLambda\$_1295822463\$buytickets_release")
        val oneWayDateWithHighlightLambda: @Composable () -> Unit = { renderOneWayDateWithHighlight() }

        @get:JvmName("getLambda\$_1153383992\$buytickets_release")
        val returnDateLambda: @Composable () -> Unit = { renderReturnDate() }

        @get:JvmName("getLambda\$2104630636\$buytickets_release")
        val returnOnDifferentDateAltLambda: @Composable () -> Unit = { renderReturnOnDifferentDateAlt() }
    }
}
