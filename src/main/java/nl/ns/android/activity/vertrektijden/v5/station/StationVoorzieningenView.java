/*
 * Lists a station's facilities in a RecyclerView, shows a loader while they load, and keeps the
 * list sorted by name. setPlaces subscribes to an Observable of places; on the main thread the
 * full list is filtered by the current set, sorted, and handed to the adapter. While the hosting
 * lifecycle is resumed, the view listens on the default EventBus for search and filter events and
 * passes them to StationVoorzieningenFilterChangedListener, which edits visiblePlaces in place.
 * The constructor requires the Context to be a LifecycleOwner.
 */
package nl.ns.android.activity.vertrektijden.v5.station;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

import nl.ns.component.common.legacy.ui.insets.ContentInsets;
import nl.ns.component.common.legacy.ui.util.KeyBoardUtil;
import nl.ns.framework.coordinates.LatLng;
import nl.ns.lib.places.model.details.PlaceDetails;
import nl.ns.lib.places.model.details.PlaceFilterType;
import nl.ns.lib.places.model.details.Places;
import nl.ns.nessie.components.R;
import nl.ns.spaghetti.databinding.VertrektijdenStationDetailViewBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class StationVoorzieningenView extends RelativeLayout implements DefaultLifecycleObserver {
    /**
     * These are package-private so the filter listener can read and rewrite them; visiblePlaces
     * holds the subset of allPlaces that the adapter is currently showing.
     */
    EnumSet<PlaceFilterType> appliedFilters = EnumSet.noneOf(PlaceFilterType.class);
    List<PlaceDetails> allPlaces = new ArrayList<>();
    List<PlaceDetails> visiblePlaces = new ArrayList<>();
    PlaceRecyclerAdapter placeRecyclerAdapter;
    private final VertrektijdenStationDetailViewBinding binding;
    private String searchPattern;
    private final StationVoorzieningenFilterChangedListener filterChangedListener;

    /**
     * On failure the loader shows its error state and the adapter is emptied; allPlaces is left as
     * it was.
     */
    private void renderError() {
        binding.loader.onError();
        placeRecyclerAdapter.setPlaces(new Places(Collections.emptyList()));
        placeRecyclerAdapter.setVisiblePlaces(Collections.emptyList());
        placeRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * visiblePlaces is rebuilt as a new filtered list, so later in-place edits by the filter
     * listener change only that list and not allPlaces.
     */
    private void renderPlaces(Places places) {
        binding.loader.stopLoading();
        allPlaces = places.getPlaces();
        visiblePlaces =  StationDetailPlaceFilter.applyFilters(allPlaces, appliedFilters);
        sortPlaces(visiblePlaces);
        placeRecyclerAdapter.setPlaces(places);
        placeRecyclerAdapter.setVisiblePlaces(visiblePlaces);
        placeRecyclerAdapter.notifyDataSetChanged();
    }

    public StationVoorzieningenView(Context context) {
        this(context, null);
    }

    public StationVoorzieningenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.binding = VertrektijdenStationDetailViewBinding.inflate(LayoutInflater.from(context), this);
        binding.loader.setColors(new int[]{Color.TRANSPARENT, ContextCompat.getColor(context, R.color.TextBrandPrimary)});
        binding.places.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Any change in scroll state hides the soft keyboard, for example when the user starts
        // dragging the list after typing a search.
        binding.places.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                KeyBoardUtil.hideKeyBoard(recyclerView, recyclerView.getContext());
            }
        });

        placeRecyclerAdapter = new PlaceRecyclerAdapter();
        binding.places.setAdapter(placeRecyclerAdapter);

        filterChangedListener = new StationVoorzieningenFilterChangedListener(StationVoorzieningenView.this);
        // The cast throws ClassCastException if the context is not a LifecycleOwner; observing the
        // lifecycle here is what lets onResume and onPause drive EventBus registration.
        LifecycleOwner lifecycleOwner = (LifecycleOwner) context;
        lifecycleOwner.getLifecycle().addObserver(this);
        ContentInsets.applyHorizontalOnly(binding.places);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    /**
     * Because registration is tied to pause and resume, search and filter events posted while the
     * view is paused are not delivered to it.
     */
    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    /**
     * A search resets the type filter to none, which the listener widens to all types, so only the
     * name pattern decides which places stay.
     */
    @Subscribe
    public void onStationVoorzieningSearch(@NonNull StationVoorzieningSearchEvent event) {
        searchPattern = event.getSearchPattern();
        appliedFilters = EnumSet.noneOf(PlaceFilterType.class);
        filterChangedListener.filterChanged(appliedFilters, searchPattern);
    }

    /**
     * The current search pattern is reapplied with the new set; while a pattern is set, the
     * listener filters by name and the chosen type does not affect which places stay.
     */
    @Subscribe
    public void onStationVoorzieningTypeSelected(@NonNull StationVoorzieningTypeSelectedEvent event) {
        appliedFilters = event.getAppliedFilters();
        filterChangedListener.filterChanged(appliedFilters, searchPattern);
        placeRecyclerAdapter.setPlaceFilterType(event.getFilterType());
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    /**
     * Posting defers the scroll to a later main-thread message, after the adapter notifications
     * just sent have been handled.
     */
    public void scrollToTop() {
        this.post(() -> binding.places.getLayoutManager().scrollToPosition(0));
    }

    public void setAppliedFilters(EnumSet<PlaceFilterType> appliedFilters) {
        this.appliedFilters = appliedFilters;
    }

    /**
     * Stores the set and tells the adapter its first type in enum order, or null when the set is
     * empty; the list is not refiltered here, and renderPlaces applies the set when places next
     * load.
     */
    public void setInitialFilters(EnumSet<PlaceFilterType> appliedFilters) {
        this.appliedFilters = appliedFilters;

        if (appliedFilters.isEmpty()) {
            placeRecyclerAdapter.setPlaceFilterType(null);
        } else {
            placeRecyclerAdapter.setPlaceFilterType(new ArrayList<>(appliedFilters).get(0));
        }
    }

    /**
     * Clears visiblePlaces and restarts the loader before subscribing, and both results and errors
     * are handled on the main thread. The returned Disposable is the caller's to dispose.
     */
    public Disposable setPlaces(Observable<Places> placesObservable) {
        binding.loader.resetAndStartLoading();
        visiblePlaces.clear();
        return placesObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::renderPlaces, error -> renderError());
    }

    /**
     * Sorts in place by lower-cased name, so the order ignores case.
     */
    void sortPlaces(List<PlaceDetails> places) {
        Collections.sort(places, new Comparator<PlaceDetails>() {
            @Override
            public int compare(PlaceDetails lhs, PlaceDetails rhs) {
                return lhs.getName().toLowerCase().compareTo(rhs.getName().toLowerCase());
            }
        });
    }

    /**
     * Forwards the user's location to the adapter only; no list update is triggered here.
     */
    public void updateUserLocation(LatLng userLocation) {
        placeRecyclerAdapter.setUserLocation(userLocation);
    }
}
