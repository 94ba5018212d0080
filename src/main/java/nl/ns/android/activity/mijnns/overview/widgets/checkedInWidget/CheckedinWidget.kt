/*
 * Shows an OV-chipcard's check-in status and balance as a card that gets its data from a
 * Koin-injected view model. Construction inflates the layout, optionally wires the context menu,
 * and subscribes to the view model's loading, error, update and card-click LiveData when the
 * context is a LifecycleOwner. onResume asks the view model for the card status, and the LiveData
 * emissions then drive loader, balance and status views. Each loading change is also pushed as
 * LOADING, DONE or ERROR through loadingStateObservable. Tapping the card opens the transactions
 * screen, and the menu's add item stores a balance widget configuration.
 */
package nl.ns.android.activity.mijnns.overview.widgets.checkedInWidget

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import java.util.UUID
import kotlin.math.roundToInt
import nl.ns.android.activity.R
import nl.ns.android.activity.databinding.MijnnsCheckedinWidgetBinding
import nl.ns.lib.mijnns.cico.CardStatus
import nl.ns.lib.mijnns.cico.CicoStatus
import nl.ns.android.activity.mijnns.overview.widgets.MijnNsWidget
import nl.ns.android.activity.mijnns.transactions.MijnNsTransactionsActivity
import nl.ns.android.activity.reisplanner.commonv5.cards.common.CardContextMenu
import nl.ns.android.activity.reisplanner.commonv5.cards.dynamic.WidgetConfiguration
import nl.ns.android.activity.reisplanner.commonv5.cards.dynamic.WidgetConfigurationRepository
import nl.ns.android.activity.reisplanner.commonv5.cards.dynamic.WidgetType
import nl.ns.android.commonandroid.animation.AnimationChain
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.component.common.legacy.ui.util.anim.EmptyAnimatorListener
import nl.ns.android.util.extensions.textResource
import nl.ns.android.util.fitText
import nl.ns.android.util.visible
import org.koin.java.KoinJavaComponent
import rx.subjects.PublishSubject

/**
 * The constructor needs a card, so the view can only be built in code and not inflated from XML.
 */
