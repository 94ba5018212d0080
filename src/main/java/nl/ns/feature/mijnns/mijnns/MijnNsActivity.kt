/*
 * Runs the Mijn NS screen: a snapping carousel of cards at the top, a drag-reorderable list of
 * widgets for the card in view below it, a Compose header, the bottom navigation bar and a Compose
 * snackbar host. Card and widget data come from MijnNsViewModel LiveData: card updates fill the
 * carousel, the visible card sets selectedCardNumber and requests its widgets, and each widget
 * list replaces the adapter items after clearing widgetsViewModelStore. selectedCardNumber is
 * shared state that reloading, widget-order saving and the OV-fiets activation sheet all read.
 * Results from launched activities, permission flows and bottom sheets come back through
 * reloadWidgetsForCard or through stored callbacks.
 */
package nl.ns.feature.mijnns.mijnns

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch
import nl.ns.component.bottomnavigation.BottomNavigationBar
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.component.bottomnavigation.Tab
import nl.ns.component.common.extensions.appNotificationSettingsIntent
import nl.ns.component.common.extensions.isResultOk
import nl.ns.component.common.legacy.ui.insets.ContentInsets
import nl.ns.component.common.legacy.ui.insets.TopBarInsets
import nl.ns.component.common.legacy.ui.util.extensions.setUpTopBar
import nl.ns.component.common.legacy.ui.snackbar.NsSnackBar
import nl.ns.component.common.legacy.ui.snackbar.NsSnackBarType
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.Destination
import nl.ns.component.navigation.destinations.MijnNSDestination
import nl.ns.component.navigation.manager.WelneTiaNavigationManager
import nl.ns.component.navigation.results.NavigationResult
import nl.ns.component.permissions.AnalyticsContent
import nl.ns.component.permissions.EnableNotificationChannelContent
import nl.ns.component.permissions.NotificationChannelRequiredContent
import nl.ns.component.permissions.PermissionCheck
import nl.ns.component.permissions.PermissionChecksHandler
import nl.ns.component.permissions.PermissionRequiredContent
import nl.ns.component.permissions.RequestPermissionContent
import nl.ns.component.widgets.configuration.WidgetConfigurationRepository
import nl.ns.component.widgets.mijnns.compose.cardnotifications.NotificationsPreferencesWidget
import nl.ns.component.widgets.mijnns.compose.classchange.bottomsheet.ClassChangeConfirmationBottomSheetFragment
import nl.ns.component.widgets.mijnns.compose.ovfiets.OvFietsWidgetView
import nl.ns.component.widgets.mijnns.compose.ovfiets.activation.OvFietsActivationBottomSheet
import nl.ns.component.widgets.mijnns.koin.WidgetHostActivity
import nl.ns.component.widgets.mijnns.transactions.TransactionsWidgetViewModel
import nl.ns.feature.mijnns.mijnns.cards.CardsAdapter
import nl.ns.feature.mijnns.mijnns.cards.CardsAdapterItem
import nl.ns.feature.mijnns.mijnns.cards.CardsAdapterType
import nl.ns.feature.mijnns.mijnns.cards.toCardsAdapterType
import nl.ns.feature.mijnns.mijnns.compose.MijnNSHeader
import nl.ns.feature.mijnns.mijnns.compose.MijnNSHeaderInteraction
import nl.ns.feature.mijnns.mijnns.databinding.ActivityMijnnsBinding
import nl.ns.feature.mijnns.mijnns.databinding.MijnnsEditNameBinding
import nl.ns.feature.mijnns.mijnns.forgottencheckout.OnboardingForgottenCheckoutActivity
import nl.ns.feature.mijnns.mijnns.ui.CirclePagerIndicatorDecoration
import nl.ns.feature.mijnns.mijnns.viewmodel.MijnNsViewModel
import nl.ns.feature.mijnns.mijnns.viewmodel.SnackbarContent
import nl.ns.feature.mijnns.mijnns.widgets.ItemTouchHelperCallback
import nl.ns.feature.mijnns.mijnns.widgets.WidgetsAdapter
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.localization.ResString.ResId
import nl.ns.framework.localization.content.R.string.global_cancel
import nl.ns.framework.localization.content.R.string.global_ok
import nl.ns.framework.localization.content.R.string.menu_item_mijn_ns
import nl.ns.framework.localization.content.R.string.mijn_ns_button_back_to_mijn_ns
import nl.ns.framework.localization.content.R.string.mijn_ns_change_name
import nl.ns.framework.localization.content.R.string.notification_channel_required_content
import nl.ns.framework.localization.content.R.string.notifications_permissions_required_subtitle
import nl.ns.framework.localization.content.R.string.ovfiets_enable_notification_channel_description
import nl.ns.framework.localization.content.R.string.ovfiets_notifications_permission_description
import nl.ns.framework.localization.content.R.string.widget_ov_bike_one_click_onboarding_failed
import nl.ns.framework.localization.content.R.string.widget_ovfiets_trip_info_activated_currently_inactive_maintenance_defect_succes_message
import nl.ns.framework.localization.content.resolve
import nl.ns.lib.classchange.domain.model.ToastMessage
import nl.ns.lib.mijnns.data.legacy.OvChipCardsPreferences
import nl.ns.nessie.components.message.toast.NesMessageToast
import nl.ns.nessie.components.message.toast.NesMessageToastType
import nl.ns.nessie.theme.NesTheme
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Implements the widget and bottom-sheet listener interfaces so those components call back into
 * this activity, and exposes widgetsViewModelStore to widgets through WidgetHostActivity.
 */
