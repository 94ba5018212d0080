/*
 * Shows the settings of one OV-chipcard (display name, favourite state and delete) as a view built
 * in code, and routes each user action to CardSettingsViewModel. The widget hands the card to the
 * view model, then watches its LiveData streams and updates the favourite icon and label, shows
 * dialogs or calls the parent's refresh and loader callbacks. Observers use the host activity as
 * lifecycle owner and are removed on detach, while a coroutine collects name-save results whenever
 * the activity is started. Card data and click listeners are bound only when the host calls
 * onResume, and the context must be an AppCompatActivity.
 */
package nl.ns.component.widgets.mijnns.legacy.cardsettings

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.collectLatest
import nl.ns.component.common.legacy.ui.dialog.AlertDialogHelper
import nl.ns.component.widgets.R
import nl.ns.component.widgets.databinding.MijnnsCardsettingsWidgetBinding
import nl.ns.component.widgets.mijnns.cardsettings.CardSettingsViewModel
import nl.ns.component.widgets.mijnns.cardsettings.SaveCardCustomNameResult
import nl.ns.component.widgets.mijnns.compose.cardsettings.EditCardCustomNameBottomSheetFragment
import nl.ns.component.widgets.mijnns.koin.widgetViewModel
import nl.ns.component.widgets.mijnns.legacy.common.MijnNsWidget
import nl.ns.framework.localization.content.R as ContentR
import nl.ns.framework.localization.content.legacy.R as LegacyContentR
import nl.ns.lib.mijnns.CardType
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.nessie.fundamentals.R as NessieR
import org.koin.core.component.KoinComponent

/**
 * The constructor needs a card and callbacks, so this view can only be created in code and not
 * inflated from XML.
 */
