/*
 * Shows the current facility category as a clickable label and lets the user choose another one
 * from a popup menu. setPlaces records which categories the station has opening times for, hides
 * the view when there are no places, and sets the label from the given filter type. Choosing a
 * menu item updates the label and posts a StationVoorzieningTypeSelectedEvent on the default
 * EventBus, which StationVoorzieningenView receives while it is resumed.
 */
package nl.ns.android.activity.vertrektijden.v5.station;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.EnumSet;

import nl.ns.lib.places.model.details.PlaceFilterType;
import nl.ns.lib.places.model.details.Places;
import nl.ns.spaghetti.R;
import nl.ns.android.activity.databinding.StationVoorzieningenFilterViewBinding;

import org.greenrobot.eventbus.EventBus;

public final class StationFacilitiesFilterView extends RelativeLayout implements PopupMenu.OnMenuItemClickListener {
    private final StationVoorzieningenFilterViewBinding binding;
    /**
     * Filled in by setPlaces; hasStores controls both the food and shopping popup items and
     * hasServices the services item, so all three stay hidden until setPlaces runs.
     */
    private boolean hasStores;
    private boolean hasServices;

    public StationFacilitiesFilterView(Context context) {
        this(context, null);
    }

    public StationFacilitiesFilterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.binding = StationVoorzieningenFilterViewBinding.inflate(LayoutInflater.from(context), this);
        binding.getRoot().setBackgroundColor(ContextCompat.getColor(context, nl.ns.nessie.components.R.color.BgDefault));

        binding.filterText.setOnClickListener(view -> showFilterTypePopup());
    }

    /**
     * A null filter posts an empty set, which StationVoorzieningenFilterChangedListener widens to
     * every type and whose getFilterType is null.
     */
    private void applyFilter(PlaceFilterType filter) {
        if (filter != null) {
            EventBus.getDefault().post(new StationVoorzieningTypeSelectedEvent(EnumSet.of(filter)));
        } else {
            EventBus.getDefault().post(new StationVoorzieningTypeSelectedEvent(EnumSet.noneOf(PlaceFilterType.class)));
        }
    }

    private void setFilterTypes(Places places) {
        hasStores = places.hasOpeningTimesForShops();
        hasServices = places.hasOpeningTimesForFacilities();
    }

    public void setPlaces(Places places, PlaceFilterType filterType) {
        setFilterTypes(places);
        // An empty station collapses the view to zero size and hides it; otherwise it spans the
        // full width and wraps its height.
        if (places.isEmpty()) {
            setVisibility(GONE);
            setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        } else {
            setVisibility(VISIBLE);
            setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // A null filter type shows the all-services label; any type other than FOOD, SHOPS or
        // SERVICES leaves the label unchanged.
        if (filterType == null) {
            binding.filterText.setText(nl.ns.framework.localization.content.R.string.station_and_stops_all_services);
            return;
        }

        switch (filterType) {
            case FOOD:
                binding.filterText.setText(nl.ns.framework.localization.content.R.string.station_and_stops_eat_and_drink);
                break;
            case SHOPS:
                binding.filterText.setText(nl.ns.framework.localization.content.R.string.station_and_stops_shopping);
                break;
            case SERVICES:
                binding.filterText.setText(nl.ns.framework.localization.content.R.string.station_and_stops_services);
                break;
        }
    }

    private void showFilterTypePopup() {
        PopupMenu popup = new PopupMenu(getContext(), this);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.voorzieningen_context_menu, popup.getMenu());
        MenuItem food = popup.getMenu().findItem(R.id.etenEnDrinken);
        MenuItem shopping = popup.getMenu().findItem(R.id.winkelen);
        MenuItem services = popup.getMenu().findItem(R.id.services);
        // Food and shopping both depend on shop opening times, and services on facility opening
        // times; the all-facilities item keeps its inflated visibility.
        food.setVisible(hasStores);
        shopping.setVisible(hasStores);
        services.setVisible(hasServices);
        popup.setOnMenuItemClickListener(this);
        popup.show();
    }

    /**
     * The label takes the tapped item's title before the filter is posted, so an unknown item id
     * changes only the label. Returning false reports the click as not consumed.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        binding.filterText.setText(item.getTitle());
        int menuItem = item.getItemId();
        if (menuItem == R.id.etenEnDrinken) {
            applyFilter(PlaceFilterType.FOOD);
        } else if (menuItem == R.id.winkelen) {
            applyFilter(PlaceFilterType.SHOPS);
        } else if (menuItem == R.id.services) {
            applyFilter(PlaceFilterType.SERVICES);
        } else if (menuItem == R.id.alleVoorzieningen) {
            applyFilter(null);
        }
        return false;
    }
}
