/*
 * Shows the travel history list from a Koin-resolved view model, switching between the progress,
 * empty and list views as each state arrives. The view model is tied to the hosting activity, so
 * the context must be a ComponentActivity, and it must also be a HistoryCallback once a navigation
 * target appears. Init wires the adapter's clicks to the view model, then collects state while the
 * activity is at least started. A state that carries a navigation target is passed to the activity
 * and then reported back to the view model.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.ns.android.ui.home.widget.history

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.launch
import nl.ns.component.widgets.mijnns.koin.WidgetHostActivity
import nl.ns.component.widgets.mijnns.legacy.common.MijnNsWidget
import nl.ns.spaghetti.databinding.HistoryWidgetBinding
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.component.KoinComponent

class HistoryWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs), MijnNsWidget, KoinComponent {
    override val loadingStateObservable: PublishSubject<MijnNsWidget.LoadingState> = PublishSubject.create()
    val binding = HistoryWidgetBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Checked at construction, so inflating this view outside a ComponentActivity fails at once.
     */
    private val activity = context as? ComponentActivity
        ?: error("Context is not a ComponentActivity, cannot resolve widgetViewModel")

    // Widget host activities keep a separate view model store for their widgets
    private val viewModel: HistoryWidgetViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val owner = when (activity) {
            is WidgetHostActivity -> activity.widgetsViewModelStore
            else -> activity.viewModelStore
        }
        // First resolved in initViews, where the bound listener reference reads viewModel.
        return@lazy resolveViewModel(
            HistoryWidgetViewModel::class,
            owner,
            null,
            activity.defaultViewModelCreationExtras,
            null,
            activity.getKoinScope(),
            null,
        )
    }

    private lateinit var historyAdapter: HistoryWidgetAdapter

    init {
        initWidget(this)
        initViews()

        activity.lifecycleScope.launch {
            // Collection is cancelled below STARTED and starts again each time the activity
            // returns to STARTED.
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { onStateChanged(it) }
            }
        }
    }

    private fun handleHistory(history: List<HistoryWidgetViewModel.HistoryWidgetItem>) {
        with(binding) {
            // Progress is hidden on every state, including an empty one.
            progress.visibility = View.GONE
            if (history.isEmpty()) {
                historyRecyclerView.visibility = View.GONE
                empty.visibility = View.VISIBLE
            } else {
                empty.visibility = View.GONE
                // toMutableList hands the adapter its own copy rather than the state's list.
                historyAdapter.dataSet = history.toMutableList()
                historyRecyclerView.visibility = View.VISIBLE
            }
        }
    }

    private fun initViews() {
        // Keeps a single adapter if initViews runs again; the recycler view is rebound either way.
        if (!::historyAdapter.isInitialized) {
            historyAdapter = HistoryWidgetAdapter()
            historyAdapter.itemClickedListener = viewModel::onHistoryItemClicked
        }
        binding.historyRecyclerView.adapter = historyAdapter
    }

    private fun onStateChanged(state: HistoryWidgetViewModel.State) {
        handleHistory(state.history)

        val target = state.navigationTarget
        // While detached the target is neither opened nor reported, so it stays in the view
        // model's state.
        if (target != null && isAttachedToWindow) {
            (context as HistoryCallback).onTravelOptionFromHistoryClicked(target)
            // Reported only after the activity has been asked to open the request.
            viewModel.onTravelRequestOpenedFromHistory(target)
        }
    }

    fun clearHistory() {
        // The emptied list reaches the view only through a later state emission.
        viewModel.onClearHistoryClicked()
    }
}
