/*
 * Builds the Compose view for the OV-fiets widget on a selected chipcard and wires every UI
 * callback either to the view model or to the host's interaction and navigation managers. create()
 * reads three view-model streams: screen state from LiveData, and notification state and
 * activation loading from flows. It passes their current values to OvFietsWidget, so any change
 * recomposes the widget. Navigation events from the view model come back through a LiveData
 * observer tied to the composition. handleNavigation maps each event to an activity start, a web
 * flow, a browser or a host callback.
 */
package nl.ns.component.widgets.mijnns.compose.ovfiets

import android.content.Context
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import java.util.UUID
import nl.ns.component.browser.openBrowser
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.WelneTiaDestination
import nl.ns.component.navigation.destinations.WebFlowDestination
import nl.ns.component.navigation.manager.WelneTiaNavigationManager
import nl.ns.component.permissions.notifications.ui.NotificationsState
import nl.ns.component.permissions.notifications.ui.NotificationsStateInteraction
import nl.ns.component.widgets.configuration.WidgetConfiguration
import nl.ns.component.widgets.configuration.WidgetConfigurationRepository
import nl.ns.component.widgets.mijnns.compose.ovfiets.OvFietsWidgetViewModel.Navigation
import nl.ns.component.widgets.mijnns.compose.ovfiets.detail.OvFietsTripDetailActivity
import nl.ns.component.widgets.mijnns.koin.widgetViewModel
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.resolve
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.welnetia.domain.model.WelneTiaFilter
import nl.ns.lib.widgets.domain.WidgetType
import nl.ns.nessie.theme.NesTheme
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf

/**
 * Holds no UI state of its own: all screen data lives in the view model, and this class only
 * adapts callbacks and events between it and the host.
 */
