/*
 * Shows a card's combined travel discount as a widget in a configurable list, drawn in one of six
 * states. An injected presenter drives it: the widget hands itself to the presenter at
 * construction, forwards toggle taps and resume events to it, and the presenter answers by calling
 * setWidgetState and setCardNumber. The context menu's add item stores another widget
 * configuration of the same type in the "dynamicCards" list through the injected repository.
 */
package nl.ns.android.activity.mijnns.overview.widgets.samenreiskorting

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import io.reactivex.subjects.PublishSubject

import java.util.UUID

import nl.ns.android.activity.mijnns.overview.views.CustomToggleButton
import nl.ns.component.common.legacy.ui.R.string.empty
import nl.ns.component.widgets.R.menu.mijnns_view_context_menu
import nl.ns.component.widgets.mijnns.configuration.WidgetConfiguration
import nl.ns.component.widgets.mijnns.configuration.WidgetConfigurationRepository
import nl.ns.component.widgets.mijnns.configuration.WidgetType
import nl.ns.android.activity.reisplanner.commonv5.cards.common.CardContextMenu
import nl.ns.component.widgets.mijnns.legacy.common.MijnNsWidget
import nl.ns.framework.localization.content.R.string.widget_combined_travel_discount_checkin
import nl.ns.framework.localization.content.R.string.widget_combined_travel_discount_explanation
import nl.ns.framework.localization.content.R.string.widget_combined_travel_discount_not_available
import nl.ns.framework.localization.content.R.string.widget_combined_travel_discount_samenreiskorting
import nl.ns.framework.localization.content.R.string.widget_combined_travel_discount_title_off
import nl.ns.framework.localization.content.R.string.widget_combined_travel_discount_title_on
import nl.ns.framework.localization.content.R.string.widget_combined_travel_discount_will_switch_off
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.spaghetti.R.id.add
import nl.ns.spaghetti.databinding.SamenreiskortingWidgetBinding

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The constructor needs a card, so Android cannot create this view from XML with its standard
 * constructors.
 */
