/*
 * Hosts a Compose UI inside a legacy card view and shows NS GO actions driven by a view model.
 * NSGoCard observes the view model's state and passes it to NSGoCardView, which turns it into a
 * loading flag, a message and a button text, and always adds three fixed action rows. Taps go back
 * to the view model through NSGoCardViewInteraction. Browser navigation events from the view model
 * open an in-app browser while the content is composed. The context menu can refresh the card or
 * persist one more NS GO widget configuration, and update() feeds the view model the first stored
 * OV-chipcard flagged as NS GO.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.ns.android.activity.reisplanner.commonv5.cards.nsgo

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewTreeLifecycleOwner
import io.reactivex.disposables.CompositeDisposable
import java.util.UUID
import nl.ns.component.common.util.BrowserIntentUtil
import nl.ns.component.widgets.mijnns.configuration.WidgetConfiguration
import nl.ns.component.widgets.mijnns.configuration.WidgetConfigurationRepository
import nl.ns.component.widgets.mijnns.configuration.WidgetType
import nl.ns.component.widgets.mijnns.koin.WidgetHostActivity
import nl.ns.component.widgets.mijnns.legacy.common.AbstractCard
import nl.ns.component.widgets.mijnns.legacy.common.CardMenuBarView
import nl.ns.framework.localization.content.R.string as Text
import nl.ns.lib.mijnns.data.legacy.OvChipCardsPreferences
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.list.NesListItem
import nl.ns.nessie.components.loader.NesLoader
import nl.ns.nessie.icons.R.drawable.ic_nes_32x32_alarm
import nl.ns.nessie.icons.R.drawable.ic_nes_32x32_arrow_right
import nl.ns.nessie.icons.R.drawable.ic_nes_32x32_plus
import nl.ns.nessie.icons.R.drawable.ic_nes_detail_calendar
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import nl.ns.spaghetti.R
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The lint warning is suppressed because the card has no two-argument (Context, AttributeSet)
 * constructor. It needs a correlationId and a location, so it is built from code, not inflated
 * from XML.
 */
