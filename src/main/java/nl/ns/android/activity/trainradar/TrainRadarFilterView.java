/*
 * Panel of four checkboxes that hides trains on the radar by type (intercity, sprinter) or by
 * motion (moving, standing still). Clicks update a set of checked options, and filterTrains
 * re-reads the checkboxes into that set. filterTrains keeps only vehicles that match no checked
 * option. Each click posts a FilterOptionsChangedEvent on the default EventBus so listeners can
 * refilter. Showing and hiding are animated and tracked with a flag.
 */
package nl.ns.android.activity.trainradar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nl.ns.android.activity.spoorkaart.service.Vehicles;
import nl.ns.component.legacy.commonandroid.util.AnimUtil;
import nl.ns.lib.traindetails.data.model.vehicle.Vehicle;
import nl.ns.lib.traindetails.data.model.vehicle.VehicleType;
import nl.ns.spaghetti.databinding.TreinRadarFilterBinding;

public final class TrainRadarFilterView extends FrameLayout {
    private final TreinRadarFilterBinding binding;
    /**
     * Holds the checked options; each checked option hides the trains it matches.
     */
    private final Set<FilterOption> filterOptieList = new HashSet<>(4);
    private boolean isVisible;

    public TrainRadarFilterView(final Context context) {
        this(context, null);
    }

    public TrainRadarFilterView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final LayoutInflater inflater = LayoutInflater.from(context);
        binding = TreinRadarFilterBinding.inflate(inflater, this, true);

        // Each checkbox and its parent row get a listener. The row's listener toggles the box
        // itself, while the box's own listener reads the state its click has already set.
        for (final FilterOption filterOption : FilterOption.getEntries()) {
            final CheckBox view = binding.getRoot().findViewById(filterOption.getResource());
            final ViewGroup parent = (ViewGroup) view.getParent();
            parent.setOnClickListener(new FilterOptionClickListener(filterOption, true));
            view.setOnClickListener(new FilterOptionClickListener(filterOption, false));
        }
    }

    /**
     * Only adds options; unchecked boxes are removed from the set by the click listener, not here.
     */
    private void createFilterOptionList() {
        if (binding.intercity.isChecked()) {
            filterOptieList.add(FilterOption.INTERCITY);
        }
        if (binding.stilstaand.isChecked()) {
            filterOptieList.add(FilterOption.STILSTAAND);
        }
        if (binding.bewegend.isChecked()) {
            filterOptieList.add(FilterOption.BEWEGEND);
        }
        if (binding.sprinter.isChecked()) {
            filterOptieList.add(FilterOption.SPRINTER);
        }
    }

    /**
     * Deze methode zet alle trein entries in een lijst en filtert daar de treinen uit die voldoen aan een optie die aangevinkt is in de filter view. De methode gooit een
     * nieuw gefilterde vehicles object terug.
     *
     * @param vehicles De treinen die getoond moeten worden wanneer geen enkele checkbox aangevinkt is
     * @return Een nieuw vehicles object waarin alle gefilterde treinen staan
     */
    public Vehicles filterTrains(final @NonNull Vehicles vehicles) {
        // The capacity of 500 only presizes the list.
        final List<Vehicle> vehiclest = new ArrayList<>(500);

        createFilterOptionList();

        for (final Vehicle vehicle : vehicles.getVehicles()) {

            // A vehicle is dropped if any checked option matches it. Example: with SPRINTER and
            // BEWEGEND checked, a moving intercity is dropped and a standing intercity is kept.
            // With nothing checked, every vehicle is kept.
            boolean visible = !getFilterOptieList().contains(FilterOption.INTERCITY) || vehicle.getType() != VehicleType.INTERCITY;

            if (getFilterOptieList().contains(FilterOption.SPRINTER) && vehicle.getType() == VehicleType.SPRINTER) {
                visible = false;
            }

            if (getFilterOptieList().contains(FilterOption.BEWEGEND) && vehicle.isMoving()) {
                visible = false;
            }

            if (getFilterOptieList().contains(FilterOption.STILSTAAND) && vehicle.isStandingStill()) {
                visible = false;
            }

            if (visible) {
                vehiclest.add(vehicle);
            }
        }
        // Builds a new Vehicles; the input object is not modified.
        return new Vehicles(vehiclest);
    }

    /**
     * Returns the live set rather than a copy, so callers who change it change the filter.
     */
    public Set<FilterOption> getFilterOptieList() {
        return filterOptieList;
    }

    public void hide() {
        isVisible = false;
        AnimUtil.collapse(this);
    }

    /**
     * The flag flips after the animation starts; hide always sets it to false.
     */
    public void toggleVisibility() {
        if (isVisible) {
            AnimUtil.collapse(this);
        } else {
            AnimUtil.expand(this);
        }
        isVisible = !isVisible;
    }

    private class FilterOptionClickListener implements OnClickListener {
        private final FilterOption filterOptie;
        private final boolean isParent;

        public FilterOptionClickListener(final FilterOption filterOptie, final boolean isParent) {
            this.filterOptie = filterOptie;
            this.isParent = isParent;
        }

        @Override
        public void onClick(final View v) {
            // Finds the checkbox under the clicked view. For a row it searches the children; for
            // the checkbox itself, findViewById matches the view's own id.
            final CheckBox checkBox = v.findViewById(filterOptie.getResource());
            if (isParent) {
                // A row click toggles the box by hand, because the row and the box have separate
                // listeners.
                checkBox.toggle();
            }
            if (checkBox.isChecked()) {
                getFilterOptieList().add(filterOptie);
            } else {
                getFilterOptieList().remove(filterOptie);
            }
            EventBus.getDefault().post(new FilterOptionsChangedEvent());
        }
    }
}
