/*
 * Builds the travel planner home screen inside a modal bottom sheet that offers to continue or
 * forget an open ticket order. TravelPlannerActivitySheet collects the bottom navigation state,
 * the login button state and the open order as Compose State, then passes their current values to
 * a private scaffold holding the toolbar, the bottom navigation bar, a snackbar host and the
 * caller's content. The sheet starts hidden, and an effect shows it when an open order is present.
 * Back presses and the sheet's buttons change the sheet through a coroutine scope tied to this
 * composable, since showing and hiding the sheet are suspending calls.
 */
package nl.ns.feature.planner.home.components

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import nl.ns.component.bottomnavigation.BottomNavigationBarInteraction
import nl.ns.component.bottomnavigation.BottomNavigationBarState
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.component.bottomnavigation.BottomNavigationBar
import nl.ns.component.tickets.openorder.OpenOrderBottomSheet
import nl.ns.component.tickets.openorder.OpenOrderViewModel
import nl.ns.feature.planner.home.TravelPlannerViewModel
import nl.ns.feature.planner.home.components.header.toolbar.HomeToolbar
import nl.ns.feature.planner.home.components.header.toolbar.LoginButtonInteraction
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.buytickets.domain.model.OrderData
import nl.ns.lib.mijnns.model.LoginButtonState
import nl.ns.nessie.components.scaffold.NesScaffold
import nl.ns.nessie.components.sheet.Hidden
import nl.ns.nessie.components.sheet.NesModalBottomSheetLayout
import nl.ns.nessie.components.sheet.rememberModalBottomSheetState
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens

@Composable
internal fun TravelPlannerActivitySheet(
    bottomNavigationManager: BottomNavigationManager,
    scaffoldState: ScaffoldState,
    travelPlannerViewModel: TravelPlannerViewModel,
    openOrderViewModel: OpenOrderViewModel,
    scrollState: ScrollState,
    content: @Composable () -> Unit = {},
) {
    val bottomNavigationBarState = bottomNavigationManager.observeBottomNavigationBarState()
    val loginButtonState = travelPlannerViewModel.loginButtonState.collectAsStateWithLifecycle()
    val openOrderData = openOrderViewModel.openOrderData.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    // skipHalfExpanded makes the sheet move straight between hidden and fully expanded, with no
    // half-open resting point.
    val sheetState = rememberModalBottomSheetState(
        Hidden,
        skipHalfExpanded = true
    )
    // The handler is enabled only while the sheet is visible, so at other times the back press
    // goes to the next handler in the chain.
    BackHandler(sheetState.isVisible) {
        scope.launch { sheetState.hide() }
    }

    // Open the sheet as soon as there is an open order to show
    LaunchedEffect(key1 = openOrderData.unwrapOrderData()) {
        // The effect is keyed on the order itself, so it runs again whenever the order changes. A
        // null order only skips show; it never hides a sheet that is already open.
        if (openOrderData.unwrapOrderData() != null) sheetState.show()
    }

    NesModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = {
            OpenOrderBottomSheet(
                onContinueClicked = {
                    scope.launch {
                        // The order is read from State after forgetOpenOrder returns. Navigation
                        // gets the plain values of its id and order number and runs only when an
                        // order is present. This path does not hide the sheet itself.
                        openOrderViewModel.forgetOpenOrder()
                        with(openOrderData.unwrapOrderData()) {
                            if (this != null) travelPlannerViewModel.navigateToBuyTicketsProcessOrder(this.orderId.value, this.orderNumber.value)
                        }
                    }
                },
                onForgetOpenOrderClicked = {
                    scope.launch {
                        // Dismissing forgets the order, so it will not be offered again;
                        // onCloseClicked below only hides the sheet and keeps the order.
                        openOrderViewModel.forgetOpenOrder()
                        sheetState.hide()
                    }
                },
                onCloseClicked = {
                    scope.launch { sheetState.hide() }
                }
            )
        },
        content = {
            TravelPlannerScaffold(
                scaffoldState = scaffoldState,
                bottomNavigationBarState = bottomNavigationBarState.unwrapBottomNavigationBarState(),
                bottomNavigationBarInteraction = bottomNavigationManager,
                scrollState = scrollState,
                loginButtonState = loginButtonState.unwrapLoginButtonState(),
                loginButtonInteraction = travelPlannerViewModel,
                content = content
            )
        }
    )
}

/**
 * Reading value during composition makes the caller recompose when the state changes. Inside a
 * click lambda, it returns the value at the moment of the click.
 */
private fun State<OrderData?>.unwrapOrderData(): OrderData? = value

private fun State<BottomNavigationBarState>.unwrapBottomNavigationBarState(): BottomNavigationBarState = value

private fun State<LoginButtonState>.unwrapLoginButtonState(): LoginButtonState = value

@PreviewDayNight
@Composable
fun TravelPlannerScaffoldPreview() {
    // The preview renders only an empty Box inside the theme, so it shows no screen content.
    NesTheme {
        Box(){}
    }
}

@Composable
private fun HomeSnackBarHost(snackbarHostState: SnackbarHostState) {
    // Each message queued on the host state is drawn with the default Snackbar for its data.
    SnackbarHost(
        snackbarHostState,
        snackbar = { Snackbar(it) }
    )
}

@Composable
private fun TravelPlannerScaffold(
    scaffoldState: ScaffoldState,
    bottomNavigationBarState: BottomNavigationBarState,
    bottomNavigationBarInteraction: BottomNavigationBarInteraction,
    scrollState: ScrollState,
    loginButtonState: LoginButtonState,
    loginButtonInteraction: LoginButtonInteraction,
    content: @Composable () -> Unit
) {
    // Zero content window insets stop the scaffold from adding system bar padding. The padding
    // passed to the body then covers only the top bar and the bottom bar.
    NesScaffold(
        modifier = Modifier
            .fillMaxSize(),
        contentWindowInsets = WindowInsets(0.dp),
        backgroundColor = NesTokens.colors.contentBackgroundBase,
        scaffoldState = scaffoldState,
        topBar = {
            HomeToolbar(scrollState, loginButtonState, loginButtonInteraction)
        },
        bottomBar = {
            BottomNavigationBar(state = bottomNavigationBarState, interaction = bottomNavigationBarInteraction)
        },
        snackbarHost = { HomeSnackBarHost(it) }
    ) {
        // Applying the scaffold padding keeps the caller's content clear of the toolbar and the
        // navigation bar and pins it to the top start corner.
        Box(modifier = Modifier.padding(it), contentAlignment = Alignment.TopStart) {
            content()
        }
    }
}