@SuppressLint("ViewConstructor")
class SamenReisKortingWidget(
    context: Context,
    private val card: MyOvChipcard,
    useDefaultContextMenuBehavior: Boolean = true
) : ConstraintLayout(context, null),
    MijnNsWidget, CustomToggleButton.OnToggleListener,
    CardContextMenu.OnContextMenuItemClickedListener, KoinComponent {

    /**
     * Inflating with this as the parent puts the layout's views directly inside this
     * ConstraintLayout.
     */
    val binding = SamenreiskortingWidgetBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Each value maps to a fixed set of title, explanation, toggle and loading-indicator settings
     * in setWidgetState.
     */
    enum class WidgetState {
        LOADING,
        ERROR,
        CHECKED_IN_DISCOUNT_OFF,
        NOT_CHECKED_IN_DISCOUNT_OFF,
        DISCOUNT_ON,
        NOT_AVAILABLE
    }

    /**
     * Lazily injected through Koin, so it is first resolved when a context menu item is clicked.
     */
    private val repository: WidgetConfigurationRepository by inject()

    val presenter: SamenReisKortingPresenter by inject()

    /**
     * The presenter gets its back-reference here, before any reload, so its later state calls
     * reach this view.
     */
    init {
        initWidget(this)
        // With the flag off, no menu resource or click listener is set, and the caller must handle
        // the menu itself.
        if (useDefaultContextMenuBehavior) {
            binding.cardMenuBarView.contextMenu?.setContextMenuResourceId(mijnns_view_context_menu)
            binding.cardMenuBarView.contextMenu?.onContextMenuItemClickedListener = this
        }
        presenter.widget = this
        binding.toggleButton.listener = this
    }

    /**
     * A PublishSubject only delivers loading states emitted after a subscriber attaches.
     */
    override val loadingStateObservable = PublishSubject.create<MijnNsWidget.LoadingState>()

    fun setCardNumber(cardNumber: String) {
        binding.cardMenuBarView.setInfoText(cardNumber)
    }

    fun setWidgetState(state: WidgetState) {
        when (state) {
            WidgetState.LOADING -> {
                configureViews(
                    loadingIndicatorVisibility = VISIBLE,
                    titleResId = widget_combined_travel_discount_samenreiskorting,
                    explanationResId = empty,
                    toggle = false,
                    toggleVisible = false
                )
            }

            // The retry action reloads the same card the widget was built with.
            WidgetState.ERROR -> {
                showError(
                    this@SamenReisKortingWidget,
                    widget_combined_travel_discount_samenreiskorting
                ) {
                    presenter.reload(card = card)
                }
            }

            // The only state that sets the toggle to true while it is visible.
            WidgetState.NOT_CHECKED_IN_DISCOUNT_OFF -> {
                configureViews(
                    loadingIndicatorVisibility = GONE,
                    titleResId = widget_combined_travel_discount_title_off,
                    explanationResId = widget_combined_travel_discount_explanation,
                    toggle = true,
                    toggleVisible = true
                )
            }

            WidgetState.CHECKED_IN_DISCOUNT_OFF -> {
                configureViews(
                    loadingIndicatorVisibility = GONE,
                    titleResId = widget_combined_travel_discount_title_off,
                    explanationResId = widget_combined_travel_discount_checkin,
                    toggle = false,
                    toggleVisible = false
                )
            }

            // The toggle stays visible but is set to false.
            WidgetState.DISCOUNT_ON -> {
                configureViews(
                    loadingIndicatorVisibility = GONE,
                    titleResId = widget_combined_travel_discount_title_on,
                    explanationResId = widget_combined_travel_discount_will_switch_off,
                    toggle = false,
                    toggleVisible = true
                )
            }

            WidgetState.NOT_AVAILABLE -> {
                configureViews(
                    loadingIndicatorVisibility = GONE,
                    titleResId = widget_combined_travel_discount_samenreiskorting,
                    explanationResId = widget_combined_travel_discount_not_available,
                    toggle = false,
                    toggleVisible = false
                )
            }
        }
    }

    /**
     * Sets every view on each call, so no setting from the previous state carries over.
     */
    private fun configureViews(
        loadingIndicatorVisibility: Int,
        @StringRes titleResId: Int,
        @StringRes explanationResId: Int,
        toggle: Boolean,
        toggleVisible: Boolean
    ) {
        binding.title.setText(titleResId)
        binding.explanation.setText(explanationResId)
        binding.toggleButton.setToggle(toggle, false)
        // INVISIBLE rather than GONE keeps the toggle's space in the layout, so the texts do not
        // shift between states.
        if (!toggleVisible) binding.toggleButton.visibility = INVISIBLE else binding.toggleButton.visibility = VISIBLE
        binding.loadingIndicator.visibility = loadingIndicatorVisibility
    }

    fun closeModal(): Boolean {
        // A null result from the presenter counts as false.
        return presenter.closeModal() ?: false
    }

    override fun onToggle(toggle: Boolean) {
        presenter.onToggle(toggle)
    }

    /**
     * Each resume reloads the card's data, so the shown state is rebuilt from the presenter.
     */
    override fun onResume() {
        presenter.reload(card = card)
    }

    /**
     * Returns true for the add item even when the maximum is reached and nothing is stored, so the
     * click still counts as handled.
     */
    override fun onContextMenuItemClicked(menuItemId: Int): Boolean {
        if (menuItemId == add) {
            val type = WidgetType.SAMENREISKORTING
            // Checks the count of this type within "dynamicCards" only.
            if (type.isNotMaximumReached(repository.getCount(type, "dynamicCards"))) {
                // The new entry gets a random ID and the current number of stored widgets, for
                // example 2 when two widgets already exist.
                val widgetConfiguration = WidgetConfiguration(
                    type,
                    UUID.randomUUID().toString(),
                    repository.retrieveWidgets("dynamicCards").size
                )
                repository.persistWidget(widgetConfiguration, "dynamicCards")
            }
            return true
        }
        return false
    }
}
