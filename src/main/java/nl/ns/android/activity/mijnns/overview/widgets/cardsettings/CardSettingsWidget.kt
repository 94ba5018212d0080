/*
 * Shows the settings block for one OV-chipcard inside the Mijn NS overview, where the user can
 * rename the card, make it the favorite or delete it. Taps go to a CardSettingsViewModel resolved
 * through Koin. The view model answers through LiveData (favorite state, prompts, error messages,
 * loader and parent refresh) and through a flow of name-save results. This view turns those
 * answers into icon and text changes, dialogs and calls to its parent's callbacks. Observers are
 * added in init and again on attach and removed on detach, while displayed data and click
 * listeners are only set once onResume runs.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.ns.android.activity.mijnns.overview.widgets.cardsettings

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.collectLatest
import nl.ns.component.common.legacy.ui.dialog.AlertDialogHelper
import nl.ns.component.widgets.mijnns.koin.WidgetHostActivity
import nl.ns.component.widgets.mijnns.legacy.common.MijnNsWidget
import nl.ns.lib.mijnns.CardType
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.spaghetti.databinding.MijnnsCardsettingsWidgetBinding
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.component.KoinComponent

/**
 * The constructor needs the card and parent callbacks, so the view has no standard (Context,
 * AttributeSet) constructor and cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
class CardSettingsWidget(
    context: Context,
    private val card: MyOvChipcard,
    attrs: AttributeSet? = null,
    private val refreshParent: (() -> Unit)?,
    private val showParentLoader: ((Boolean) -> Unit)?
) : RelativeLayout(context, attrs), MijnNsWidget, KoinComponent {

    private val binding: MijnnsCardsettingsWidgetBinding
    private val deleteFromMyNS: Boolean
    /**
     * Cast at construction; every dialog, observer owner, coroutine scope and fragment manager
     * below comes from this activity.
     */
    private val activity: AppCompatActivity = context as AppCompatActivity
    override val loadingStateObservable: PublishSubject<MijnNsWidget.LoadingState> = PublishSubject.create()

    // Resolved from the widget host's own ViewModelStore when the activity provides one.
    private val viewModel: CardSettingsViewModel by lazy(mode = LazyThreadSafetyMode.NONE) {
        // First read by setCard in init; NONE mode skips locking, so the view model must only be
        // touched from the main thread.
        resolveViewModel(
            CardSettingsViewModel::class,
            if (activity is WidgetHostActivity) activity.widgetsViewModelStore else activity.viewModelStore,
            extras = activity.defaultViewModelCreationExtras,
            qualifier = null,
            scope = activity.getKoinScope(),
            parameters = null
        )
    }

    private val favoriteObserver = Observer<Boolean> {
        setFavoriteIconAndText(it)
    }

    private val refreshParentObserver = Observer<Unit> {
        refreshParent?.invoke()
    }

    /**
     * Each prompt opens its own dialog; only the delete confirmation calls back into the view
     * model.
     */
    private val promptObserver = Observer<CardSettingsViewModel.Prompt> { prompt ->
        when (prompt) {
            is CardSettingsViewModel.Prompt.DoNotChangeFavoriteCardDuringActiveBooking -> {
                showDoNotChangeFavoriteCardDuringActiveBookingDialog()
            }
            is CardSettingsViewModel.Prompt.DoNotDeleteFavoriteCardDuringActiveBooking -> {
                showDoNotDeleteFavoriteCardDuringActiveBookingDialog()
            }
            is CardSettingsViewModel.Prompt.ConfirmDeleteCardFromMyNS -> {
                showDeleteCardFromMyNSConfirmationDialog()
            }
        }
    }

    /**
     * The emitted Int is a string resource id, shown in a dialog with a single OK button.
     */
    private val errorMessageObserver = Observer<Int> {
        AlertDialogHelper.createSimpleOkDialogAndShow(
            it,
            nl.ns.framework.localization.content.R.string.global_ok,
            activity
        )
    }

    /**
     * With no parent callback, loader changes are dropped.
     */
    private val progressLoaderObserver = Observer<Boolean> {
        showParentLoader?.invoke(it)
    }

    init {
        // Passing this as root attaches the inflated layout directly to this RelativeLayout.
        binding = MijnnsCardsettingsWidgetBinding.inflate(LayoutInflater.from(context), this)

        if (context !is ComponentActivity) error("Context is not a ComponentActivity, cannot resolve widgetViewModel")

        // An auto-imported personal card gives true, a manually added card gives false, and a
        // business card gives false even when auto-imported.
        deleteFromMyNS = card.autoImported && card.type != MyOvChipcard.OvChipcardType.BUSINESS

        initWidget(this)

        // Hands the card to the view model before any observer or click can reach it.
        viewModel.setCard(card)

        // Observers use the activity as lifecycle owner and are removed when this view is detached
        // from the window.
        observeViewModel()

        // Only a Success result updates the label; other results are ignored. repeatOnLifecycle
        // starts collecting each time the activity reaches STARTED and cancels when it drops
        // below, and collectLatest drops an unfinished update when a newer result arrives.
        activity.lifecycleScope.launchWhenStarted {
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.saveCustomNameResult.collectLatest {
                    when (it) {
                        is SaveCardCustomNameResult.Success -> {
                            refreshName(it.customName.name)
                        }
                        else -> Unit
                    }
                }
            }
        }
    }

    private fun observeViewModel() {
        // LiveData ignores a second observe call with the same observer and owner, so the call
        // from onAttachedToWindow after init does not deliver values twice; values arrive only
        // while the activity is at least STARTED.
        viewModel.setFavorite.observe(activity, favoriteObserver)
        viewModel.refreshParent.observe(activity, refreshParentObserver)
        viewModel.prompt.observe(activity, promptObserver)
        viewModel.errorMessage.observe(activity, errorMessageObserver)
        viewModel.progressLoader.observe(activity, progressLoaderObserver)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observeViewModel()
    }

    /**
     * All five observers are removed here and added again in onAttachedToWindow, so a detached
     * widget gets no dialogs or callbacks.
     */
    override fun onDetachedFromWindow() {
        viewModel.setFavorite.removeObserver(favoriteObserver)
        viewModel.refreshParent.removeObserver(refreshParentObserver)
        viewModel.prompt.removeObserver(promptObserver)
        viewModel.errorMessage.removeObserver(errorMessageObserver)
        viewModel.progressLoader.removeObserver(progressLoaderObserver)
        super.onDetachedFromWindow()
    }

    /**
     * An empty name shows the "set name" placeholder instead. The parent is refreshed in both
     * cases so it can show the new name.
     */
    private fun refreshName(name: String) {
        if (name.isEmpty()) {
            binding.labelDisplayNameDescription.text =
                resources.getText(nl.ns.framework.localization.content.legacy.R.string.mijn_ovchipkaarten_naam_instellen)
        } else {
            binding.labelDisplayNameDescription.text = name
        }
        refreshParent?.invoke()
    }

    private fun setClickListeners() {
        binding.labelDeleteCard.setOnClickListener {
            viewModel.onDeleteCardPressed(card, deleteFromMyNS)
        }

        binding.labelDisplayName.setOnClickListener {
            showEditCustomNameBottomSheet()
        }
        binding.labelDisplayNameDescription.setOnClickListener {
            showEditCustomNameBottomSheet()
        }

        binding.labelMakeFavorite.setOnClickListener {
            // Reads the flag from the card passed in, which this view never changes, so tapping an
            // already favorite card does nothing.
            if (!card.isFavorite) {
                viewModel.makeFavorite(card)
            }
        }
    }

    /**
     * A favorite card gets the filled icon in the ghost colour. Otherwise the outline icon and the
     * call-to-action colour are used. The same colour tints both the icon and the label.
     */
    private fun setFavoriteIconAndText(isFavorite: Boolean) {
        val iconRes: Int
        val iconColorRes: Int
        val textRes: Int
        if (isFavorite) {
            iconRes = nl.ns.spaghetti.R.drawable.ic_favorite
            iconColorRes = nl.ns.nessie.fundamentals.R.color.TextGhost
            textRes = nl.ns.framework.localization.content.legacy.R.string.mijn_ovchipkaarten_favoriet
        } else {
            iconRes = nl.ns.spaghetti.R.drawable.ic_favorite_border
            iconColorRes = nl.ns.nessie.fundamentals.R.color.TextCtaDefault
            textRes = nl.ns.framework.localization.content.legacy.R.string.mijn_ovchipkaarten_favoriet_maken
        }
        binding.iconFavorite.setImageResource(iconRes)
        ImageViewCompat.setImageTintList(binding.iconFavorite, ColorStateList.valueOf(ContextCompat.getColor(context, iconColorRes)))
        binding.labelMakeFavorite.setText(textRes)
        binding.labelMakeFavorite.setTextColor(ContextCompat.getColor(context, iconColorRes))

    }

    /**
     * Yes calls onDeleteCardFromMyNSConfirmed for this card, and No only closes the dialog.
     */
    private fun showDeleteCardFromMyNSConfirmationDialog() {
        AlertDialogHelper.createSimpleYesNoDialogAndShow(
            nl.ns.framework.localization.content.R.string.mijn_ns_remove_card_message,
            nl.ns.framework.localization.content.R.string.global_yes,
            nl.ns.framework.localization.content.R.string.global_no,
            { _: DialogInterface?, _: Int -> viewModel.onDeleteCardFromMyNSConfirmed(card) },
            context as Activity
        )
    }

    /**
     * An informational dialog whose single button, labelled cancel, just dismisses it without
     * telling the view model.
     */
    private fun showDoNotChangeFavoriteCardDuringActiveBookingDialog() {
        MaterialAlertDialogBuilder(activity)
            .setTitle(nl.ns.framework.localization.content.R.string.mijn_ns_favorite_card_not_changeable_during_active_ride_dialog_title)
            .setMessage(nl.ns.framework.localization.content.R.string.mijn_ns_favorite_card_not_changeable_during_active_ride_dialog_message)
            .setPositiveButton(nl.ns.framework.localization.content.R.string.global_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    private fun showDoNotDeleteFavoriteCardDuringActiveBookingDialog() {
        MaterialAlertDialogBuilder(activity)
            .setTitle(nl.ns.framework.localization.content.R.string.mijn_ns_favorite_card_not_deletable_during_active_ride_dialog_title)
            .setMessage(nl.ns.framework.localization.content.R.string.mijn_ns_favorite_card_not_deletable_during_active_ride_dialog_message)
            .setPositiveButton(nl.ns.framework.localization.content.R.string.global_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    private fun showEditCustomNameBottomSheet() {
        // A new fragment is created on each tap; the tag names it in the activity's fragment
        // manager.
        EditCardCustomNameBottomSheetFragment().show(activity.supportFragmentManager, "EditCardCustomNameBottomSheetFragment")
    }

    private fun updateDisplayedData() {

        // A null custom name leaves the label's current text in place.
        card.customName?.let {
            binding.labelDisplayNameDescription.text = it
        }

        // Business cards hide the delete row; this check uses cardType, while deleteFromMyNS uses
        // the separate type field.
        binding.deleteCardButtonContainer.visibility =
            if (card.cardType == CardType.OV_CHIPCARD_BUSINESS) GONE else VISIBLE

        setFavoriteIconAndText(card.isFavorite)
    }

    /**
     * Listeners are set only here, so taps do nothing before the first resume. Each later resume
     * replaces them rather than adding more.
     */
    override fun onResume() {
        updateDisplayedData()
        setClickListeners()
    }
}