@SuppressLint("ViewConstructor")
class NSGoCard constructor(
    context: Context,
    attrs: AttributeSet?,
    correlationId: String,
    private val widgetLocation: WidgetLocation,
) : AbstractCard(context, attrs, correlationId), KoinComponent {
    /**
     * Selects which context menu resource init assigns to the card.
     */
    enum class WidgetLocation {
        Plannen,
        MijnNS,
    }

    /**
     * Convenience constructor for creating the card in code without XML attributes.
     */
    constructor(context: Context, correlationId: String, widgetLocation: WidgetLocation) : this(context, null, correlationId, widgetLocation)

    /**
     * Fixed type, returned by getCardType and used to identify this card to AbstractCard.
     */
    private val cardType: WidgetType = WidgetType.NS_GO_ACTIONS

    // Resolved from the widget host's view model store when available, else from the activity's own store
    private val viewModel: NSGoCardViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // This cast cannot fail after construction, because init rejects any context that is not a
        // ComponentActivity before the view model is first read.
        val activity = context as ComponentActivity
        val viewModelStore = if (activity is WidgetHostActivity) {
            activity.widgetsViewModelStore
        } else {
            activity.viewModelStore
        }
        resolveViewModel(
            NSGoCardViewModel::class,
            viewModelStore,
            extras = activity.defaultViewModelCreationExtras,
            qualifier = null,
            scope = activity.getKoinScope(),
            parameters = null,
        )
    }
    /**
     * Koin resolves this lazily, on first use in the context menu's add branch.
     */
    private val repository: WidgetConfigurationRepository by inject()
    private val composeView: ComposeView

    /**
     * Starts at 0 and is set from widgetLocation at the end of init. setContextMenuResourceId can
     * replace it later.
     */
    private var contextMenuResourceId = 0

    init {
        // Fails construction with IllegalStateException, so the lazy view model lookup never meets
        // a context of the wrong type.
        if (context !is ComponentActivity) {
            error("Context is not a ComponentActivity, cannot resolve widgetViewModel")
        }

        composeView = ComposeView(context)
        // The card fills the parent's width and is only as tall as its composed content.
        addView(composeView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        composeView.setContent {
            // Stays null until the LiveData emits, and NSGoCardView draws nothing for null.
            val state by viewModel.state.observeAsState()
            // The observer is registered once while the content is in the composition and removed
            // when it leaves. checkNotNull throws if this view has no lifecycle owner in its view
            // tree, so the card must be attached inside an activity or fragment hierarchy.
            DisposableEffect(Unit) {
                // Each Browser navigation event opens its url in the in-app browser, using the
                // card's context.
                val observer = Observer<NSGoCardViewModel.Navigation> {
                    when (it) {
                        is NSGoCardViewModel.Navigation.Browser -> BrowserIntentUtil.openInAppBrowser(context, it.url)
                    }
                }
                viewModel.navigation.observe(checkNotNull(ViewTreeLifecycleOwner.get(this@NSGoCard)), observer)
                onDispose { viewModel.navigation.removeObserver(observer) }
            }

            NesTheme {
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    NSGoCardView(state = state, interaction = interaction)
                    // The factory builds the legacy menu bar below the Compose content and stores
                    // its context menu in the card's contextMenu property, so AbstractCard's menu
                    // handling can use it.
                    AndroidView(factory = {
                        CardMenuBarView(it, null).also { menuBarView ->
                            contextMenu = menuBarView.contextMenu
                        }
                    })
                }
            }
        }

        // Example: Plannen uses the card_context_menu_ns_go_actions menu and MijnNS uses
        // mijnns_view_context_menu_ns_go_actions.
        contextMenuResourceId = when (widgetLocation) {
            WidgetLocation.Plannen -> R.menu.card_context_menu_ns_go_actions
            WidgetLocation.MijnNS -> R.menu.mijnns_view_context_menu_ns_go_actions
        }
    }

    /**
     * Property initializers and init run in declaration order, so this is still unset while init
     * runs. It is read only inside the setContent lambda, not directly by init.
     */
    private val interaction = object : NSGoCardViewInteraction {
        override fun onActionButtonSelected() = viewModel.onActionButtonSelected()
        override fun onOpenNsGoSelected() = viewModel.onOpenNsGoSelected()
        override fun onRegisterWorkplaceSelected() = viewModel.onRegisterWorkplaceSelected()
        override fun onAddRegistrationSelected() = viewModel.onAddRegistrationSelected()
    }

    /**
     * The parent class gets the first chance to handle the item. If it does not, refresh and add
     * are handled here and reported as consumed. Any other id returns false. Add still returns
     * true when the maximum is reached and nothing is stored.
     */
    override fun onContextMenuItemClicked(menuItemId: Int): Boolean {
        if (!super.onContextMenuItemClicked(menuItemId)) {
            when (menuItemId) {
                R.id.refresh -> refresh()
                R.id.add -> {
                    val cardType = WidgetType.NS_GO_ACTIONS
                    // Counts the NS GO action widgets already stored under "dynamicCards", so
                    // adding stops at the type's maximum.
                    val currentAmountOfCards: Int = repository.getCount(cardType, "dynamicCards")
                    if (cardType.isNotMaximumReached(currentAmountOfCards)) {
                        // The new widget goes at the end. Example: with 3 stored widgets, newPos
                        // is 3, and it gets a random UUID as its id.
                        val newPos = repository.retrieveWidgets("dynamicCards").size
                        val widgetConfig = WidgetConfiguration(cardType, UUID.randomUUID().toString(), newPos)
                        repository.persistWidget(widgetConfig, "dynamicCards")
                    }
                }
                else -> return false
            }
        }
        return true
    }

    /**
     * Sets the card to be used in the NS GO card view.
     *
     * @param card NS GO card
     * @param refresh whether to automatically refresh the status after setting the card
     *
     */
    fun setCard(card: MyOvChipcard, refresh: Boolean = true) {
        // Delegates to the view model. With refresh left at its default of true, the status is
        // reloaded right after the card is set.
        viewModel.setCard(card, refresh)
    }

    /**
     * Ignores the given disposable. If no stored OV-chipcard has isNsGo set, the view model
     * receives null, and a refresh is requested in both cases.
     */
    override fun update(compositeDisposable: CompositeDisposable) {
        val nsGoCard = OvChipCardsPreferences.myOvChipCards.find { it.isNsGo }
        if (nsGoCard != null) {
            viewModel.setCard(nsGoCard, true)
        } else {
            viewModel.setCard(null, true)
        }
    }

    /**
     * Asks the view model to reload. The result arrives through the observed state.
     */
    fun refresh() = viewModel.refresh()

    override fun getCardType(): WidgetType {
        return cardType
    }

    override fun getContextMenuResourceId(): Int {
        return contextMenuResourceId
    }

    /**
     * Overrides the menu chosen from widgetLocation. It affects whatever later reads
     * getContextMenuResourceId.
     */
    fun setContextMenuResourceId(contextMenuResourceId: Int) {
        this.contextMenuResourceId = contextMenuResourceId
    }
}

/**
 * Shows an alarm icon beside a bold message, with a full-width primary button under it and 24dp of
 * bottom padding.
 */
