/*
 * Hosts a screen with a snapping horizontal pager of cards above a drag-reorderable list of
 * widgets that belong to the card in view. Data comes from MijnNsViewModel: the cards list feeds
 * CardsAdapter, the visible card decides which widgets are requested, and each new widget list
 * goes to WidgetsAdapter after the shared widgetsViewModelStore is cleared.
 * currentlyVisibleCardNumber ties these steps together, because refreshing widgets, saving their
 * order and opening the bike activation sheet all read it. Widget order is saved when the visible
 * card changes and in onStop. Launched activities and bottom sheets report back through listener
 * callbacks, which end in a widget refresh or a snackbar.
 */
package nl.ns.android.ui.mijnns

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import nl.ns.lib.mijnns.data.legacy.OvChipCardsPreferences
import nl.ns.android.ui.mijnns.widgets.ItemTouchHelperCallback
import nl.ns.android.ui.mijnns.widgets.WidgetsAdapter
import nl.ns.component.bottomnavigation.BottomNavigationBar
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.component.bottomnavigation.Tab
import nl.ns.component.common.extensions.ActivityUtils
import nl.ns.component.common.legacy.ui.insets.applyContentInsetsHorizontalOnly
import nl.ns.component.common.legacy.ui.insets.applyTopBarInsets
import nl.ns.component.common.legacy.ui.util.extensions.setUpTopBar
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.Destination
import nl.ns.component.navigation.destinations.MijnNSDestination
import nl.ns.component.navigation.manager.WelneTiaNavigationManager
import nl.ns.component.permissions.AnalyticsContent
import nl.ns.component.permissions.EnableNotificationChannelContent
import nl.ns.component.permissions.NotificationChannelRequiredContent
import nl.ns.component.permissions.PermissionCheck
import nl.ns.component.permissions.PermissionChecksHandler
import nl.ns.component.permissions.PermissionRequiredContent
import nl.ns.component.permissions.RequestPermissionContent
import nl.ns.component.widgets.mijnns.compose.classchange.bottomsheet.ClassChangeConfirmationBottomSheetFragment
import nl.ns.component.widgets.mijnns.compose.ovfiets.activation.OvFietsActivationBottomSheet
import nl.ns.component.widgets.mijnns.compose.cardnotifications.NotificationsPreferencesWidget
import nl.ns.component.widgets.mijnns.configuration.WidgetConfigurationRepository
import nl.ns.component.widgets.mijnns.koin.WidgetHostActivity
import nl.ns.component.widgets.mijnns.transactions.TransactionsWidgetViewModel
import nl.ns.feature.addcard.selector.AddCardWithOvPasActivity
import nl.ns.feature.mijnns.mijnns.cards.CardsAdapter
import nl.ns.feature.mijnns.mijnns.cards.CardsAdapterItem
import nl.ns.feature.mijnns.mijnns.cards.CardsAdapterType
import nl.ns.feature.mijnns.mijnns.cards.toCardsAdapterType
import nl.ns.feature.mijnns.mijnns.compose.MijnNSHeader
import nl.ns.feature.mijnns.mijnns.compose.MijnNSHeaderInteraction
import nl.ns.feature.mijnns.mijnns.forgottencheckout.OnboardingForgottenCheckoutActivity
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.classchange.domain.model.ToastMessage
import nl.ns.lib.mijnns.CardType
import nl.ns.nessie.components.message.toast.NesMessageToast
import nl.ns.nessie.components.message.toast.NesMessageToastType
import nl.ns.nessie.theme.NesTheme
import nl.ns.spaghetti.databinding.ActivityMijnnsBinding
import nl.ns.spaghetti.databinding.MijnnsEditNameBinding
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Implements the listener interfaces so that widgets and bottom sheets can call back into this
 * activity, and exposes a ViewModelStore for the widgets through WidgetHostActivity.
 */
