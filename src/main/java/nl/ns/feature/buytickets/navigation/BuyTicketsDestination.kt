/*
 * Registers the buy-tickets screens as type-safe Compose navigation destinations and turns each
 * route's arguments back into screen inputs. Each NavGraphBuilder extension calls composable with
 * a route type and passes the back stack entry to a private composable. That composable reads the
 * route object with toRoute, decodes any JSON string field with a kotlinx serializer, wraps raw
 * ids in domain value types and calls the matching screen. Whoever navigates here must encode
 * those strings with the same serializer, because decoding throws when the destination composes.
 */
package nl.ns.feature.buytickets.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import java.time.LocalDate
import nl.ns.component.bottomnavigation.BottomNavigationManager
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import nl.ns.feature.buytickets.ui.configureorder.proposition.ConfigurePropositionOrderScreen
import nl.ns.feature.buytickets.ui.configureorder.trip.ConfigureTripOrderScreen
import nl.ns.feature.buytickets.ui.orderconfirmation.OrderConfirmationScreen
import nl.ns.feature.buytickets.ui.payment.ReviewAndPaymentScreen
import nl.ns.feature.buytickets.ui.personalinfo.PersonalInfoScreen
import nl.ns.feature.buytickets.ui.processorder.BuyTicketsProcessOrderScreen
import nl.ns.feature.buytickets.ui.shop.ShopScreen
import nl.ns.feature.buytickets.ui.shop.propositiondetails.PropositionDetailsScreen
import nl.ns.feature.buytickets.ui.tripfares.TripFaresScreen
import nl.ns.lib.buytickets.domain.model.CtxRecon
import nl.ns.lib.buytickets.domain.model.OrderConfirmationScreen
import nl.ns.lib.buytickets.domain.model.OrderId
import nl.ns.lib.buytickets.domain.model.OrderNumber
import nl.ns.lib.buytickets.domain.model.PersonalInfoScreen
import nl.ns.lib.buytickets.domain.model.PropositionId
import nl.ns.lib.buytickets.domain.model.ReviewAndPaymentScreen
import nl.ns.lib.buytickets.domain.model.RouteSelection
import nl.ns.lib.buytickets.domain.model.configureorder.CoTravelDiscountCode
import nl.ns.lib.buytickets.domain.usecase.ProcessOrderScreenTexts
import nl.ns.lib.buytickets.legacy.domain.model.Proposition
import nl.ns.lib.travelplanner.domain.model.TripFare

@Composable
private fun AnimatedContentScope.tripFaresScreen(backStackEntry: NavBackStackEntry) {
    val data = backStackEntry.toRoute<TripFares>()
    // Json is the default instance, so a key absent from the target model makes decoding throw
    // instead of being ignored.
    val json = Json
    // The string holds a JSON array decoded element by element, so an empty array yields an empty
    // list of fares.
    val tripFares = json.decodeFromString(ListSerializer(TripFare.serializer()), data.tripFaresEncodedJsonString)
    TripFaresScreen(tripFares = tripFares)
}

@Composable
private fun AnimatedContentScope.propositionDetailsScreen(backStackEntry: NavBackStackEntry) {
    val data = backStackEntry.toRoute<PropositionDetails>()
    val json = Json
    // The details are decoded inline while building the call, so a malformed string fails before
    // the screen is created.
    PropositionDetailsScreen(
        propositionId = PropositionId(data.propositionId),
        propositionTitle = data.propositionTitle,
        propositionSkeletonLoadingSize = data.propositionSkeletonLoadingSize,
        propositionDetails = json.decodeFromString(Proposition.Details.serializer(), data.propositionDetailsEncodedString)
    )
}

@Composable
private fun AnimatedContentScope.personalInfoScreen(
    backStackEntry: NavBackStackEntry
) {
    val data = backStackEntry.toRoute<PersonalInfo>()

    val json = Json

    val decodedData = json.decodeFromString(
        PersonalInfoScreen.serializer(),
        data.personalInfoScreenJsonEncodedString
    )

    // Arguments are positional: the route's buying flow first, then the decoded screen model.
    PersonalInfoScreen(data.buyingFlow, decodedData)
}

@Composable
private fun AnimatedContentScope.processOrderScreen(
    backStackEntry: NavBackStackEntry
) {
    val processOrderRoute = backStackEntry.toRoute<ProcessOrder>()
    val json = Json
    // The texts field is optional; when the route carries null, no decoding happens and the screen
    // receives null texts.
    val decodedData = processOrderRoute.processOrderScreenJsonEncodedString?.let {
        json.decodeFromString(ProcessOrderScreenTexts.serializer(), it)
    }
    // Order id and number arrive as raw route values and are wrapped here so the screen only sees
    // the domain types.
    BuyTicketsProcessOrderScreen(
        texts = decodedData,
        orderId = OrderId(processOrderRoute.orderId),
        orderNumber = OrderNumber(processOrderRoute.orderNumber)
    )
}

