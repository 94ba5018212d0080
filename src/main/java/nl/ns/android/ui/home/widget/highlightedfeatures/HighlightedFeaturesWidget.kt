/*
 * Shows highlighted feature cards in a horizontal pager and hides itself when there is nothing to
 * show. The init block sets up the adapter and pager, then observes the view model's event and
 * navigation streams with the host context as lifecycle owner. A Success event makes the pager
 * visible and hands its cards to the adapter, and any other result hides it. Adapter clicks go to
 * the view model, which answers through navigation to start the cards, open a link, hide the
 * widget or open settings. Page changes report which card or the end of the cards was seen.
 */
package nl.ns.android.ui.home.widget.highlightedfeatures

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import kotlinx.coroutines.launch
import nl.ns.android.activity.remote.UrlToIntentConverter
import nl.ns.android.activity.settings.SettingsActivity
import nl.ns.feature.planner.home.TravelPlannerActivity
import nl.ns.component.widgets.mijnns.legacy.common.MijnNsWidget
import nl.ns.spaghetti.databinding.HighlightedFeaturesWidgetBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class HighlightedFeaturesWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs),
    KoinComponent,
    MijnNsWidget {

    /**
     * Passing this as parent attaches the inflated layout directly to the widget.
     */
    private val binding = HighlightedFeaturesWidgetBinding.inflate(LayoutInflater.from(context), this)

    override val loadingStateObservable: Subject<MijnNsWidget.LoadingState> = PublishSubject.create()

    /**
     * The host context is cast to TravelPlannerActivity when the view model is first injected, so
     * the widget fails with a ClassCastException in any other host.
     */
    private val viewModel: HighlightedFeaturesWidgetViewModel by inject { parametersOf(context as TravelPlannerActivity) }
    private val urlToIntentConverter: UrlToIntentConverter by inject()

    private val activity by lazy { context as AppCompatActivity }

    private lateinit var featuresAdapter: HighlightedFeaturesAdapter

    init {
        // The event and navigation handlers use the lateinit featuresAdapter, so the views must be
        // set up before observing.
        initViews()

        viewModel.event.observe(context as LifecycleOwner, Observer(::handleEvent))
        viewModel.navigation.observe(context as LifecycleOwner, Observer(::handleNavigation))
    }

    private fun handleEvent(event: HighlightedFeaturesWidgetViewModel.Result) {
        when (event) {
            is HighlightedFeaturesWidgetViewModel.Result.Success -> {
                show()

                // The card list is applied on a later pass of the pager's message queue, after the
                // visibility change has been queued, and as a mutable copy.
                binding.featuresPager.post {
                    featuresAdapter.setFeatures(event.cards.toMutableList())
                }
            }
            else -> hide()
        }
    }

    private fun handleNavigation(navigation: HighlightedFeaturesWidgetViewModel.Navigation) {
        when (navigation) {
            is HighlightedFeaturesWidgetViewModel.Navigation.Start ->
                featuresAdapter.startViewingFeatures()

            is HighlightedFeaturesWidgetViewModel.Navigation.Link ->
                activity.lifecycleScope.launch {
                    urlToIntentConverter.handleUrl(activity, navigation.url, thirdPartyUrl = false)
                }

            is HighlightedFeaturesWidgetViewModel.Navigation.Hide ->
                hide()

            is HighlightedFeaturesWidgetViewModel.Navigation.Settings ->
                context.startActivity(Intent(activity, SettingsActivity::class.java))
        }
    }

    private fun initViews() {
        // create adapter
        featuresAdapter = HighlightedFeaturesAdapter().apply {
            setOnSettingsClicked(viewModel::onSettingsClicked)
            setOnStartViewingFeaturesClicked(viewModel::onStartViewingHighlightsClicked)
            setLinkClicked(viewModel::onLinkClicked)
            setOnCloseClicked(viewModel::onCloseClicked)
        }

        // setup pager
        binding.featuresPager.apply {
            val verticalPadding = resources.getDimension(nl.ns.component.common.legacy.ui.R.dimen.generic_card_spacing).toInt()
            val horizontalPadding = resources.getDimension(nl.ns.component.common.legacy.ui.R.dimen.generic_card_preview).toInt()
            // Top padding uses the card spacing, the sides use the preview dimension, and the
            // bottom padding stays as it was.
            setPadding(horizontalPadding, verticalPadding, horizontalPadding, paddingBottom)
            // Keeps up to seven pages on each side of the current one attached.
            offscreenPageLimit = 7
            val pageMargin = resources.getDimension(nl.ns.component.common.legacy.ui.R.dimen.generic_card_spacing).toInt()
            setPageTransformer(MarginPageTransformer(pageMargin))
            (getChildAt(0) as? RecyclerView)?.overScrollMode = RecyclerView.OVER_SCROLL_NEVER // disable overscroll
            registerOnPageChangeCallback(FeaturePageChangedCallback())
            adapter = featuresAdapter
        }
    }

    fun start() {
        // The pager is visible only after a Success event, so a repeat call does nothing, while a
        // call after hide() asks the view model to load again.
        if (binding.featuresPager.visibility == View.VISIBLE) {
            // already loaded
            return
        }

        viewModel.start()
    }

    private fun show() {
        binding.featuresPager.visibility = View.VISIBLE
    }

    fun hide() {
        binding.featuresPager.visibility = View.GONE
    }

    inner class FeaturePageChangedCallback : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            when {
                // Pages are mapped to features by offset: with firstFeatureIndex 1 and
                // lastFeatureIndex 3, position 2 reports features[1], position 4 reports that all
                // features were seen, and position 0 reports nothing.
                position <= featuresAdapter.lastFeatureIndex && featuresAdapter.firstFeatureIndex <= position -> viewModel.onCardSeen(featuresAdapter.features[position - featuresAdapter.firstFeatureIndex])
                position > featuresAdapter.lastFeatureIndex -> viewModel.onFeaturesSeen()
                else -> {
                    // nothing to report for the cards before the first feature
                }
            }
        }
    }
}