class OvFietsWidgetView(
    private val context: Context,
    private val selectedCard: MyOvChipcard,
    private val ovFietsInteraction: OvFietsWidgetViewInteraction,
    private val navigationManager: NavigationManager,
    private val welneTiaNavigationManager: WelneTiaNavigationManager,
    private val repository: WidgetConfigurationRepository,
) : KoinComponent {

    /**
     * Actions the host carries out for this view. Here they are used for starting activation (from
     * a click or an activation event), opening the notification settings and showing the
     * activation error.
     */
    interface OvFietsWidgetViewInteraction {

        fun onOvFietsActivationClickListener()
        fun onOvFietsRepairClickListener()
        fun openNotificationsAppSettings()
        fun openNotificationsAppChannelSettings(channelId: String)
        fun showErrorOvFietsActivating()
    }

    /**
     * Adds an OV_FIETS configuration to the "dynamicCards" list only while the type's maximum is
     * not reached; once it is reached the call does nothing and gives no feedback.
     */
    private fun addWidgetToTravelPlanner() {
        val type = WidgetType.OV_FIETS
        if (type.isNotMaximumReached(repository.getCount(type, "dynamicCards"))) {
            // The third argument is the size of the current list, so with three widgets already
            // stored the new one receives 3. A random UUID keeps each added configuration
            // distinct.
            val configuration = WidgetConfiguration(
                type,
                UUID.randomUUID().toString(),
                repository.getCurrentWidgets("dynamicCards").size
            )
            repository.persistWidget(configuration, "dynamicCards")
        }
    }

    /**
     * The view model is obtained through widgetViewModel with selectedCard as its parameter, so it
     * is bound to the card this view was created for.
     */
    private val viewModel: OvFietsWidgetViewModel by widgetViewModel(context) {
        parametersOf(selectedCard)
    }

    /**
     * Each call builds a new ComposeView. Values read from State inside setContent trigger
     * recomposition of this content when they change.
     */
    fun create(): ComposeView = ComposeView(context).apply {
        setContent {
            NesTheme {
                // The FAQ URLs are read here because stringResource works only inside composition.
                // The lambdas below capture the resolved strings.
                val activatedFaqUrl = stringResource(R.string.widget_ovfiets_trip_info_activated_faq)
                val notActivatedFaqUrl = stringResource(R.string.widget_ovfiets_trip_info_not_activated_faq)

                val widgetInteraction = OvFietsWidgetInteraction(
                    onSignUpClicked = { onSignUpClicked() },
                    onActivationClicked = { onOvFietsActivationClicked() },
                    onActivationMoreInfoClicked = { openBrowser(notActivatedFaqUrl) },
                )

                val infoCardInteraction = OvFietsInfoCardInteraction(
                    onShowOvFietsOnMap = { onOpenWelneTiaOvFiets() },
                    onAddWidgetToTravelPlanner = this@OvFietsWidgetView::addWidgetToTravelPlanner,
                    onFaqClick = { openBrowser(activatedFaqUrl) },
                    onRefresh = viewModel::refresh,
                )

                val rideSummaryInteraction = OvFietsRideSummaryInteraction(
                    detailItemClick = { notifyLastRideItemClicked() },
                    helpClick = { notifyHelpClicked() },
                    reportDamageClick = { notifyReportDamageClicked() },
                )

                val oneClickActivationInteraction = OvFietsOneClickActivationWidgetInteraction(
                    onOneClickActivationClicked = { onOneClickActivationClicked() },
                    onShowOvFietsOnMap = { onOpenWelneTiaOvFiets() },
                )

                // observeAsState is given no initial value, so the state is null until the
                // LiveData emits. That is why getOvFietsState returns a nullable state.
                val ovFietsState = viewModel.state.observeAsState()
                val notificationState = viewModel.notificationState.collectAsState()

                val activationLoading = viewModel.isActivationLoading.collectAsState()

                // This observer is registered once per lifecycle owner and removed when the
                // composition leaves, so each navigation event is handled once.
                val lifecycleOwner = LocalLifecycleOwner.current
                // The observer hands over this@apply, the ComposeView, so navigation uses the
                // context of the view that is actually attached rather than the constructor
                // context.
                DisposableEffect(lifecycleOwner) {
                    val observer = Observer<Navigation> { navigation ->
                        handleNavigation(this@apply, navigation)
                    }
                    viewModel.navigation.observe(lifecycleOwner, observer)
                    onDispose { viewModel.navigation.removeObserver(observer) }
                }

                // isLoggedIn() is called again on every recomposition rather than observed, so a
                // login change shows only when some observed state also changes.
                OvFietsWidget(
                    widgetInteraction = widgetInteraction,
                    infoCardInteraction = infoCardInteraction,
                    rideSummaryInteraction = rideSummaryInteraction,
                    oneClickInteraction = oneClickActivationInteraction,
                    isActivationLoading = getActivationLoading(activationLoading),
                    isLoggedIn = viewModel.isLoggedIn(),
                    state = getOvFietsState(ovFietsState),
                    notificationsState = getNotificationsState(notificationState),
                    notificationsInteraction = object : NotificationsStateInteraction {
                        // Both notification callbacks are forwarded to the host; the channel
                        // variant always targets NOTIFICATION_CHANNEL_ID.
                        override fun showNotificationAppSettings(): Unit =
                            ovFietsInteraction.openNotificationsAppSettings()

                        override fun showNotificationChannelSettings(): Unit =
                            ovFietsInteraction.openNotificationsAppChannelSettings(NOTIFICATION_CHANNEL_ID)
                    }
                )
            }
        }
    }

    private fun onSignUpClicked() = viewModel.onSignupClicked()

    private fun onOvFietsActivationClicked() = ovFietsInteraction.onOvFietsActivationClickListener()

    private fun onOneClickActivationClicked() = viewModel.activateOvFietsOneClick()

    private fun notifyLastRideItemClicked() = viewModel.onLastRideItemClicked()

    private fun notifyHelpClicked() = viewModel.onHelpClicked()

    private fun notifyReportDamageClicked() = viewModel.onReportDamageClicked()

    /**
     * Opens the map home with only the OV-fiets filter selected. Both the info card and the
     * one-click activation card use it.
     */
    private fun onOpenWelneTiaOvFiets() {
        welneTiaNavigationManager.navigateTo(
            destination = WelneTiaDestination.Home(
                selectedFilters = listOf(WelneTiaFilter.FilterDescriptor.OV_FIETS),
            )
        )
    }

    // Navigation events are resolved against the hosting view's context
    private fun handleNavigation(view: ComposeView, navigation: Navigation) {
        // OvFietsActivatedBottomSheet reaches the same host callback as a manual activation click.
        // For OpenInAppBrowser the URL resource id is resolved with the view's context only when
        // the event is handled.
        return when (navigation) {
            is Navigation.OvFietsActivatedBottomSheet -> ovFietsInteraction.onOvFietsActivationClickListener()
            is Navigation.OvFietsErrorActivating -> ovFietsInteraction.showErrorOvFietsActivating()
            is Navigation.OvFietsTripDetail -> {
                // Trip detail and report damage open the same activity. Only reportDamage
                // decides whether it jumps straight to the damage report.
                val intent = OvFietsTripDetailActivity.getIntent(
                    context = view.context,
                )
                view.context.startActivity(intent)
            }
            is Navigation.ReportDamage -> {
                // reportDamage = true is the only difference from the trip detail branch.
                val intent = OvFietsTripDetailActivity.getIntent(
                    context = view.context,
                    reportDamage = true,
                )
                view.context.startActivity(intent)
            }
            is Navigation.OpenInAppBrowser -> navigationManager.navigateTo(
                destination = WebFlowDestination.Push(
                    url = navigation.urlResId.resolve(view.context)
                )
            )
            is Navigation.OnSignUpClicked -> openSignUpBrowser(view)
        }
    }

    /**
     * The sign-up URL comes from a string resource resolved with the view's context and opens
     * through the view's openBrowser extension, not through navigationManager.
     */
    private fun openSignUpBrowser(view: ComposeView) =
        view.openBrowser(view.context.getString(R.string.widget_ov_bike_sign_up_url))

    /**
     * These helpers only unwrap State.value. Calling them inside composition is what makes the
     * widget recompose when the underlying stream changes.
     */
    private fun getOvFietsState(state: State<OvFietsWidgetViewModel.OvFietsState?>) =
        state.value

    private fun getNotificationsState(state: State<NotificationsState>): NotificationsState =
        state.value

    private fun getActivationLoading(state: State<Boolean>): Boolean = state.value

    companion object {

        /**
         * The channel id passed to the host when the user asks for the OV-fiets notification
         * channel settings.
         */
        const val NOTIFICATION_CHANNEL_ID = "OVFIETS"
    }
}