class MijnNsActivity :
    AppCompatActivity(),
    NotificationsPreferencesWidget.ForgottenCheckoutListener,
    OvFietsActivationBottomSheet.Listener,
    ClassChangeConfirmationBottomSheetFragment.Listener,
    WidgetHostActivity {

    /**
     * Assigned only in showOvFietsActivationSheet. Reading it before that throws
     * UninitializedPropertyAccessException, so the permission callbacks look the sheet up by tag
     * instead.
     */
    private lateinit var showOvFietsActivationBottomSheet: OvFietsActivationBottomSheet

    companion object {

        /**
         * Intent extra that holds the card number to preselect. It is removed once handled, so it
         * acts only once.
         */
        private const val CARD_NUMBER_NAVIGATION = "CARD_NUMBER_NAVIGATION"
        /**
         * Tag under which the activation sheet is shown and later found for dismissal.
         */
        private const val TAG_OV_FIETS_ACTIVATION_FRAGMENT = "OV_FIETS_ACTIVATION_FRAGMENT_TAG"

        /**
         * Intent with no card preselected; the view model picks the visible card.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, MijnNsActivity::class.java)
        }

        /**
         * Starts the screen with a card number. It is handled in handleInitialCardNavigation once
         * the first cards arrive.
         */
        fun navigateToCard(context: Context, cardNumber: String) {
            val intent = Intent(context, MijnNsActivity::class.java).apply {
                putExtra(CARD_NUMBER_NAVIGATION, cardNumber)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Stored by showOnboardingForgottenCheckout and called from onboardingLauncher's result. Both
     * are null outside that window and are nulled in onDestroy.
     */
    private var onForgottenCheckoutCompleted: (() -> Unit)? = null
    private var onForgottenCheckoutCancelled: (() -> Unit)? = null
    /**
     * NONE skips locking because the binding is used only on the main thread. The first access is
     * setContentView in onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityMijnnsBinding.inflate(layoutInflater) }
    private val viewModel: MijnNsViewModel by viewModel()
    private val transactionsViewModel: TransactionsWidgetViewModel by viewModel()
    private val widgetConfigurationRepository: WidgetConfigurationRepository by inject()

    private val pagerSnapHelper = PagerSnapHelper()
    /**
     * parametersOf(this) passes this activity to the Koin definitions of these managers.
     */
    private val bottomNavigationManager: BottomNavigationManager by inject { parametersOf(this) }
    private val welneTiaNavigationManager: WelneTiaNavigationManager by inject { parametersOf(this) }
    private val navigationManager: NavigationManager by inject { parametersOf(this) }

    /**
     * Card number of the card whose widgets are shown. It is null until selectCardItem finds a
     * card, and while null, reloading and saving widget order do nothing.
     */
    private var selectedCardNumber: String? = null

    /**
     * Registered at construction because result launchers must be registered before the activity
     * starts. Every result, whatever its code, reloads the widgets so they reflect notification
     * settings changed meanwhile.
     */
    private val startActivityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        reloadWidgetsForCard()
    }
    private val cardsAdapter = CardsAdapter()

    /**
     * Lazy so the interaction object can reference binding and the launchers. It is first built
     * when onCreate assigns refreshParent.
     */
    private val widgetsAdapter by lazy {
        WidgetsAdapter(
            forgottenCheckoutListener = this,
            ovFietsInteraction = object : OvFietsWidgetView.OvFietsWidgetViewInteraction {
                override fun onOvFietsActivationClickListener() {
                    showOvFietsActivationSheet()
                }

                override fun onOvFietsRepairClickListener() {
                    // Anchored to binding.container, separate from the Compose snackbar host used
                    // by the view model's snackbar state.
                    NsSnackBar.make(binding.container, NsSnackBarType.SUCCESS, widget_ovfiets_trip_info_activated_currently_inactive_maintenance_defect_succes_message).show()
                }

                override fun openNotificationsAppChannelSettings(channelId: String) {
                    // Goes through startActivityLauncher so that returning from the system
                    // settings reloads the widgets for the current card.
                    startActivityLauncher.launch(this@MijnNsActivity.appNotificationSettingsIntent(channelId))
                }

                override fun openNotificationsAppSettings() {
                    startActivityLauncher.launch(this@MijnNsActivity.appNotificationSettingsIntent())
                }

                override fun showErrorOvFietsActivating() {
                    val message = ResId(widget_ov_bike_one_click_onboarding_failed)
                    // Setting the view model's snackbar value makes the Compose host set up in
                    // setupSnackbar show this error.
                    viewModel.snackbar.value = SnackbarContent(
                        type = NesMessageToastType.Error,
                        message = message,
                        actionLabel = null,
                    )
                }
            },
            transactionsWidgetInteraction = transactionsViewModel,
            widgetConfigurationRepository = widgetConfigurationRepository,
            navigationManager = navigationManager,
            welneTiaNavigationManager = welneTiaNavigationManager
        )
    }

    /**
     * Store for the widgets' view models. It is cleared whenever a new widget list arrives and in
     * onDestroy, so widget view models do not outlive the items they were made for.
     */
    override val widgetsViewModelStore = ViewModelStore()

    private var itemTouchHelper: ItemTouchHelper? = null

    /**
     * Resolved eagerly when the activity object is constructed, with this activity as its
     * parameter.
     */
    private val permissionChecksHandler: PermissionChecksHandler = get { parametersOf(this) }

    /**
     * RESULT_OK runs the completed callback and any other result runs the cancelled one. A
     * callback that was never stored is skipped.
     */
    private val onboardingLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.isResultOk()) {
            onForgottenCheckoutCompleted?.invoke()
        } else {
            onForgottenCheckoutCancelled?.invoke()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate; applyInsets later pads the toolbar and
        // container to match.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setUpTopBar(binding.toolbar, menu_item_mijn_ns, hasBackButton = true)
        // The adapter callbacks are wired before the recycler views are set up, so no callback is
        // missing when items first bind.
        cardsAdapter.addCardClicked = { openAddCard() }
        // Widgets can trigger a full refresh and the shared loader through these hooks, without
        // knowing about the view model.
        widgetsAdapter.refreshParent = { viewModel.refresh() }
        widgetsAdapter.showParentLoader = { visible -> setLoading(visible) }
        setupCardsRecyclerView()
        setupWidgetsRecyclerView()
        setupSnackbar()
        applyInsets()

        // The More tab is marked selected before the bar is composed, so the first frame already
        // shows it.
        bottomNavigationManager.setSelectedTab(Tab.More)
        binding.bottomNavigation.setContent {
            val bottomNavigationBarState = bottomNavigationManager.observeBottomNavigationBarState()

            NesTheme {
                BottomNavigationBar(
                    state = bottomNavigationBarState.value,
                    interaction = bottomNavigationManager
                )
            }
        }

        // Each card list updates the carousel. Each visible-card value picks the card and loads
        // its widgets, falling back to the first card.
        viewModel.cards.observe(this) { cards -> showCards(cards) }
        viewModel.visibleCard.observe(this) { card -> selectCardItem(card) }
        // Each emission first clears the old widget view models and then swaps in the new items,
        // so new widgets do not find stale view models in the store.
        viewModel.getWidgets().observe(this) { widgets ->
            clearWidgetsViewModelStore()
            widgetsAdapter.updateItems(widgets)
        }

        val headerInteraction =
            object : MijnNSHeaderInteraction {
                override fun navigateTo(destination: Destination) {
                    navigationManager.navigateTo(destination)
                }

                override fun onChangeNameClick() {
                    showChangeNameDialog()
                }
            }
        // Navigation events from the transactions widget are collected only while STARTED.
        // Collection stops on stop and restarts on the next start.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                transactionsViewModel.navDestination.collect { destination ->
                    navigationManager.navigateTo(destination)
                }
            }
        }
        // The header combines three sources: the broadcast message from a StateFlow, and the
        // greeting and user name from LiveData.
        binding.mijnnsTopComposeView.setContent {
            val message = viewModel.message.collectAsStateWithLifecycle()
            val greeting = viewModel.greeting.observeAsState()
            val userName = viewModel.userName.observeAsState()

            NesTheme {
                MijnNSHeader(
                    broadcastMessage = message.value,
                    greeting = greeting.value,
                    subtitle = userName.value,
                    interaction = headerInteraction
                )
            }
        }
        // Card-added results are forwarded to the view model with their card type and success
        // flag. The registration is undone in onDestroy.
        navigationManager.registerForNavigationResult(NavigationResult.IsCardAdded::class) { result ->
            viewModel.onAddCardResult(result.cardType, result.isSuccessful)
        }
    }

    /**
     * Runs on every card update but acts only while the extra is present. It removes the extra
     * after the first use, so later card updates do not navigate to that card again.
     */
    private fun handleInitialCardNavigation() {
        intent.getStringExtra(CARD_NUMBER_NAVIGATION)?.let { cardNumber ->
            viewModel.handleInitialCardNavigation(cardNumber)
            intent.removeExtra(CARD_NUMBER_NAVIGATION)
            setIntent(intent)
        }
    }

    private fun openAddCard() {
        navigationManager.navigateTo(MijnNSDestination.AddCard)
    }

    private fun showCards(cards: List<CardsAdapterItem>) {
        cardsAdapter.updateItems(cards)
        // With no cards (at most the add-card entry), the widgets shown for the no-card case are
        // requested instead.
        if (cards.all { it.type == CardsAdapterType.ADD_CARD }) {
            // all returns true for an empty list, so an empty card list also clears the widgets
            // and requests the no-card ones.
            clearWidgets()
            viewModel.getNoCardsWidgets()
        }
        // Called after the adapter holds the new cards, so the requested card is among the shown
        // items.
        handleInitialCardNavigation()
    }

    /**
     * Does nothing when there are no cards or only the add-card entry. Example: with items [A, B,
     * add], item B gives index 1, so the carousel scrolls to 1 and B's widgets load. A null item
     * or one not in the list falls back to index 0.
     */
    private fun selectCardItem(item: CardsAdapterItem?) {
        val items = cardsAdapter.items
        if (items.isNotEmpty() && !(items.size == 1 && items.first().type == CardsAdapterType.ADD_CARD)) {
            var index = items.indexOf(item)
            var selectedItem = item
            if (index == -1) {
                // Fallback to start of list if selected item is not found for specified card
                selectedItem = items.firstOrNull()
                index = 0
            }
            if (selectedItem != null) {
                binding.cardsRecyclerView.scrollToPosition(index)
                // Must run before selectedCardNumber is overwritten, so a changed order is saved
                // under the previously shown card.
                saveWidgetOrder()
                selectedCardNumber = selectedItem.cardNumber
                // The old card's widgets are cleared before the new ones are requested. If
                // preferences have no card for the number, the list stays empty and
                // widgetsAdapter.card is left unchanged.
                clearWidgets()
                selectedCardNumber?.let {
                    OvChipCardsPreferences.getSelectedOrFavoriteCard(it)?.also { card ->
                        widgetsAdapter.card = card
                        viewModel.getWidgets(card, selectedItem.type)
                    }
                }
            }
        }
    }

    /**
     * Reloads without clearing first, and derives the adapter type from the stored card's own
     * cardType instead of a carousel item. It is a no-op when no card is selected.
     */
    private fun reloadWidgetsForCard() {
        selectedCardNumber?.let {
            OvChipCardsPreferences.getSelectedOrFavoriteCard(it)?.also { card ->
                viewModel.getWidgets(card, card.cardType.toCardsAdapterType())
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Saves a pending widget reorder when the screen leaves the foreground, in addition to
        // saving on a card switch.
        saveWidgetOrder()
    }

    /**
     * Writes only when the adapter reports a changed order and a card is selected. The flag is
     * reset only after a save, so with no card selected the change stays pending.
     */
    private fun saveWidgetOrder() {
        if (widgetsAdapter.orderChanged) {
            selectedCardNumber?.let {
                viewModel.saveWidgets(widgetsAdapter.items, it)
                widgetsAdapter.orderChanged = false
            }
        }
    }

    private fun setupCardsRecyclerView() {
        binding.cardsRecyclerView.adapter = cardsAdapter
        // Takes the layout manager set by the layout; the cast throws if it is missing or not a
        // LinearLayoutManager.
        val manager = binding.cardsRecyclerView.layoutManager as LinearLayoutManager
        binding.cardsRecyclerView.addItemDecoration(CirclePagerIndicatorDecoration())
        pagerSnapHelper.attachToRecyclerView(binding.cardsRecyclerView)
        // Once scrolling settles, the snapped view's adapter position is looked up and that card
        // is reported to the view model. Widgets are not loaded here.
        binding.cardsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val snapViewPosition = pagerSnapHelper.findSnapView(manager)?.let { manager.getPosition(it) }
                    snapViewPosition?.let { position ->
                        val selectedItem = cardsAdapter.items.getOrNull(position)
                        selectedItem?.let { card ->
                            viewModel.selectCardItem(card)
                        }
                    }
                }
            }
        })
    }

    private fun setupSnackbar() {
        binding.composeSnackbarContainer.setContent {
            val snackbarState = viewModel.snackbar.observeAsState()
            val snackbarHostState = remember { SnackbarHostState() }

            // Keyed on the snackbar content, so a new value cancels any message still waiting in
            // showSnackbar and shows the new one. A value equal to the current one does not
            // restart it.
            LaunchedEffect(snackbarState.value) {
                snackbarState.value?.let {
                    // Message and label are resolved against this activity before showSnackbar,
                    // which takes plain strings.
                    val string = it.message.resolve(this@MijnNsActivity)
                    val label = it.actionLabel?.let { actionLabel ->
                        actionLabel.resolve(this@MijnNsActivity)
                    }
                    // With an action label the message stays until the action is tapped or it is
                    // swiped away; without one it is shown briefly.
                    val duration = if (it.actionLabel != null) SnackbarDuration.Indefinite else SnackbarDuration.Short
                    snackbarHostState.showSnackbar(string, label, duration)
                }
            }

            NesTheme {
                Box(
                    Modifier.fillMaxSize()
                ) {
                    SnackbarHost(
                        snackbarHostState,
                        modifier = Modifier.align(Alignment.BottomCenter)
                    ) { snackbarData ->
                        val type = snackbarState.value?.type ?: NesMessageToastType.Default
                        // Swiping dismisses the snackbar and confirms the swipe, so the toast
                        // leaves in one gesture.
                        val dismissState = rememberDismissState(
                            confirmStateChange = {
                                snackbarData.dismiss()
                                true
                            }
                        )
                        // The action only dismisses the message; no further work is tied to it
                        // here.
                        NesMessageToast(
                            label = snackbarData.message,
                            type = type,
                            dismissState = dismissState,
                            actionLabel = snackbarData.actionLabel,
                            onAction = { snackbarData.dismiss() }
                        )
                    }
                }
            }
        }
    }

    private fun setupWidgetsRecyclerView() {
        binding.widgetRecyclerView.adapter = widgetsAdapter
        // Drag-and-drop reordering is handled by ItemTouchHelperCallback on the widgets adapter.
        // The helper is kept in a field.
        itemTouchHelper = ItemTouchHelper(ItemTouchHelperCallback(widgetsAdapter))
        itemTouchHelper?.attachToRecyclerView(binding.widgetRecyclerView)
    }

    private fun applyInsets() {
        TopBarInsets.apply(binding.toolbar)
        // Only horizontal insets go on the container; the toolbar takes the top inset.
        ContentInsets.applyHorizontalOnly(binding.container)
    }

    /**
     * The accounts menu is inflated only for a logged-in user. Returning true still shows an empty
     * menu otherwise, and onResume invalidates it so a login change takes effect.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (viewModel.userIsLoggedIn()) {
            menuInflater.inflate(R.menu.mijnns_contextmenu, menu)
        }
        return true
    }

    /**
     * Builds one notification check for the OVFIETS channel, with content for four screens: the
     * permission request, the refusal, the disabled channel and the refused channel. Each screen
     * has its own analytics keys.
     */
    override fun onRequestPermissions() {
        val requestPermissionContent = RequestPermissionContent(
            description = ResId(ovfiets_notifications_permission_description),
            analytics = AnalyticsContent(
                screenName = Avo.ScreenName.OVBIKE_ALLOWNOTIFICATIONS,
                closeButtonKey = "notification_ovfiets_settings_app_exit",
                primaryButtonKey = "notification_ovfiets_settings_app_allow",
                secondaryButtonKey = "notification_ovfiets_settings_app_deny"
            )
        )

        val notificationsPermissionRequired = PermissionRequiredContent(
            description = ResId(notifications_permissions_required_subtitle),
            cancelButtonText = ResId(mijn_ns_button_back_to_mijn_ns),
            analytics = AnalyticsContent(
                screenName = Avo.ScreenName.OVBIKE_ALLOWNOTIFICATIONSREFUSED,
                closeButtonKey = "notification_mijnns_settings_app_refused_exit",
                primaryButtonKey = "notification_mijnns_settings_app_refused_allow",
                secondaryButtonKey = "notification_mijnns_settings_app_refused_back"
            )
        )

        val enableNotificationChannel = EnableNotificationChannelContent(
            description = ResId(ovfiets_enable_notification_channel_description),
            analytics = AnalyticsContent(
                screenName = Avo.ScreenName.OVBIKE_ALLOWNOTIFICATIONSCHANNEL,
                closeButtonKey = "notification_ovfiets_settings_channel_exit",
                primaryButtonKey = "notification_ovfiets_settings_channel_allow",
                secondaryButtonKey = "notification_ovfiets_settings_channel_deny"
            )
        )

        val notificationChannelRequired = NotificationChannelRequiredContent(
            description = ResId(notification_channel_required_content),
            cancelButtonText = ResId(mijn_ns_button_back_to_mijn_ns),
            analytics = AnalyticsContent(
                screenName = Avo.ScreenName.OVBIKE_ALLOWNOTIFICATIONSCHANNELREFUSED,
                closeButtonKey = "notification_mijnns_settings_channel_refused_exit",
                primaryButtonKey = "notification_mijnns_settings_channel_refused_allow",
                secondaryButtonKey = "notification_mijnns_settings_channel_refused_back"
            )
        )

        val permissionList = listOf(
            PermissionCheck.Notifications(
                requestPermissionContent = requestPermissionContent,
                permissionRequiredContent = notificationsPermissionRequired,
                notificationChannelId = "OVFIETS",
                enableNotificationChannelContent = enableNotificationChannel,
                notificationChannelRequiredContent = notificationChannelRequired
            )
        )

        // Complete, cancel and close all do the same thing: dismiss the activation sheet found by
        // its tag, if it is still shown, and reload the widgets through onBottomSheetDismissed.
        permissionChecksHandler.ensurePermissions(
            permissionList,
            onComplete = {
                (supportFragmentManager.findFragmentByTag(TAG_OV_FIETS_ACTIVATION_FRAGMENT) as? OvFietsActivationBottomSheet)?.dismiss()
                onBottomSheetDismissed()
            },
            onCancel = {
                (supportFragmentManager.findFragmentByTag(TAG_OV_FIETS_ACTIVATION_FRAGMENT) as? OvFietsActivationBottomSheet)?.dismiss()
                onBottomSheetDismissed()
            },
            onClose = {
                (supportFragmentManager.findFragmentByTag(TAG_OV_FIETS_ACTIVATION_FRAGMENT) as? OvFietsActivationBottomSheet)?.dismiss()

                onBottomSheetDismissed()
            }
        )
    }

    /**
     * The sheet is shown under its tag so the permission callbacks can find and dismiss it later,
     * also after the activity is recreated.
     */
    private fun showOvFietsActivationSheet() {
        // Requires a selected card, since selectedCardNumber is passed with !!; it is set by
        // selectCardItem.
        showOvFietsActivationBottomSheet =
            OvFietsActivationBottomSheet.newInstance(selectedCardNumber!!)
        // Shown under its tag so the permission callbacks in onRequestPermissions can find and
        // dismiss it.
        showOvFietsActivationBottomSheet.show(supportFragmentManager, TAG_OV_FIETS_ACTIVATION_FRAGMENT)
    }

    /**
     * Keeps the loader's visibility and its animation in step: visible means animating and hidden
     * means stopped.
     */
    private fun setLoading(show: Boolean) {
        binding.loader.apply {
            isVisible = show
            if (show) {
                startLoading()
            } else {
                stopLoading()
            }
        }
    }

    /**
     * The name field starts with the current userName value. OK passes the typed text to
     * changeName unchanged, and cancel does nothing.
     */
    private fun showChangeNameDialog() {
        @Suppress("VisibleForTests")
        val changeNameView = MijnnsEditNameBinding.inflate(LayoutInflater.from(this), null, false)

        changeNameView.nameInput.apply {
            setText(viewModel.userName.value, TextView.BufferType.NORMAL)
        }

        MaterialAlertDialogBuilder(this).setTitle(mijn_ns_change_name).setView(changeNameView.root)
            .setPositiveButton(global_ok) { _, _ ->
                viewModel.changeName(changeNameView.nameInput.text.toString())
            }.setNegativeButton(global_cancel) { _, _ -> }.show()
    }

    /**
     * Only the accounts item is handled and consumed. Every other id returns false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        return when (item.itemId) {
            R.id.accounts -> {
                navigationManager.navigateTo(MijnNSDestination.AccountsList)
                true
            }

            else -> false
        }
    }

    override fun onResume() {
        super.onResume()
        // The menu is rebuilt and the view model refreshed and tracked on every resume, including
        // returns from other screens.
        invalidateOptionsMenu()
        viewModel.refresh()
        viewModel.trackScreen()
    }

    /**
     * The callbacks are stored before launching, so onboardingLauncher can route the result to the
     * right one.
     */
    override fun showOnboardingForgottenCheckout(onCompletedCallback: () -> Unit, onCancelledCallback: () -> Unit) {
        onForgottenCheckoutCompleted = onCompletedCallback
        onForgottenCheckoutCancelled = onCancelledCallback
        onboardingLauncher.launch(Intent(this, OnboardingForgottenCheckoutActivity::class.java))
    }

    override fun showSuccessMessageToast(toastMessage: ToastMessage) {
        // A button title becomes the action label, which keeps the message on screen until it is
        // handled.
        viewModel.snackbar.value = SnackbarContent(
            type = NesMessageToastType.Default,
            message = toastMessage.text,
            actionLabel = toastMessage.button?.title,
        )
        // Widgets are reloaded after a class change so the card's widgets show the new state.
        reloadWidgetsForCard()
    }

    /**
     * Empties the widget list so the previous card's widgets are not shown while the next card's
     * widgets load.
     */
    private fun clearWidgets() {
        widgetsAdapter.updateItems(emptyList())
        binding.widgetRecyclerView.adapter = widgetsAdapter
    }

    /**
     * Clears every view model held in the store and empties it.
     */
    private fun clearWidgetsViewModelStore() {
        widgetsViewModelStore.clear()
    }

    /**
     * Any dismissal of an activation or class-change sheet reloads the current card's widgets.
     */
    override fun onBottomSheetDismissed() {
        reloadWidgetsForCard()
    }

    /**
     * Releases what onCreate set up: widget view models, the snap helper's attachment, the stored
     * onboarding callbacks and the navigation-result registration, all before super.onDestroy.
     */
    override fun onDestroy() {
        clearWidgetsViewModelStore()
        pagerSnapHelper.attachToRecyclerView(null)
        onForgottenCheckoutCompleted = null
        onForgottenCheckoutCancelled = null
        navigationManager.unregisterForNavigationResult(NavigationResult.IsCardAdded::class)
        super.onDestroy()
    }
}
