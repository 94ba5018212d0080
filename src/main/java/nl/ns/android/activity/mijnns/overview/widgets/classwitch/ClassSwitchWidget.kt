/*
 * Renders a card widget that shows whether a chipcard's class switch is active and lets the user
 * start or cancel it. A ClassSwitchViewModel keyed by the chipcard is resolved from the hosting
 * ComponentActivity. When the host is a FragmentActivity, the widget observes the view model's
 * card, widgetState and classSwitchEnabled LiveData, which drive the texts, button state and
 * visibility. onResume asks the view model to refresh, and the error shown on failure retries
 * through onResume. The context menu's add item stores a new class-switch configuration under
 * "dynamicCards" while the type's maximum allows it.
 */
package nl.ns.android.activity.mijnns.overview.widgets.classwitch

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import io.reactivex.subjects.PublishSubject
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.UUID
import nl.ns.component.widgets.mijnns.configuration.WidgetConfiguration
import nl.ns.component.widgets.mijnns.configuration.WidgetConfigurationRepository
import nl.ns.component.widgets.mijnns.configuration.WidgetType
import nl.ns.component.widgets.mijnns.koin.widgetViewModel
import nl.ns.android.activity.reisplanner.commonv5.cards.common.CardContextMenu
import nl.ns.android.activity.reisplanner.commonv5.cards.common.CardContextMenu.OnContextMenuItemClickedListener
import nl.ns.component.widgets.mijnns.legacy.common.MijnNsWidget
import nl.ns.component.widgets.mijnns.legacy.common.MijnNsWidget.LoadingState
import nl.ns.feature.mijnns.legacy.customerapi.ClassStatus
import nl.ns.framework.localization.content.legacy.R
import nl.ns.lib.mijnns.CardType
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.android.activity.databinding.ClassswitchWidgetBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * Formats as full weekday name, unpadded day of month and full month name, using the default
 * locale.
 */
private val VALID_UNTIL_DISPLAY_FORMATTER = DateTimeFormatter.ofPattern("EEEE d MMMM")