@Composable
fun ActionView(
    modifier: Modifier = Modifier,
    message: String,
    buttonText: String,
    onButtonClick: () -> Unit
) {
    Column(modifier = modifier.padding(bottom = 24.dp)) {
        Row {
            Icon(
                painter = painterResource(id = ic_nes_32x32_alarm),
                contentDescription = null,
                modifier = Modifier.padding(end = 12.dp),
                tint = NesTheme.colors.textAlert
            )
            // The weight makes the message take the width left after the icon, so long text wraps
            // instead of pushing the icon out.
            NesText(
                text = message,
                modifier = Modifier.weight(1f),
                color = NesTheme.colors.textDefault,
                style = NesTypography.textBoldBase
            )
        }

        NesButton(
            text = buttonText,
            modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
            onClick = onButtonClick,
            type = NesButtonType.Primary
        )
    }
}

/**
 * Maps view model state to display values. A null state renders nothing at all. Loading shows the
 * loader with no message. Error shows no action and no loader. Success takes the message and
 * button text from its action, which may be null.
 */
@Composable
fun NSGoCardView(
    modifier: Modifier = Modifier,
    state: NSGoCardViewModel.State?,
    interaction: NSGoCardViewInteraction
) {
    if (state == null) return
    val loading = state == NSGoCardViewModel.State.Loading
    val (message: String?, buttonText: String?) = when (state) {
        is NSGoCardViewModel.State.Success -> Pair(state.action?.message, state.action?.buttonText)
        // With a Success state whose action is null, both values are null too, so the action block
        // is hidden but the three list rows still show.
        NSGoCardViewModel.State.Error, NSGoCardViewModel.State.Loading -> Pair(null, null)
    }
    NSGoCardView(
        modifier = modifier,
        loading = loading,
        message = message,
        buttonText = buttonText,
        interaction = interaction
    )
}

@Preview
@Composable
fun NSGoCardViewPreview() {
    NesTheme {

    }
}

/**
 * The whole list item is made clickable through the modifier, so a tap anywhere on the row calls
 * onClick.
 */
@Composable
fun NSGoListItem(modifier: Modifier = Modifier, label: String, iconResource: Int, onClick: () -> Unit) {
    NesListItem(
        modifier = modifier.clickable { onClick() },
        text = label,
        icon = iconResource
    )
}

/**
 * Renders the header, then a crossfaded area holding either a loader or the action, then three
 * list rows. The rows are shown whatever the loading state.
 */
@Composable
fun NSGoCardView(
    modifier: Modifier = Modifier,
    loading: Boolean,
    message: String?,
    buttonText: String?,
    interaction: NSGoCardViewInteraction
) {
    Column(modifier = modifier) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // Drawn first inside the Box, so the title that follows is painted over the swirl,
            // which is pinned to the top-right corner.
            Image(
                modifier = Modifier.align(Alignment.TopEnd),
                painter = painterResource(id = R.drawable.ns_go_branding_swirl),
                contentDescription = null
            )
            NesText(
                modifier = Modifier.padding(horizontal = 16.dp).padding(top = 20.dp, bottom = 16.dp),
                text = stringResource(id = Text.widget_nsgo_actions_nsgo),
                color = NesTheme.colors.textDefault,
                style = NesTypography.headingBold2xl
            )
        }

        Column(modifier = Modifier.padding(bottom = 16.dp)) {

            // Animates between loader and action block whenever the loading flag changes.
            Crossfade(targetState = loading) { isLoading ->
                if (!isLoading) {
                    // The action appears only when both message and button text are present. One
                    // null value hides the whole block.
                    if (message != null && buttonText != null) {
                        ActionView(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            message = message,
                            buttonText = buttonText,
                            onButtonClick = { interaction.onActionButtonSelected() }
                        )
                    }
                } else {
                    // The fixed 120dp height keeps space reserved while loading, and the loader
                    // sits centred in it.
                    Box(
                        modifier = Modifier.height(120.dp).fillMaxWidth()
                    ) {
                        NesLoader(
                            modifier = Modifier.align(Alignment.Center)
                        )
                    }
                }
            }

            NSGoListItem(
                label = stringResource(id = Text.widget_nsgo_actions_action_add_registration),
                iconResource = ic_nes_32x32_plus,
                onClick = { interaction.onAddRegistrationSelected() }
            )

            NSGoListItem(
                label = stringResource(id = Text.widget_nsgo_actions_action_register_working_location),
                iconResource = ic_nes_detail_calendar,
                onClick = { interaction.onRegisterWorkplaceSelected() }
            )

            NSGoListItem(
                label = stringResource(id = Text.widget_nsgo_actions_action_open_ns_go),
                iconResource = ic_nes_32x32_arrow_right,
                onClick = { interaction.onOpenNsGoSelected() }
            )
        }
    }
}
