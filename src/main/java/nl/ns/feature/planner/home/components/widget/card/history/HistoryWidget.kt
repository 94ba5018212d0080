/*
 * Shows a card listing history items from a view model resolved through Koin, and hands a chosen
 * travel request to the hosting activity. During construction the layout is inflated, the list
 * adapter is wired up, and view model state is collected while the activity is at least STARTED.
 * Each state updates the visibility of the progress, empty and list views. When a state carries a
 * navigation target and the view is attached, the target goes to the context as a HistoryCallback
 * and is then reported back to the view model. Row taps and clearHistory only forward to the view
 * model.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.ns.feature.planner.home.components.widget.card.history

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.launch
import nl.ns.component.widgets.mijnns.koin.WidgetHostActivity
import nl.ns.component.widgets.mijnns.legacy.common.MijnNsWidget
import nl.ns.feature.planner.home.databinding.HistoryWidgetBinding
import org.koin.android.ext.android.getKoinScope
import org.koin.core.component.KoinComponent
import org.koin.viewmodel.resolveViewModel
import timber.log.Timber

class HistoryWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs), MijnNsWidget, KoinComponent {
    val binding: HistoryWidgetBinding = HistoryWidgetBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Lazy, so the view model is resolved on first use. A WidgetHostActivity supplies its
     * widgetsViewModelStore, and any other ComponentActivity supplies its own store. Any other
     * context throws on first access.
     */
    private val viewModel by lazy {
        when {
            context is ComponentActivity ->
                resolveViewModel(
                    HistoryWidgetViewModel::class,
                    if (context is WidgetHostActivity) context.widgetsViewModelStore else context.viewModelStore,
                    extras = context.defaultViewModelCreationExtras,
                    scope = context.getKoinScope(),
                )
            else -> error("Context is not a ComponentActivity, cannot resolve widgetViewModel")
        }
    }

    override val loadingStateObservable: PublishSubject<MijnNsWidget.LoadingState> = PublishSubject.create()

    /**
     * Assigned by setupAdapter during init, before any state can be rendered.
     */
    private lateinit var historyAdapter: HistoryWidgetAdapter

    init {
        initWidget(this)
        setupAdapter()
        // repeatOnLifecycle starts collecting each time the activity reaches STARTED and cancels
        // when it drops below, so no state is applied while stopped. Other contexts log a warning
        // and render the initial state once, without collecting.
        if (context is ComponentActivity) {
            context.lifecycleScope.launch {
                context.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.state.collect(::onStateChanged)
                }
            }
        } else {
            Timber.w(IllegalStateException("Context should be a ComponentActivity"))
            onStateChanged(HistoryWidgetViewModel.State.INITIAL_VALUE)
        }
    }

    /**
     * The progress view is hidden for every state, including an empty one. An empty list shows the
     * empty view and is not submitted, so the adapter keeps its previous items.
     */
    private fun showHistory(history: List<HistoryWidgetViewModel.HistoryWidgetItem>) {
        binding.progress.visibility = View.GONE
        if (history.isEmpty()) {
            binding.historyRecyclerView.visibility = View.GONE
            binding.empty.visibility = View.VISIBLE
        } else {
            binding.empty.visibility = View.GONE
            historyAdapter.submitList(history)
            binding.historyRecyclerView.visibility = View.VISIBLE
        }
    }

    private fun setupAdapter() {
        // The guard keeps a single adapter if this runs again. The listener reads the lazy
        // viewModel only when a row is tapped.
        if (!::historyAdapter.isInitialized) {
            historyAdapter = HistoryWidgetAdapter().apply {
                itemClickedListener = { viewModel.onHistoryItemClicked(it) }
            }
        }
        binding.historyRecyclerView.adapter = historyAdapter
        ViewCompat.setAccessibilityHeading(binding.widgetTitle, true)
    }

    internal fun onStateChanged(state: HistoryWidgetViewModel.State) {
        showHistory(state.history)
        // Runs only while attached, and the context must implement HistoryCallback or the cast
        // throws. The activity is called first, and only then is the view model told that the
        // request was opened.
        if (state.navigationTarget != null && isAttachedToWindow) {
            (context as HistoryCallback).onTravelOptionFromHistoryClicked(state.navigationTarget)
            viewModel.onTravelRequestOpenedFromHistory(state.navigationTarget)
        }
    }

    fun clearHistory() {
        viewModel.onClearHistoryClicked()
    }
}