@SuppressLint("ViewConstructor")
class ClassSwitchWidget(
    context: Context,
    private val myOvChipcard: MyOvChipcard,
    useDefaultContextMenubehavior: Boolean = true,
) : ConstraintLayout(context, null),
    MijnNsWidget,
    OnContextMenuItemClickedListener,
    KoinComponent {

    // The two-argument inflate attaches the inflated views directly to this layout rather than
    // wrapping them in another root.
    private val binding: ClassswitchWidgetBinding = ClassswitchWidgetBinding.inflate(LayoutInflater.from(context), this)

    // The delegate expression is evaluated while the widget is constructed, so a context that is
    // not a ComponentActivity makes the constructor throw.
    private val viewModel: ClassSwitchViewModel by (
        context as? ComponentActivity
            ?: throw IllegalStateException("Context is not a ComponentActivity, cannot resolve widgetViewModel")
        ).widgetViewModel {
        parametersOf(
            myOvChipcard
        )
    }
    private val repository: WidgetConfigurationRepository by inject()
    // Throws if the menu bar view has no context menu when this is read.
    val contextMenu: CardContextMenu
        get() = binding.cardMenuBarView.contextMenu!!

    // Properties declared above are initialized first, so binding and viewModel already exist
    // here.
    init {
        initWidget(this)
        // When false, the caller must configure the menu itself through contextMenu.
        if (useDefaultContextMenubehavior) {
            contextMenu.setContextMenuResourceId(
                nl.ns.component.widgets.R.menu.mijnns_view_context_menu,
            )
            contextMenu.setOnContextMenuItemClickedListener(this)
        }
        (context as? FragmentActivity)?.let(::observeViewModel)
    }

    override val loadingStateObservable = PublishSubject.create<LoadingState>()

    // Branches are checked in order, so a business card always gets the second-class info text
    // whatever its validity. The shown day is validUntil minus one day, so a validUntil of
    // tomorrow yields the "today" text.
    private val ClassStatus.activeClassSwitchText: String
        get() {
            return when {
                myOvChipcard.cardType == CardType.OV_CHIPCARD_BUSINESS -> {
                    resources.getString(R.string.widget_class_switch_info_second_class)
                }
                validUntil == null -> {
                    resources.getString(R.string.widget_class_valid_forever)
                }
                // Reached only when validUntil is non-null, because the branch before handles
                // null.
                validUntil!!.toLocalDate()
                    .minusDays(1) == LocalDate.now() -> {
                    resources.getString(R.string.widget_class_valid_today)
                }
                else -> {
                    val text = validUntil!!.toLocalDate()
                        .minusDays(1)
                        .format(VALID_UNTIL_DISPLAY_FORMATTER)
                    resources.getString(R.string.widget_class_valid_until, text)
                }
            }
        }

    private fun hideLoading() = with(binding) {
        loadingIndicator.isVisible = false
    }

    private fun observeViewModel(lifecycleOwner: LifecycleOwner) = with(viewModel) {
        card.observe(lifecycleOwner) {
            binding.cardMenuBarView.infoText = it.formattedNumber
        }
        widgetState.observe(lifecycleOwner) {
            when (it) {
                // Only shows the indicator and leaves the previously rendered content as it is.
                ClassSwitchViewModel.WidgetState.Loading -> showLoading()
                is ClassSwitchViewModel.WidgetState.GetCardDetailsSuccess -> with(it) {
                    hideLoading()
                    onCardDetailsSuccess(classStatus, checkedInTooLongAgo)
                }
                ClassSwitchViewModel.WidgetState.GetCardDetailsFailure -> {
                    hideLoading()
                    onCardDetailsFailure()
                }
                // Also hides the indicator, since setClassSwitchInProgress turns it off.
                ClassSwitchViewModel.WidgetState.ClassSwitchInProgress -> {
                    setClassSwitchInProgress()
                }
            }
        }
        // Can override the enabled state set by onCardDetailsSuccess, because whichever update
        // comes last wins.
        classSwitchEnabled.observe(lifecycleOwner) { binding.classSwitchButton.isEnabled = it }
    }

    private fun onCardDetailsFailure() {
        showError(
            this,
            nl.ns.framework.localization.content.legacy.R.string.widget_class_switch,
            R.string.widget_class_switch_retrieve_card,
        ) {
            // Retry goes through onResume, which asks the view model to update the widget again.
            onResume()
        }
    }

    private fun onCardDetailsSuccess(
        classStatus: ClassStatus,
        checkedInTooLongAgo: Boolean
    ) {
        // Visibility is reset here on every success because an earlier failure or check-in state
        // may have hidden these views.
        hideError(this)
        binding.classSwitchButton.isVisible = true
        binding.classSwitchButton.isEnabled = true
        binding.title.isVisible = true
        binding.infoText.isVisible = true
        binding.cardMenuBarView.isVisible = true
        // The button's click listener is replaced on each success, so it always matches the
        // current class status.
        if (classStatus.isClassSwitchActive) {
            binding.title.setText(R.string.widget_class_switch_title_1)
            binding.classSwitchButton.setText(R.string.widget_class_switch_set_2)
            binding.infoText.text = classStatus.activeClassSwitchText
            binding.classSwitchButton.setOnClickListener {
                showCancelClassSwitchSheet()
            }
        } else {
            binding.title.setText(R.string.widget_class_switch_title_2)
            binding.classSwitchButton.setText(R.string.widget_class_switch_set_1)
            binding.infoText.setText(R.string.widget_class_switch_info_first_class)
            binding.classSwitchButton.setOnClickListener {
                showClassSwitchOptions()
            }
        }
        // Overrides the info text from either branch and hides the button, although the click
        // listener stays assigned.
        if (checkedInTooLongAgo) {
            binding.infoText.setText(R.string.widget_class_switch_too_long_ago)
            binding.classSwitchButton.isVisible = false
        }
    }

    // Leaves the title and the current visibility unchanged and only blocks the button.
    private fun setClassSwitchInProgress() {
        binding.loadingIndicator.isVisible = false
        binding.infoText.setText(R.string.widget_class_in_progress)
        binding.classSwitchButton.isEnabled = false
    }

    // Does nothing unless the host is a FragmentActivity; the sheet is shown without a tag.
    private fun showCancelClassSwitchSheet() {
        (context as? FragmentActivity)?.let {
            CancelClassSwitchBottomSheet().show(
                it.supportFragmentManager,
                null,
            )
        }
    }

    private fun showClassSwitchOptions() {
        (context as? FragmentActivity)?.let {
            ClassSwitchOptionsBottomSheet().show(
                it.supportFragmentManager,
                null,
            )
        }
    }

    private fun showLoading() {
        binding.loadingIndicator.isVisible = true
    }

    // Returns true for the add item even when the maximum is reached and nothing is stored, and
    // returns false so that other ids are handled elsewhere.
    override fun onContextMenuItemClicked(menuItemId: Int): Boolean {
        if (menuItemId == nl.ns.component.widgets.R.id.add) {
            WidgetType.CLASS_SWITCH.let {
                if (it.isNotMaximumReached(repository.getCount(it, "dynamicCards"))) {
                    // The new widget's position is the number already stored, which appends it at
                    // the end: with 3 stored widgets it gets index 3. The id is a random UUID.
                    val newConfig = WidgetConfiguration(it, UUID.randomUUID().toString(), repository.retrieveWidgets("dynamicCards").size)
                    repository.persistWidget(newConfig, "dynamicCards")
                }
            }
            return true
        } else {
            return false
        }
    }

    override fun onResume() {
        // Called on resume and by the error retry, and re-requests the card details from the view
        // model.
        viewModel.updateWidget()
    }
}
