/*
 * Drop-down filter row for station facilities. Tapping the filter layout opens a PopupMenu of
 * categories. Choosing one shows its title and posts a StationVoorzieningTypeSelectedEvent on the
 * default EventBus with the matching PlaceFilterType, or with an empty set for all facilities.
 * setFormules records which categories have opening times, which decides the menu items offered.
 * It also hides and collapses the row when there are no Formule items, and sets the label for the
 * given current type.
 */
package nl.ns.android.activity.vertrektijden.v5.station;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.EnumSet;

import nl.ns.android.activity.R;
import nl.ns.android.activity.stations.domein.Formules;
import nl.ns.commonandroid.customviews.ArrowView;
import nl.ns.commonandroid.customviews.TextViewExtended;
import nl.ns.commonandroid.util.SuperAndroidQuery;
import nl.ns.lib.places.model.details.PlaceFilterType;

public class StationVoorzieningenFilterView extends FrameLayout implements PopupMenu.OnMenuItemClickListener {
    private SuperAndroidQuery saq;
    private final TextViewExtended currentFilter;
    private ArrowView chevron;
    /**
     * Set by setFormules and read each time the popup opens, so the menu items reflect the last
     * Formules passed in.
     */
    private boolean hasWinkels;
    private boolean hasServices;

    public StationVoorzieningenFilterView(Context context) {
        this(context, null);
    }

    private void onFilterClicked(View view) {
        showFilterTypePopup();
    }

    private void applyFilter(FormuleFilterType formuleFilterType) {
        if (formuleFilterType != null) {
            // The PlaceFilterType is looked up by the FormuleFilterType constant's name, so each
            // type used here needs a same-named PlaceFilterType constant, or valueOf throws
            // IllegalArgumentException.
            EventBus.getDefault().post(new StationVoorzieningTypeSelectedEvent(EnumSet.of(PlaceFilterType.valueOf(formuleFilterType.name()))));
        } else {
            // A null type means all facilities and is sent as an empty set.
            EventBus.getDefault().post(new StationVoorzieningTypeSelectedEvent(EnumSet.noneOf(PlaceFilterType.class)));
        }
    }

    private void setFilterTypes(Formules formules) {
        hasWinkels = formules.heeftOpeningsTijdenVoorWinkels();
        hasServices = formules.heeftOpeningsTijdenVoorFacilities();
    }

    private void showFilterTypePopup() {
        final PopupMenu popup = new PopupMenu(getContext(), this);
        final MenuInflater menuInflater = popup.getMenuInflater();
        menuInflater.inflate(R.menu.voorzieningen_context_menu, popup.getMenu());
        final MenuItem etenEnDrinken = popup.getMenu().findItem(R.id.etenEnDrinken);
        final MenuItem winkelen = popup.getMenu().findItem(R.id.winkelen);
        final MenuItem services = popup.getMenu().findItem(R.id.services);
        // The etenEnDrinken item follows hasWinkels, just as the winkelen item does, while
        // services follows hasServices; the alleVoorzieningen item keeps its inflated visibility.
        etenEnDrinken.setVisible(hasWinkels);
        winkelen.setVisible(hasWinkels);
        services.setVisible(hasServices);
        popup.setOnMenuItemClickListener(this);
        popup.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The label takes the tapped item's title before the filter is applied; an id outside the
        // four cases changes only the label.
        currentFilter.setText(item.getTitle());
        switch (item.getItemId()) {
            case R.id.alleVoorzieningen:
                applyFilter(null);
                break;
            case R.id.etenEnDrinken:
                applyFilter(FormuleFilterType.FOOD);
                break;
            case R.id.winkelen:
                applyFilter(FormuleFilterType.SHOPS);
                break;
            case R.id.services:
                applyFilter(FormuleFilterType.SERVICES);
        }
        // Returning false reports the click to the PopupMenu as not consumed.
        return false;
    }

    public void setFormules(Formules formules, FormuleFilterType type) {
        setFilterTypes(formules);
        // With no Formule items the row is hidden and given zero-size RecyclerView layout params
        // so it takes no space; otherwise it spans the parent's width at content height.
        if (formules.getFormules().isEmpty()) {
            setVisibility(GONE);
            setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        } else {
            setVisibility(VISIBLE);
            setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        // A null type shows the all-services label; each enum constant gets the same string
        // resource that FormuleFilterType holds for it.
        if (type == null) {
            currentFilter.setText(R.string.station_and_stops_all_services);
        } else {
            switch (type) {
                case FOOD:
                    currentFilter.setText(R.string.station_and_stops_eat_and_drink);
                    break;
                case SHOPS:
                    currentFilter.setText(R.string.station_and_stops_shopping);
                    break;
                case SERVICES:
                    currentFilter.setText(R.string.station_and_stops_services);
            }

        }

    }

    public StationVoorzieningenFilterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        saq = new SuperAndroidQuery(View.inflate(context, R.layout.station_voorzieningen_filter_view, this));
        currentFilter = saq.id(R.id.filterText).getView(TextViewExtended.class);
        chevron = saq.id(R.id.arrow).getView(ArrowView.class);
        chevron.setStrokeWidth(2);
        // The click handler sits on the inner filterLayout view, not on this FrameLayout itself.
        saq.id(R.id.filterLayout).clicked(v -> onFilterClicked(v));

    }
}