@SuppressLint("ViewConstructor")
class CardSettingsWidget(
    context: Context,
    private val card: MyOvChipcard,
    attrs: AttributeSet? = null,
    private val refreshParent: (() -> Unit)?,
    private val showParentLoader: ((Boolean) -> Unit)?,
) : RelativeLayout(context, attrs),
    MijnNsWidget,
    KoinComponent {

    /**
     * The cast throws ClassCastException if the widget is built with any other context, so every
     * use of activity below relies on it.
     */
    private val activity: AppCompatActivity = context as AppCompatActivity

    /**
     * The two-argument inflate attaches the layout's children directly to this RelativeLayout
     * rather than adding an extra wrapper view.
     */
    private val binding = MijnnsCardsettingsWidgetBinding.inflate(
        /* inflater = */
        LayoutInflater.from(context),
        /* parent = */
        this,
    )

    internal val viewModel: CardSettingsViewModel by widgetViewModel(context)

    override val loadingStateObservable: PublishSubject<MijnNsWidget.LoadingState> = PublishSubject.create()

    /**
     * True only for auto-imported cards that are not of type BUSINESS; for example, an
     * auto-imported BUSINESS card gives false. The value goes to the view model, which picks the
     * prompt to show.
     */
    private val deletable = card.autoImported && card.type != MyOvChipcard.OvChipcardType.BUSINESS

    /**
     * The observers are kept in fields so that onDetachedFromWindow can remove these exact
     * instances. A new lambda or method reference there would not match the registered ones.
     */
    private val favoriteObserver = Observer(::onFavoriteChanged)
    private val refreshParentObserver = Observer<Any?> { onRefreshParent() }
    private val promptObserver = Observer(::handlePrompt)
    private val errorMessageObserver = Observer(::showErrorDialog)
    private val progressLoaderObserver = Observer(::notifyParentLoader)

    init {
        initWidget(this)

        ViewCompat.setAccessibilityHeading(
            binding.labelNotificatie,
            true,
        )

        // The card is set before any observer or collector starts, so the responses they handle
        // refer to this card.
        viewModel.setCard(card)
        // Observers are bound to the activity lifecycle and are removed when this view is
        // detached from the window.
        observeViewModel()
        // Collection runs only while the activity is at least STARTED and restarts after each stop
        // and start. collectLatest drops the handling of an older result when a newer one arrives.
        // Only Success updates the label; other results are ignored here.
        activity.lifecycleScope.launchWhenStarted {
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.saveCustomNameResult.collectLatest { result ->
                    when (result) {
                        is SaveCardCustomNameResult.Success -> setDisplayName(result.customName.name)
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * LiveData ignores a second registration of the same observer with the same owner, so calling
     * this from both init and onAttachedToWindow does not duplicate callbacks.
     */
    private fun observeViewModel() {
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
     * Removing the observers stops a detached widget from reacting to view model events that the
     * activity's lifecycle would still deliver.
     */
    override fun onDetachedFromWindow() {
        viewModel.setFavorite.removeObserver(favoriteObserver)
        viewModel.refreshParent.removeObserver(refreshParentObserver)
        viewModel.prompt.removeObserver(promptObserver)
        viewModel.errorMessage.removeObserver(errorMessageObserver)
        viewModel.progressLoader.removeObserver(progressLoaderObserver)
        super.onDetachedFromWindow()
    }

    private fun bindCard() {
        // A null custom name leaves the label text from the layout as it is.
        card.customName?.let {
            binding.labelDisplayNameDescription.text = it
        }

        // Hiding this container checks cardType, whereas deletable checks type and autoImported.
        binding.deleteCardButtonContainer.isVisible = card.cardType != CardType.OV_CHIPCARD_BUSINESS

        setFavoriteIconAndText(card.isFavorite)
    }

    /**
     * Until the host calls this, the labels show layout defaults and taps do nothing.
     */
    override fun onResume() {
        bindCard()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.labelDeleteCard.setOnClickListener(::onDeleteClicked)
        binding.labelDisplayName.setOnClickListener(::onDisplayNameClicked)
        binding.labelDisplayNameDescription.setOnClickListener(::onDisplayNameDescriptionClicked)
        binding.labelMakeFavorite.setOnClickListener(::onMakeFavoriteClicked)
    }

    private fun onDeleteClicked(view: View) {
        viewModel.onDeleteCardPressed(card, deletable)
    }

    private fun onDisplayNameClicked(view: View) {
        showEditCustomNameSheet()
    }

    private fun onDisplayNameDescriptionClicked(view: View) {
        showEditCustomNameSheet()
    }

    /**
     * The fragment is shown on the activity's fragment manager with its class simple name as tag.
     * The new name comes back through saveCustomNameResult.
     */
    private fun showEditCustomNameSheet() {
        EditCardCustomNameBottomSheetFragment().show(
            activity.supportFragmentManager,
            EditCardCustomNameBottomSheetFragment::class.java.simpleName,
        )
    }

    private fun onMakeFavoriteClicked(view: View) {
        // Tapping when the card is already the favourite does nothing; there is no way to unset it
        // from here.
        if (!card.isFavorite) { viewModel.makeFavorite(card) }
    }

    private fun setDisplayName(customName: String) {
        // An empty name falls back to the "set name" prompt text instead of a blank label, and the
        // parent is then refreshed so it can show the new name.
        binding.labelDisplayNameDescription.text = if (customName.isEmpty()) {
            resources.getText(LegacyContentR.string.mijn_ovchipkaarten_naam_instellen)
        } else {
            customName
        }

        refreshParent?.invoke()
    }

    /**
     * Favourite gives a filled icon, ghost colour and the "favourite" label. Otherwise it shows an
     * outline icon, CTA colour and the "make favourite" label. The icon tint and the label text
     * use the same colour.
     */
    private fun setFavoriteIconAndText(isFavorite: Boolean) {
        val iconRes: Int = if (isFavorite) R.drawable.ic_favorite else R.drawable.ic_favorite_border
        val colorRes: Int = if (isFavorite) NessieR.color.TextGhost else NessieR.color.TextCtaDefault
        val favoriteRes: Int = if (isFavorite) {
            LegacyContentR.string.mijn_ovchipkaarten_favoriet
        } else {
            LegacyContentR.string.mijn_ovchipkaarten_favoriet_maken
        }

        binding.iconFavorite.setImageResource(iconRes)
        ImageViewCompat.setImageTintList(
            binding.iconFavorite,
            ColorStateList.valueOf(ContextCompat.getColor(context, colorRes)),
        )
        binding.labelMakeFavorite.setText(favoriteRes)
        binding.labelMakeFavorite.setTextColor(
            ContextCompat.getColor(context, colorRes),
        )
    }

    private fun onFavoriteChanged(isFavorite: Boolean) {
        setFavoriteIconAndText(isFavorite)
    }

    private fun onRefreshParent() {
        refreshParent?.invoke()
    }

    private fun handlePrompt(prompt: CardSettingsViewModel.Prompt) {
        // The when covers all three prompt types: the two booking blocks and the delete
        // confirmation.
        when (prompt) {
            is CardSettingsViewModel.Prompt.DoNotChangeFavoriteCardDuringActiveBooking -> showChangeBlockedDialog()
            is CardSettingsViewModel.Prompt.DoNotDeleteFavoriteCardDuringActiveBooking -> showDeleteBlockedDialog()
            is CardSettingsViewModel.Prompt.ConfirmDeleteCardFromMyNS -> showConfirmDeleteDialog()
        }
    }

    private fun showConfirmDeleteDialog() {
        // Only the Yes button triggers deletion, via onDeleteCardFromMyNSConfirmed for this card.
        AlertDialogHelper.createSimpleYesNoDialogAndShow(
            ContentR.string.mijn_ns_remove_card_message,
            ContentR.string.global_yes,
            ContentR.string.global_no,
            { _, _ ->
                viewModel.onDeleteCardFromMyNSConfirmed(card)
            },
            context as Activity,
        )
    }

    private fun showDeleteBlockedDialog() {
        // The dialog has a single button labelled cancel that only dismisses it, so nothing is
        // deleted.
        MaterialAlertDialogBuilder(activity)
            .setTitle(ContentR.string.mijn_ns_favorite_card_not_deletable_during_active_ride_dialog_title)
            .setMessage(ContentR.string.mijn_ns_favorite_card_not_deletable_during_active_ride_dialog_message)
            .setPositiveButton(ContentR.string.global_cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    private fun showChangeBlockedDialog() {
        MaterialAlertDialogBuilder(activity)
            .setTitle(ContentR.string.mijn_ns_favorite_card_not_changeable_during_active_ride_dialog_title)
            .setMessage(ContentR.string.mijn_ns_favorite_card_not_changeable_during_active_ride_dialog_message)
            .setPositiveButton(ContentR.string.global_cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * messageRes is a string resource id sent by the view model's errorMessage stream.
     */
    private fun showErrorDialog(messageRes: Int) {
        AlertDialogHelper.createSimpleOkDialogAndShow(
            messageRes,
            ContentR.string.global_ok,
            activity,
        )
    }

    private fun notifyParentLoader(isLoading: Boolean) {
        // When no callback was given, loader changes are dropped.
        showParentLoader?.invoke(isLoading)
    }
}