@Composable
private fun AnimatedContentScope.configureTripOrderScreen(
    backStackEntry: NavBackStackEntry
) {
    val data = backStackEntry.toRoute<ConfigureTripOrder>()

    // This route carries a single value, wrapped unchanged in CtxRecon without any decoding step.
    ConfigureTripOrderScreen(ctxRecon = CtxRecon(data.ctxRecon))
}

@Composable
private fun AnimatedContentScope.reviewAndPaymentFailedScreen(backStackEntry: NavBackStackEntry) {
    val data = backStackEntry.toRoute<ReviewAndPaymentFailed>()

    val json = Json

    // Decodes the same ReviewAndPaymentScreen model as the regular review route, so both routes
    // accept one encoded payload format.
    val decodedData = json.decodeFromString(
        ReviewAndPaymentScreen.serializer(),
        data.reviewAndPaymentScreenJsonEncodedString
    )

    // The failed-payment route has no buying flow field, so a fixed value is passed; the flow can
    // only be closed from here, not stepped back.
    ReviewAndPaymentScreen(
        "unknown",
        decodedData,
        showNavigationBack = false,
        showNavigationClose = true
    )
}

@Composable
private fun AnimatedContentScope.configurePropositionOrderScreen(
    backStackEntry: NavBackStackEntry
) {
    val data = backStackEntry.toRoute<ConfigurePropositionOrder>()

    // Optional route fields stay null when absent; the code, the date and the route selection are
    // each built only from non-null values.
    ConfigurePropositionOrderScreen(
        propositionId = PropositionId(data.propositionId),
        coTravelDiscountCode = data.coTravelDiscountCode?.let { CoTravelDiscountCode(it) },
        propositionTitle = data.propositionTitle,
        propositionSkeletonLoadingSize = data.propositionSkeletonLoadingSize,
        travelDate = data.travelDate?.let { LocalDate.parse(it) },
        // A route is only selected when both departure and arrival are known
        routeSelection = data.departureUicCdCode?.let { departure ->
            data.arrivalUicCdCode?.let { arrival ->
                RouteSelection(
                    departure,
                    arrival
                )
            }
        },
        buyingFlow = data.buyingFlow
    )
}

/**
 * Declared internal while the other screen functions here are private, so it can be called from
 * elsewhere in the module.
 */
@Composable
internal fun AnimatedContentScope.reviewAndPaymentScreen(backStackEntry: NavBackStackEntry) {
    val data = backStackEntry.toRoute<ReviewAndPayment>()
    val json = Json
    val decodedData = json.decodeFromString(
        ReviewAndPaymentScreen.serializer(),
        data.reviewAndPaymentScreenJsonEncodedString
    )

    // Unlike the failed variant, this route supplies its own buying flow and lets the user step
    // back to the previous screen.
    ReviewAndPaymentScreen(
        data.buyingFlow,
        decodedData,
        showNavigationBack = true,
        showNavigationClose = true
    )
}

@Composable
private fun AnimatedContentScope.orderConfirmationScreen(
    backStackEntry: NavBackStackEntry
) {
    val data = backStackEntry.toRoute<OrderConfirmation>()

    val json = Json
    val decodedData =
        json.decodeFromString(
            OrderConfirmationScreen.serializer(),
            data.orderConfirmationScreenJsonEncodedString
        )

    // Receives the order identifiers both as wrapped values and inside the decoded confirmation
    // model passed alongside.
    OrderConfirmationScreen(
        orderId = OrderId(data.orderId),
        orderNumber = OrderNumber(data.orderNumber),
        orderConfirmationScreen = decodedData
    )
}

/**
 * Each registration below ties one serializable route type to its screen function; the graph needs
 * them added before navigating to that route.
 */
internal fun NavGraphBuilder.tripFares() = composable<TripFares> { tripFaresScreen(it) }

internal fun NavGraphBuilder.propositionDetails() = composable<PropositionDetails> { propositionDetailsScreen(it) }

internal fun NavGraphBuilder.personalInfo() = composable<PersonalInfo> { personalInfoScreen(it) }

internal fun NavGraphBuilder.processOrder() = composable<ProcessOrder> { processOrderScreen(it) }

internal fun NavGraphBuilder.configureTripOrder() = composable<ConfigureTripOrder> { configureTripOrderScreen(it) }

/**
 * Registered separately from the regular review route so the failed case gets its own route type
 * and navigation buttons.
 */
internal fun NavGraphBuilder.reviewAndPaymentFailed() =
    composable<ReviewAndPaymentFailed> { reviewAndPaymentFailedScreen(it) }

internal fun NavGraphBuilder.configurePropositionOrder() =
    composable<ConfigurePropositionOrder> { configurePropositionOrderScreen(it) }

internal fun NavGraphBuilder.reviewAndPayment() = composable<ReviewAndPayment> { reviewAndPaymentScreen(it) }

internal fun NavGraphBuilder.orderConfirmationScreen() = composable<OrderConfirmation> { orderConfirmationScreen(it) }

/**
 * The shop destination reads nothing from its back stack entry; its only input is the manager
 * supplied when the graph is built.
 */
internal fun NavGraphBuilder.shop(bottomNavigationManager: BottomNavigationManager) =
    composable<Shop> { ShopScreen(bottomNavigationManager) }
