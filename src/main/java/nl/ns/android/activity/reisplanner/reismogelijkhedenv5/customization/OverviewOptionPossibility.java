/*
 * Enumerates the trip details the overview can show. Each constant carries a lowercase code used
 * for lookup, a title string resource, a blue icon and a grey icon returned for the non-draggable
 * case. fromCode maps a stored code back to its constant, and the getters expose the resource ids.
 */
package nl.ns.android.activity.reisplanner.reismogelijkhedenv5.customization;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import nl.ns.android.activity.R;
import nl.ns.component.legacy.commonandroid.util.Preconditions;

public enum OverviewOptionPossibility {
    DRUKTE("drukte", R.string.travel_planner_trips_list_occupancy, R.drawable.ic_travel_prognose_3_blue_24dp, R.drawable.ic_travel_prognose_3_grey_24dp),
    PRIJS("prijs", R.string.travel_planner_view_settings_price, R.drawable.ic_travel_price_blue_24dp, R.drawable.ic_travel_price_grey_24dp),
    OVERSTAPPEN("overstappen", R.string.travel_planner_view_settings_transfer, R.drawable.ic_travel_transfer_blue_24dp, R.drawable.ic_travel_transfer_grey_24dp),
    OVERCHECK("overcheck", R.string.travel_planner_view_settings_overcheck, R.drawable.ic_travel_overcheck_blue_24dp, R.drawable.ic_travel_overcheck_grey_24dp),
    REISDUUR("reisduur", R.string.travel_planner_view_settings_travel_time, R.drawable.ic_travel_time_blue_24dp, R.drawable.ic_travel_time_grey_24dp),
    STIPTHEID("stiptheid", R.string.travel_planner_view_settings_punctuality, R.drawable.ic_travel_punctionality_blue_24dp, R.drawable.ic_travel_punctionality_grey_24dp),
    VERTREK_SPOOR("vertrekspoor", R.string.travel_planner_view_settings_departure_track, R.drawable.ic_travel_platform_blue_24dp, R.drawable.ic_travel_platform_grey_24dp);
    
    private final String code;
    private final int iconResource;
    private final int iconResourceNonDraggable;
    private final int titleResource;

    /**
     * The argument order is code, title, icon, then non-draggable icon, so each constant lists its
     * string resource before its two drawables.
     */
    private OverviewOptionPossibility(String code, int titleResource, int iconResource, int iconResourceNonDraggable) {
        this.code = code;
        this.titleResource = titleResource;
        this.iconResource = iconResource;
        this.iconResourceNonDraggable = iconResourceNonDraggable;
    }

    /**
     * Does a linear, case-insensitive match on the code. "PRIJS" gives PRIJS, but "vertrek_spoor"
     * matches nothing because the code is "vertrekspoor", so it throws IllegalArgumentException. A
     * null code is rejected by Preconditions before the loop.
     */
    public static OverviewOptionPossibility fromCode(@NonNull String code) {
        Preconditions.checkNotNull(code, "Code is null.");
        for (OverviewOptionPossibility overviewOption : values()) {
            if (code.equalsIgnoreCase(overviewOption.getCode())) {
                return overviewOption;
            }
        }
        throw new IllegalArgumentException(String.format("No value found for %s.", code));
    }

    public String getCode() {
        return this.code;
    }

    @DrawableRes
    public int getIconResource() {
        return this.iconResource;
    }

    @DrawableRes
    public int getIconResourceNonDraggable() {
        return this.iconResourceNonDraggable;
    }

    @StringRes
    public int getTitleResource() {
        return this.titleResource;
    }
}
