/*
 * Shows the user's favorite locations in a list, or an empty state, using data pushed from a view
 * model, and sends every click back to that view model. Construction order matters: the binding
 * and loadingStateObservable must exist before initWidget runs, then views and the adapter are
 * wired, and only then are the view model streams observed. The hosting context must be a
 * TravelPlannerActivity, because it is cast to one both for injection and for observing. Each
 * onResume asks the view model to refresh, and the new data returns through locationsObs.
 */
package nl.ns.android.ui.home.widget.favoritelocations

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import nl.ns.android.activity.databinding.FavoriteLocationsWidgetBinding
import nl.ns.android.activity.mijnns.overview.widgets.MijnNsWidget
import nl.ns.feature.planner.home.TravelPlannerActivity
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import rx.subjects.PublishSubject

@SuppressLint("ViewConstructor")
internal class FavoriteLocationsWidget(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs), MijnNsWidget {

    // Properties
    //
    val binding: FavoriteLocationsWidgetBinding = FavoriteLocationsWidgetBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    // Must be created before initWidget is called
    override val loadingStateObservable: PublishSubject<MijnNsWidget.LoadingState> = PublishSubject.create()

    /**
     * Resolved through Koin with the hosting activity as a parameter; if the context is not a
     * TravelPlannerActivity, the cast throws a ClassCastException.
     */
    private val viewModel: FavoriteLocationsWidgetViewModel by KoinJavaComponent.inject(
        FavoriteLocationsWidgetViewModel::class.java,
        parameters = { parametersOf(context as TravelPlannerActivity) },
    )

    /**
     * Assigned once in initViews, which init calls before any data can arrive in handleViewData.
     */
    private lateinit var favoritesAdapter: FavoriteLocationsAdapter

    // Init code
    //
    init {

        // Init widget
        initWidget(this)

        // Init views
        initViews()

        // Observe view model
        viewModel.locationsObs.observe(context as TravelPlannerActivity) {
            // Each emission redraws the whole widget, so the last emission always decides what is
            // shown.
            handleViewData(it)
        }
        viewModel.tripInfoEnabled.observe(context as LifecycleOwner) {
            // The empty-state subtitle follows this flag alone, whatever the locations are.
            binding.favoriteLocationsEmptySubtitle.visibility = if (it) VISIBLE else GONE
        }
    }

    // Private functions
    //
    private fun initViews() {
        // The menu link and the empty view both lead to the same add-location action.
        binding.menu.setOnLinkClickedListener {
            viewModel.onAddLocationClicked()
        }
        binding.empty.setOnClickListener {
            viewModel.onAddLocationClicked()
        }

        // Keeps an existing adapter if initViews runs again, so listeners and items are not lost.
        if (!::favoritesAdapter.isInitialized) {
            favoritesAdapter = FavoriteLocationsAdapter().apply {
                // Stable ids let the RecyclerView match items across data set updates.
                setHasStableIds(true)
                setItemClickedListener { viewModel.onFavoriteClicked(it) }
                setItemEditClickedListener { viewModel.onFavoriteEditClicked(it) }
                setItemRemoveClickedListener { viewModel.onFavoriteRemoveClicked(it) }
            }
        }

        binding.favorites.adapter = favoritesAdapter
    }

    private fun handleViewData(viewData: FavoriteLocationsWidgetViewModel.LocationWidgetViewData) {
        // The first data hides the loading spinner for good.
        binding.progress.isGone = true

        // Update last updated text when there are trips to load
        binding.myLocationLastUpdated.apply {
            // Without trips the old text is kept but hidden.
            if (viewData.hasTrips()) {
                text = viewData.myLocationLastUpdated
            }
            isVisible = viewData.hasTrips()
        }

        // Update menu item visibility
        binding.menu.setLinkVisible(viewData.canAddLocations())

        // Update RecyclerView items
        if (viewData.locations.isEmpty()) {
            // Show empty division
            binding.favorites.isGone = true
            binding.empty.isVisible = true
        } else {
            // Show locations in RecyclerView
            binding.empty.isGone = true
            // A new list is passed, so the adapter does not share the view data's list.
            favoritesAdapter.setDataSet(viewData.locations.toMutableList())
            binding.favorites.isVisible = true
        }
    }

    // MijnNsWidget functions
    //
    override fun onResume() {
        // Data only comes back through locationsObs, not through this call.
        viewModel.refresh()
    }

    override fun onPause() {
        // Do nothing
    }
}