@SuppressLint("ViewConstructor")
class CheckedinWidget(
    context: Context,
    attrs: AttributeSet? = null,
    private val card: MyOvChipcard,
    useDefaultContextMenubehavior: Boolean = true,
    val refresh: Boolean
) : RelativeLayout(
    context,
    attrs
), MijnNsWidget, CardContextMenu.OnContextMenuItemClickedListener {

    /**
     * Inflation attaches the layout to this RelativeLayout. This initializer runs before the init
     * block, which already uses binding.
     */
    private val binding = MijnnsCheckedinWidgetBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * A PublishSubject only passes on states emitted after a subscriber joins, so earlier LOADING
     * or DONE events are not replayed.
     */
    override val loadingStateObservable = PublishSubject.create<MijnNsWidget.LoadingState>()

    /**
     * The delegate resolves the view model from Koin on first access, which happens in the init
     * block.
     */
    private val viewModel: CheckedInWidgetViewModel by KoinJavaComponent.inject(CheckedInWidgetViewModel::class.java)
    val contextMenu
        get() = binding.cardMenuBarView.contextMenu
    /**
     * Set by showBalance and read by hideLoader to decide whether the balance holder slides back
     * in. It starts true.
     */
    private var hasBalance = true

    init {
        initWidget(this)
        // Menu setup is skipped when the menu is null or the caller chose not to use the default
        // behavior.
        contextMenu?.takeIf { useDefaultContextMenubehavior }?.let {
            it.setContextMenuResourceId(R.menu.mijnns_view_context_menu)
            it.setOnContextMenuItemClickedListener(
                this@CheckedinWidget
            )
        }
        binding.cardMenuBarView.setInfoText(card.formatedNumber)
        // Without a LifecycleOwner context no observers or click listener are registered, so the
        // widget never updates or reacts to taps.
        if (context is LifecycleOwner) {
            with(viewModel) {
                loading.observe(context, Observer { setLoadingState(it) })
                error.observe(context, Observer { onError(it) })
                update.observe(context, Observer { onUpdate(it) })
                // Qualified with this@CheckedinWidget so that inside with(viewModel) it calls the
                // widget's own navigation method.
                cardClicked.observe(context, Observer { this@CheckedinWidget.onCardClicked(it) })
                setOnClickListener {
                    onCardClicked(card.cardNumber)
                }
            }
        }
    }

    /**
     * For a consumer card with a balance, the balance holder slides in while the loader fades out
     * over 200 ms. Other cards, or a null balance, hide the loader at once.
     */
    private fun hideLoader() {
        loadingStateObservable.onNext(MijnNsWidget.LoadingState.DONE)
        if (card.type == MyOvChipcard.OvChipcardType.CONSUMER && hasBalance) {
            AnimationChain()
                .add(
                    AnimationChain.AnimationSpec.Builder(
                        context,
                        binding.saldoHolder,
                        R.anim.slide_in_right,
                        200
                    ).fillAfter(
                        true
                    ).build()
                )
                .start()
            binding.loaderView
                .animate()
                .alpha(0f)
                .setDuration(200).setListener(object : EmptyAnimatorListener() {
                    // Stopping the loader animation after the fade ends keeps it from running
                    // while hidden.
                    override fun onAnimationEnd(animator: Animator) {
                        binding.loaderView.cancelAnimation()
                        binding.loaderView.visibility = View.GONE
                    }
                })
                .withEndAction {}
                .start()
        } else {
            binding.loadingIndicator.visible(false)
            // Clearing the listener before cancel stops a still-running fade-in from calling its
            // end callback, which would replay the loader and make it visible again.
            binding.loaderView.animate().setListener(null).cancel()
            binding.loaderView.cancelAnimation()
            binding.loaderView.visibility = View.GONE
        }
    }

    /**
     * Passes the card number under the "cardnumber" extra to the transactions activity.
     */
    private fun onCardClicked(cardNumber: String) {
        Intent(context, MijnNsTransactionsActivity::class.java).let {
            it.putExtra("cardnumber", cardNumber)
            context.startActivity(it)
        }
    }

    /**
     * The error's retry action calls onResume, which asks the view model for the card status
     * again.
     */
    private fun onError(@StringRes messageResId: Int) {
        showError(
            this,
            nl.ns.android.activity.R.string.widget_checked_in_title_error,
            messageResId
        ) {
            onResume()
        }
        loadingStateObservable.onNext(MijnNsWidget.LoadingState.ERROR)
    }

    /**
     * The balance is applied first so the balance holder's visibility is settled before setStatus
     * measures it.
     */
    private fun onUpdate(cardStatus: CardStatus) {
        showBalance(cardStatus.balanceFormatted)
        setStatus(cardStatus)
    }

    /**
     * Nothing to stop here because the LiveData observers follow the host lifecycle themselves.
     */
    override fun onPause() {}

    private fun setLoadingState(loading: Boolean) {
        when (loading) {
            true -> showLoader()
            else -> hideLoader()
        }
    }

    /**
     * Any status other than CHECKIN or CHECKOUT hides the status text and shows the sorry view.
     * For fitting, a 1000 px widget with a 200 px balance holder leaves 1000 - 290 = 710 px for
     * the status text.
     */
    private fun setStatus(cardStatus: CardStatus) {
        when (cardStatus.status) {
            CicoStatus.CHECKIN -> {
                binding.status.setText(nl.ns.android.activity.R.string.widget_checked_in_title_checked_in)
                binding.mostRecentTransaction.setText(cardStatus.earlierEventReadable)
            }
            CicoStatus.CHECKOUT -> {
                binding.status.setText(nl.ns.android.activity.R.string.widget_checked_in_title_checked_out)
                binding.mostRecentTransaction.setText(cardStatus.earlierEventReadable)
            }
            else -> {
                binding.status.visibility = View.GONE
                binding.sorry.visibility = View.VISIBLE
                binding.mostRecentTransaction.textResource(nl.ns.android.activity.R.string.widget_checked_in_description_no_transactions)
            }
        }
        // Shrink the status text so it leaves room for the balance holder
        binding.status.fitText(width - (binding.saldoHolder.width * 1.45).roundToInt())
    }

    /**
     * A null balance makes the holder INVISIBLE rather than GONE, so it keeps its space and
     * measured width.
     */
    private fun showBalance(formattedBalance: String?) {
        formattedBalance?.let {
            hasBalance = true
            binding.saldoHolder.visibility = View.VISIBLE
            binding.currentBalance.text = it
        } ?: kotlin.run {
            hasBalance = false
            binding.saldoHolder.visibility = View.INVISIBLE
        }
    }

    /**
     * For consumer cards the balance holder slides out, and fillAfter keeps it off-screen while
     * the loader fades in over 300 ms and then plays. Other card types only show the plain loading
     * indicator.
     */
    private fun showLoader() {
        loadingStateObservable.onNext(MijnNsWidget.LoadingState.LOADING)
        if (card.type == MyOvChipcard.OvChipcardType.CONSUMER) {
            AnimationChain()
                .add(
                    AnimationChain.AnimationSpec.Builder(
                        context,
                        binding.saldoHolder,
                        R.anim.slide_out_right,
                        200
                    ).fillAfter(
                        true
                    ).build()
                )
                .start()
            // Resetting alpha makes the fade start from transparent, even if an earlier fade-out
            // was cut off partway.
            binding.loaderView.alpha = 0f
            binding.loaderView.visibility = View.VISIBLE
            binding.loaderView
                .animate()
                .alpha(1f)
                .setDuration(300)
                .setListener(object : EmptyAnimatorListener() {
                    override fun onAnimationEnd(animator: Animator) {
                        binding.loaderView.playAnimation()
                        binding.loaderView.visibility = View.VISIBLE
                    }
                }).withEndAction {}
                .start()
        } else {
            binding.loadingIndicator.visibility = View.VISIBLE
        }
    }

    /**
     * Delegates to the MijnNsWidget default implementation.
     */
    override fun initWidget(widget: ViewGroup) = super.initWidget(widget)

    /**
     * The add item appends a CURRENT_MIJNNS_BALANCE configuration under "dynamicCards" only while
     * that type is below its maximum. The configuration gets a random UUID and, as its third
     * argument, the count of stored widgets, for example 3 when three exist. The item counts as
     * handled even when the limit blocks the add, and every other item returns false.
     */
    override fun onContextMenuItemClicked(menuItemId: Int): Boolean {
        if (menuItemId == R.id.add) {
            val widgetConfigurationRepository = WidgetConfigurationRepository(context)
            val widgetType = WidgetType.CURRENT_MIJNNS_BALANCE
            if (widgetType.isNotMaximumReached(
                    widgetConfigurationRepository.getCount(
                        widgetType,
                        "dynamicCards"
                    )
                )
            ) {
                val widgetConfiguration = WidgetConfiguration(
                        widgetType,
                        UUID.randomUUID().toString(),
                        widgetConfigurationRepository.retrieveWidgets("dynamicCards").size
                    )
                widgetConfigurationRepository.persistWidget(
                    widgetConfiguration,
                    "dynamicCards"
                )
            }
            return true
        }
        return false
    }

    /**
     * Triggers the fetch. The view model's loading, update and error LiveData then report the
     * result.
     */
    override fun onResume() {
        viewModel.getCardStatus(card)
    }

    /**
     * Forwards to the interface default. The callback passed here is the retry action built in
     * onError.
     */
    override fun showError(
        widget: ViewGroup,
        titleResId: Int,
        messageResId: Int,
        onGoToSettingsClicked: (() -> Unit)?
    ) {
        super.showError(widget, titleResId, messageResId, onGoToSettingsClicked)
    }
}
