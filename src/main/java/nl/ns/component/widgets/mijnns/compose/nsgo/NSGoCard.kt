/*
 * Shows NS GO actions as a Compose UI inside a legacy card view, with state and logic held in
 * NSGoCardViewModel. Setup adds a ComposeView, routes user interactions to the view model, renders
 * NSGoCardContent from the collected state and turns navigation events into web flow pushes. The
 * context menu handles refresh and adding another NS GO widget configuration to the "dynamicCards"
 * set. update loads the first NS GO card from the use case and hands it to the view model with a
 * refresh.
 */
package nl.ns.component.widgets.mijnns.compose.nsgo

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import io.reactivex.disposables.CompositeDisposable
import java.util.UUID
import nl.ns.component.webflow.WebFlowConfig
import nl.ns.component.webflow.WebFlowHandler
import nl.ns.component.widgets.R
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.widgets.configuration.WidgetConfiguration
import nl.ns.component.widgets.configuration.WidgetConfigurationRepository
import nl.ns.component.widgets.mijnns.koin.widgetViewModel
import nl.ns.component.widgets.mijnns.legacy.common.AbstractCard
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.usecase.GetNsGoCards
import nl.ns.lib.widgets.domain.WidgetType
import nl.ns.nessie.theme.NesTheme
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@SuppressLint("ViewConstructor")
class NSGoCard constructor(
    context: Context,
    attrs: AttributeSet?,
    correlationId: String,
    private val widgetLocation: WidgetLocation,
    navigationManager: NavigationManager,
) :
    AbstractCard(context, attrs, correlationId), KoinComponent {

    /**
     * Convenience constructor for code that builds the card without XML attributes; it passes null
     * attrs to the primary constructor.
     */
    constructor(context: Context, correlationId: String, widgetLocation: WidgetLocation, navigationManager: NavigationManager) :
        this(context, null, correlationId, widgetLocation, navigationManager)

    override val cardType: WidgetType = WidgetType.NS_GO_ACTIONS
    /**
     * Set once in init from widgetLocation, so each location gets its own context menu.
     */
    override var contextMenuResourceId: Int = 0
    protected set

    /**
     * The run block is evaluated while the card is constructed, so the check throws
     * IllegalStateException straight away if the context is not a ComponentActivity.
     */
    private val viewModel: NSGoCardViewModel by run {
        val activity = getContext()
        check(activity is ComponentActivity) { "Context is not a ComponentActivity, cannot resolve widgetViewModel" }
        activity.widgetViewModel<NSGoCardViewModel>()
    }
    private val composeView: ComposeView
    private val repository: WidgetConfigurationRepository by inject()
    private val getNsGoCards: GetNsGoCards by inject()
    private val webFlowHandler: WebFlowHandler by inject()
    /**
     * Handed to the composable content, which reports button and list item clicks here; each call
     * goes to the view model, and a list item passes only its type.
     */
    internal val interaction: NSGoCardViewInteraction

    enum class WidgetLocation {
        Plannen,
        MijnNS
    }

    init {
        composeView = ComposeView(context)
        addView(composeView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        interaction = object : NSGoCardViewInteraction {
            override fun onActionButtonSelected() {
                viewModel.onActionButtonSelected()
            }

            override fun onListItemClick(listitem: NSGoListItemData) {
                viewModel.onListItemClick(listitem.type)
            }
        }

        composeView.setContent {
            val state by viewModel.state.collectAsState()
            // The observer is registered once while the content is in the composition and removed
            // when it leaves; it needs a view tree lifecycle owner, and the !! throws if the view
            // is not attached to one.
            DisposableEffect(Unit) {
                // Wildcard domains are read from the state current when the event arrives, not
                // from the state captured at composition.
                val observer = Observer<NSGoCardViewModel.Navigation> { navigation ->
                    when (navigation) {
                        is NSGoCardViewModel.Navigation.WebView -> webFlowHandler.handlePush(
                            context,
                            navigation.url,
                            WebFlowConfig(SPAWildCardDomains = viewModel.state.value.wildCardDomains)
                        )
                    }
                }
                viewModel.navigation.observe(findViewTreeLifecycleOwner()!!, observer)
                onDispose { viewModel.navigation.removeObserver(observer) }
            }

            NesTheme {
                NSGoCardContent(card = this, state = state)
            }
        }

        // Plannen gets the card context menu; every other location, now only MijnNS, gets the
        // MijnNS menu.
        contextMenuResourceId =
            if (widgetLocation == WidgetLocation.Plannen) R.menu.card_context_menu_ns_go_actions else R.menu.mijnns_view_context_menu_ns_go_actions
    }

    override fun onContextMenuItemClicked(menuItemId: Int): Boolean {
        // The base class gets first pick of the item; only items it did not handle reach the
        // branches below.
        val handled = super.onContextMenuItemClicked(menuItemId)

        return if (!handled) {
            when (menuItemId) {
                R.id.refresh -> {
                    refresh()
                    true
                }

                // A new configuration gets a random UUID, and the current widget count as its
                // third argument, e.g. 3 when three widgets exist. Nothing is added at the
                // maximum, but the item is still reported as handled.
                R.id.add -> {
                    if (WidgetType.NS_GO_ACTIONS.isNotMaximumReached(repository.getCount(WidgetType.NS_GO_ACTIONS, "dynamicCards"))) {
                        repository.persistWidget(
                            WidgetConfiguration(
                                WidgetType.NS_GO_ACTIONS, UUID.randomUUID().toString(), repository.getCurrentWidgets("dynamicCards").size
                            ), "dynamicCards"
                        )
                    }
                    true
                }

                else -> false
            }
        } else {
            handled
        }
    }

    fun refresh() {
        viewModel.refresh()
    }

    fun setCard(card: MyOvChipcard, refresh: Boolean = true) {
        viewModel.setCard(card, refresh)
    }

    /**
     * The CompositeDisposable is not used. The first card returned, or null when there is none,
     * goes to the view model, always with refresh set to true.
     */
    override fun update(compositeDisposable: CompositeDisposable) {
        getNsGoCards.invoke().firstOrNull().let { maybeCard ->
            if (maybeCard != null) {
                viewModel.setCard(maybeCard, true)
            } else {
                viewModel.setCard(null, true)
            }
        }
    }
}