class MijnNsActivity : AppCompatActivity(),
    NotificationsPreferencesWidget.ForgottenCheckoutListener,
    OvFietsActivationBottomSheet.Listener,
    ClassChangeConfirmationBottomSheetFragment.Listener,
    WidgetHostActivity {

    companion object {
        /**
         * Only builds the intent. Starting it is left to the caller.
         */
        fun getIntent(context: Context) = Intent(context, MijnNsActivity::class.java)

        /**
         * Extra that names the card to show first. handleCardNavigationIntent consumes it once and
         * then removes it.
         */
        private const val CARD_NUMBER_NAVIGATION_KEY = "CARD_NUMBER_NAVIGATION"

        /**
         * Builds and starts the activity in one step. The run block ends with startActivity, so
         * the caller gets Unit and not the intent.
         */
        fun navigateToCard(context: Context, cardNumber: String) = Intent(
            context,
            MijnNsActivity::class.java
        ).run {
            putExtra(CARD_NUMBER_NAVIGATION_KEY, cardNumber)
            context.startActivity(this)
        }
    }

    /**
     * Number of the card whose widgets are shown. It stays null until onVisibleCardUpdated picks a
     * card, and while it is null refreshWidgets and saveWidgetsOrder do nothing.
     */
    private var currentlyVisibleCardNumber: String? = null
    /**
     * Kept between launching the onboarding activity and receiving its result, and set back to
     * null in onDestroy.
     */
    private var forgottenCheckoutOnboardingCompletedCallback: (() -> Unit)? = null
    private var forgottenCheckoutOnboardingCancelledCallback: (() -> Unit)? = null
    private var itemTouchHelper: ItemTouchHelper? = null

    private val binding: ActivityMijnnsBinding by viewBinding()
    private val viewModel: MijnNsViewModel by viewModel()
    private val transactionsWidgetViewModel: TransactionsWidgetViewModel by viewModel()

    private val widgetConfigurationRepository: WidgetConfigurationRepository by inject()

    private val pagerSnapHelper = PagerSnapHelper()

    /**
     * parametersOf(this) passes this activity to the Koin definition, so each injected manager is
     * bound to this screen instance.
     */
    private val bottomNavigationManager: BottomNavigationManager by inject {
        parametersOf(this)
    }

    private val welneTiaNavigationManager: WelneTiaNavigationManager by inject {
        parametersOf(this)
    }

    private val navigationManager: NavigationManager by inject {
        parametersOf(this)
    }

    /**
     * Registered as a property initializer, which runs during construction, before the activity is
     * started, as the result API requires. A result whose extras carry no CardType is ignored,
     * even when the result code is RESULT_OK. On SDK levels greater than TIRAMISU the typed
     * getSerializable overload is used; otherwise the value is cast with as?.
     */
    private val addCardResultHandler: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val cardType = result.data?.extras?.let { extras ->
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    extras.getSerializable("CARD_TYPE_ADD_CARD_ACTIVITY", CardType::class.java)
                } else {
                    extras.getSerializable("CARD_TYPE_ADD_CARD_ACTIVITY") as? CardType
                }
            }
            if (cardType != null) {
                val isSuccessful = result.resultCode == RESULT_OK
                viewModel.onAddCardResult(
                    cardType,
                    isSuccessful
                )
            }
        }

    /**
     * Whatever the settings screen returns, the widgets are reloaded for the current card so that
     * changed notification settings show up.
     */
    internal val openNotificationsSettingsResultHandler = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        refreshWidgets()
    }

    private val cardsAdapter = CardsAdapter()
    /**
     * Built on first use, which is in onCreate when the refresh and loader hooks are set on it.
     */
    private val widgetsAdapter by lazy {
        WidgetsAdapter(
            this,
            widgetsAdapterCallback(this),
            transactionsWidgetViewModel,
            widgetConfigurationRepository,
            navigationManager,
            welneTiaNavigationManager,
        )
    }

    /**
     * Owned by this activity. It is cleared whenever a new widget list arrives and in onDestroy,
     * so view models of earlier widgets are cleared before the next set is created.
     */
    override val widgetsViewModelStore: ViewModelStore = ViewModelStore()

    /**
     * Resolved with get, so unlike the injected fields it is created during construction and not
     * on first access.
     */
    private val permissionChecksHandler: PermissionChecksHandler = get { parametersOf(this) }

    /**
     * Assigned only by showOvFietsActivationBottomSheet. The permission flow finds the sheet by
     * its fragment tag and does not use this field.
     */
    private lateinit var showOvFietsActivationBottomSheet: OvFietsActivationBottomSheet

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate. applyWindowInsets later pads the toolbar
        // and content to match.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setUpTopBar(binding.toolbar, R.string.menu_item_mijn_ns, true)

        // The hooks are set before the recycler views are set up, so the adapters already have
        // their callbacks when items arrive.
        cardsAdapter.setAddCardClicked {
            onAddCardClicked()
        }

        widgetsAdapter.setRefreshParent {
            viewModel.refresh()
        }

        widgetsAdapter.setShowParentLoader {
            showLoader(it)
        }

        setupCardsRecyclerView()

        setupWidgetsRecyclerView()

        setupSnackbar()

        applyWindowInsets()

        // Marks the More tab as selected before the bar is composed.
        bottomNavigationManager.setSelectedTab(Tab.More)
        binding.bottomNavigation.setContent {
            val state = bottomNavigationManager.observeBottomNavigationBarState()
            NesTheme {
                BottomNavigationBar(
                    state = state.value,
                    bottomNavigationManager = bottomNavigationManager
                )
            }
        }

        viewModel.cards.observe(this) { cards ->
            onCardsLoaded(cards)
        }

        viewModel.visibleCard.observe(this) { item ->
            onVisibleCardUpdated(item)
        }

        // The store is cleared before updateItems, so view models of the previous widgets are gone
        // before the new widgets ask for theirs.
        viewModel.widgets.observe(this) { widgets ->
            clearWidgetsViewModelStore()
            widgetsAdapter.updateItems(widgets)
        }

        val headerInteraction = object : MijnNSHeaderInteraction {
            override fun navigateTo(destination: Destination) {
                navigationManager.navigateTo(destination)
            }

            override fun onChangeNameClick() {
                changeName()
            }
        }

        // repeatOnLifecycle collects isLoading only while the activity is at least STARTED. The
        // collection is cancelled on stop and begins again on the next start.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isLoading.collect { isLoading ->
                    showLoader(isLoading)
                }
            }
        }

        // The header reads message as a StateFlow and greeting and userName as LiveData, and
        // recomposes when any of them changes.
        binding.mijnnsTopComposeView.setContent {
            val message by viewModel.message.collectAsStateWithLifecycle()
            val greeting by viewModel.greeting.observeAsState()
            val userName by viewModel.userName.observeAsState()
            NesTheme {
                MijnNSHeader(
                    message,
                    greeting,
                    userName,
                    headerInteraction
                )
            }
        }
    }

    /**
     * The accounts menu is inflated only for a logged-in user. onResume calls
     * invalidateOptionsMenu, so a change in login state is picked up when the user returns. The
     * method returns true even when nothing was inflated.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (viewModel.userIsLoggedIn()) {
            menuInflater.inflate(nl.ns.spaghetti.R.menu.mijnns_contextmenu, menu)
        }
        return true
    }

    /**
     * Detaching the snap helper and dropping the stored callbacks releases references to the
     * recycler view and to the widget that asked for onboarding.
     */
    override fun onDestroy() {
        clearWidgetsViewModelStore()
        pagerSnapHelper.attachToRecyclerView(null)
        forgottenCheckoutOnboardingCompletedCallback = null
        forgottenCheckoutOnboardingCancelledCallback = null
        super.onDestroy()
    }

    /**
     * Only the accounts item is handled here and returns true. Every other item returns false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        return when (item.itemId) {
            nl.ns.spaghetti.R.id.accounts -> {
                navigationManager.navigateTo(MijnNSDestination.AccountsList)
                true
            }

            else -> false
        }
    }

    override fun onRequestPermissions() {
        // One notification check with content for four stages: the request itself, the refusal
        // screen, enabling the notification channel and the channel refusal screen. Each stage
        // carries its own analytics screen name and action tags.
        val notificationsPermissionCheck = PermissionCheck.Notifications(
            requestPermission = RequestPermissionContent(
                descriptionResId = ResString.ResId(R.string.ovfiets_notifications_permission_description),
                analyticsContent = AnalyticsContent(
                    screenName = Avo.ScreenName.OVBIKE_ALLOWNOTIFICATIONS,
                    exitActionTag = "notification_ovfiets_settings_app_exit",
                    allowActionTag = "notification_ovfiets_settings_app_allow",
                    denyActionTag = "notification_ovfiets_settings_app_deny"
                ),
                false
            ),
            permissionRequired = PermissionRequiredContent(
                subtitleResId = ResString.ResId(R.string.notifications_permissions_required_subtitle),
                buttonTextResId = ResString.ResId(R.string.mijn_ns_button_back_to_mijn_ns),
                analyticsContent = AnalyticsContent(
                    screenName = Avo.ScreenName.OVBIKE_ALLOWNOTIFICATIONSREFUSED,
                    exitActionTag = "notification_mijnns_settings_app_refused_exit",
                    allowActionTag = "notification_mijnns_settings_app_refused_allow",
                    denyActionTag = "notification_mijnns_settings_app_refused_back"
                )
            ),
            notificationChannelId = "OVFIETS",
            enableNotificationChannel = EnableNotificationChannelContent(
                descriptionResId = ResString.ResId(R.string.ovfiets_enable_notification_channel_description),
                analyticsContent = AnalyticsContent(
                    screenName = Avo.ScreenName.OVBIKE_ALLOWNOTIFICATIONSCHANNEL,
                    exitActionTag = "notification_ovfiets_settings_channel_exit",
                    allowActionTag = "notification_ovfiets_settings_channel_allow",
                    denyActionTag = "notification_ovfiets_settings_channel_deny"
                )
            ),
            notificationChannelRequired = NotificationChannelRequiredContent(
                contentResId = ResString.ResId(R.string.notification_channel_required_content),
                buttonTextResId = ResString.ResId(R.string.mijn_ns_button_back_to_mijn_ns),
                analyticsContent = AnalyticsContent(
                    screenName = Avo.ScreenName.OVBIKE_ALLOWNOTIFICATIONSCHANNELREFUSED,
                    exitActionTag = "notification_mijnns_settings_channel_refused_exit",
                    allowActionTag = "notification_mijnns_settings_channel_refused_allow",
                    denyActionTag = "notification_mijnns_settings_channel_refused_back"
                )
            )
        )

        // The same action runs whether permission is granted, denied or refused. In every case the
        // OV-fiets sheet closes and the widgets refresh. The sheet is looked up by its tag, so a
        // sheet restored after recreation is found as well.
        val onDismissAllowedAfterPermissionsGranted = {
            (supportFragmentManager.findFragmentByTag("OV_FIETS_ACTIVATION_FRAGMENT_TAG")
                as? OvFietsActivationBottomSheet)?.dismiss()
            onBottomSheetDismissed()
        }

        permissionChecksHandler.ensurePermissions(
            permissionCheckList = listOf(notificationsPermissionCheck),
            onComplete = onDismissAllowedAfterPermissionsGranted,
            onCancel = onDismissAllowedAfterPermissionsGranted,
            onClose = onDismissAllowedAfterPermissionsGranted
        )
    }

    /**
     * Each return to the screen reloads the data and records a screen view.
     */
    override fun onResume() {
        super.onResume()
        invalidateOptionsMenu()
        viewModel.refresh()
        viewModel.trackScreen()
    }

    /**
     * Saves the widget order when the screen leaves view, so a drag is kept even without switching
     * cards.
     */
    override fun onStop() {
        super.onStop()
        saveWidgetsOrder()
    }

    // region NotificationsPreferencesWidget callbacks
    override fun showOnboardingForgottenCheckout(
        onCompletedCallback: () -> Unit,
        onCancelledCallback: () -> Unit
    ) {
        // The callbacks are stored before launching because the result arrives later in
        // forgottenCheckoutOnboardingLauncher, which decides which of them to invoke.
        forgottenCheckoutOnboardingCompletedCallback = onCompletedCallback
        forgottenCheckoutOnboardingCancelledCallback = onCancelledCallback

        forgottenCheckoutOnboardingLauncher.launch(
            Intent(
                this,
                OnboardingForgottenCheckoutActivity::class.java
            )
        )
    }
    // endregion NotificationsPreferencesWidget callbacks

    private fun applyWindowInsets() {
        binding.toolbar.applyTopBarInsets()
        binding.container.applyContentInsetsHorizontalOnly()
    }

    /**
     * Opens a dialog prefilled with the current user name. OK sends the text exactly as typed to
     * the view model, and Cancel changes nothing.
     */
    private fun changeName() {
        val bindings = MijnnsEditNameBinding.inflate(LayoutInflater.from(this), null, false)
        bindings.nameInput.setText(viewModel.userName.value, TextView.BufferType.NORMAL)
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.mijn_ns_change_name)
            .setView(bindings.root)
            .setPositiveButton(R.string.global_ok) { _, _ ->
                viewModel.changeName(bindings.nameInput.text.toString())
            }
            .setNegativeButton(R.string.global_cancel) { _, _ ->
                // cancelled
            }
            .show()
    }

    /**
     * Empties the widget list and assigns the adapter again. Assigning it again makes the
     * RecyclerView drop the views it currently holds.
     */
    private fun clearWidgets() {
        widgetsAdapter.updateItems(emptyList())
        binding.widgetRecyclerView.adapter = widgetsAdapter
    }

    private fun clearWidgetsViewModelStore() {
        widgetsViewModelStore.clear()
    }

    /**
     * Runs after every cards load, but the extra is removed and the changed intent stored with
     * setIntent, so later reloads do not jump back to that card.
     */
    private fun handleCardNavigationIntent() {
        val cardToMakeVisible = intent.getStringExtra(CARD_NUMBER_NAVIGATION_KEY) ?: return
        viewModel.handleInitialCardNavigation(cardToMakeVisible)
        intent.removeExtra(CARD_NUMBER_NAVIGATION_KEY)
        setIntent(intent)
    }

    private fun onAddCardClicked() {
        addCardResultHandler.launch(
            Intent(this, AddCardWithOvPasActivity::class.java)
        )
    }

    /**
     * With no cards, the card-specific widgets are cleared and the widgets for the no-card state
     * are requested instead. The navigation extra is handled after the adapter has the new list,
     * so the target card is already present.
     */
    private fun onCardsLoaded(cards: List<CardsAdapterItem>) {
        cardsAdapter.updateItems(cards)
        if (cards.isEmpty()) {
            clearWidgets()
            viewModel.getNoCardsWidgets()
        }
        handleCardNavigationIntent()
    }

    /**
     * Nothing happens when the list is empty or holds only the add-card item. Example: items [A,
     * B, add] and item B give index 1, so the pager scrolls to 1. A null or unknown item gives
     * index -1, so A is used and the pager scrolls to 0.
     */
    private fun onVisibleCardUpdated(item: CardsAdapterItem?) {
        val items = cardsAdapter.items
        if (items.isNotEmpty() &&
            (items.size != 1 || items.first().type != CardsAdapterType.ADD_CARD)
        ) {
            val index = items.indexOf(item)
            // Fall back to the first card when the item is not in the list
            val newItem = if (index == -1) items.first() else item

            newItem?.let {
                binding.cardsRecyclerView.scrollToPosition(if (index == -1) 0 else index)
                // Must run before currentlyVisibleCardNumber is changed, because saveWidgetsOrder
                // stores the order under the card that was shown until now.
                saveWidgetsOrder()
                currentlyVisibleCardNumber = it.cardNumber
                clearWidgets()
                // If no stored card matches the number, the widgets stay cleared and nothing is
                // requested. The widget type here comes from the adapter item, while
                // refreshWidgets derives it from the stored card's cardType.
                currentlyVisibleCardNumber?.let { number ->
                    OvChipCardsPreferences.getSelectedOrFavoriteCard(number)
                }?.let { card ->
                    widgetsAdapter.setCard(card)
                    viewModel.getWidgets(card, it.type)
                }
            }
        }
    }

    /**
     * Reloads the widgets for the card in view. It does nothing when no card is visible or the
     * stored card cannot be found.
     */
    private fun refreshWidgets() {
        currentlyVisibleCardNumber?.let { number ->
            OvChipCardsPreferences.getSelectedOrFavoriteCard(number)
        }?.let { card ->
            viewModel.getWidgets(
                card,
                card.cardType.toCardsAdapterType()
            )
        }
    }

    /**
     * Saves only when the adapter reports a changed order. The flag is reset only after a save, so
     * with no visible card it stays set for a later attempt.
     */
    private fun saveWidgetsOrder() {
        if (!widgetsAdapter.orderChanged) return
        currentlyVisibleCardNumber?.let {
            viewModel.saveWidgets(widgetsAdapter.items, it)
            widgetsAdapter.orderChanged = false
        }
    }

    /**
     * The snap helper settles the pager on one card at a time. When scrolling stops, the snapped
     * view's position is mapped to an adapter item and passed to the view model.
     */
    private fun setupCardsRecyclerView() {
        binding.cardsRecyclerView.adapter = cardsAdapter
        // Assumes the layout gives the pager a LinearLayoutManager. Any other kind makes this cast
        // throw.
        val layoutManager = binding.cardsRecyclerView.layoutManager as LinearLayoutManager
        binding.cardsRecyclerView.addItemDecoration(CirclePagerIndicatorDecoration())
        pagerSnapHelper.attachToRecyclerView(binding.cardsRecyclerView)
        binding.cardsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    pagerSnapHelper.findSnapView(layoutManager)?.let {
                        val position = layoutManager.getPosition(it)
                        // getOrNull guards against a position outside the list, including
                        // NO_POSITION, which is -1.
                        val cardItem = cardsAdapter.items.getOrNull(position)
                        if (cardItem != null) {
                            viewModel.selectCardItem(cardItem)
                        }
                    }
                }
            }
        })
    }

    @Suppress("LongMethod")
    private fun setupSnackbar() {
        // LaunchedEffect is keyed on the content value, so a new value cancels a snackbar still on
        // screen and shows the new one. Setting a value equal to the current one does not restart
        // the effect, so it is not shown again.
        binding.composeSnackbarContainer.setContent {
            val snackbarContent = viewModel.snackbar.observeAsState()
            val snackbarHostState = remember { SnackbarHostState() }
            LaunchedEffect(snackbarContent.value) {
                snackbarContent.value?.let { content ->
                    snackbarHostState.showSnackbar(
                        message = content.text.resolve(this@MijnNsActivity),
                        actionLabel = content.buttonText?.resolve(this@MijnNsActivity)
                    )
                }
            }
            NesTheme {
                Box(modifier = Modifier.fillMaxSize()) {
                    SnackbarHost(
                        hostState = snackbarHostState,
                        modifier = Modifier.align(Alignment.BottomCenter)
                    ) { data ->
                        NesMessageToast(
                            message = data.message,
                            type = snackbarContent.value?.type ?: NesMessageToastType.default,
                            buttonLabel = data.actionLabel,
                            dismissState = rememberDismissState(
                                confirmStateChange = {
                                    // Swiping dismisses the snackbar
                                    data.dismiss()
                                    true
                                }
                            ),
                            onButtonClick = {
                                data.dismiss()
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Drag gestures on the widget list go through ItemTouchHelperCallback to widgetsAdapter. The
     * helper is kept in a field for the activity's lifetime.
     */
    private fun setupWidgetsRecyclerView() {
        binding.widgetRecyclerView.adapter = widgetsAdapter
        val callback = ItemTouchHelperCallback(widgetsAdapter)
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper?.attachToRecyclerView(binding.widgetRecyclerView)
    }

    /**
     * Called both from the isLoading flow and from the widgets adapter, so whichever call comes
     * last decides whether the loader shows.
     */
    private fun showLoader(show: Boolean) {
        binding.loader.visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            binding.loader.startLoading()
        } else {
            binding.loader.stopLoading()
        }
    }

    // region ClassChangeConfirmationListener callbacks

    override fun onBottomSheetDismissed() {
        // Any close of the sheet reloads the widgets, so a change made in the sheet shows on the
        // card.
        refreshWidgets()
    }

    /**
     * Sets the snackbar LiveData directly, which must happen on the main thread, and then reloads
     * the widgets.
     */
    override fun showSuccessMessageToast(toastMessage: ToastMessage) {
        viewModel.snackbar.value = SnackbarContent(
            type = NesMessageToastType.default,
            text = toastMessage.text,
            buttonText = toastMessage.button?.title
        )
        refreshWidgets()
    }
    // endregion ClassChangeConfirmationListener callbacks

    // OVFIETS ACTIVATION

    internal fun showOvFietsActivationBottomSheet() {
        // The !! requires a visible card, and the call throws when none is set. The tag must match
        // the one onRequestPermissions uses to find and dismiss the sheet.
        showOvFietsActivationBottomSheet = OvFietsActivationBottomSheet.newInstance(
            cardNumber = currentlyVisibleCardNumber!!
        )
        showOvFietsActivationBottomSheet.show(
            supportFragmentManager,
            "OV_FIETS_ACTIVATION_FRAGMENT_TAG"
        )
    }

    /**
     * Like the other launchers it is registered during construction, even though it is declared
     * last. After onDestroy both callbacks are null, so a late result invokes nothing.
     */
    private val forgottenCheckoutOnboardingLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (ActivityUtils.isResultOk(result)) {
            forgottenCheckoutOnboardingCompletedCallback?.invoke()
        } else {
            forgottenCheckoutOnboardingCancelledCallback?.invoke()
        }
    }
}
