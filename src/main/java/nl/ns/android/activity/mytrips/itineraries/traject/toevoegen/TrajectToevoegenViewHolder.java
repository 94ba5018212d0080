/*
 * Looks up the add-traject screen's views once from an inflated layout and keeps them in
 * package-visible fields. Callers then read the from/to picker, the options container, the save
 * button and both switches without repeated lookups.
 */
package nl.ns.android.activity.mytrips.itineraries.traject.toevoegen;

import android.view.View;
import android.widget.Button;

import com.google.android.material.materialswitch.MaterialSwitch;

import nl.ns.framework.nessiex.fromto.FromToLocationsView;
import nl.ns.spaghetti.R;

public final class TrajectToevoegenViewHolder {

    FromToLocationsView fromToView;
    View optiesHolder;
    Button opslaanTraject;
    MaterialSwitch switchHsl;
    MaterialSwitch switchAutomatic;

    public TrajectToevoegenViewHolder(View view) {
        fromToView = view.findViewById(R.id.vanNaarView);
        optiesHolder = view.findViewById(R.id.optiesHolder);
        opslaanTraject = view.findViewById(R.id.opslaanTraject);
        // The field name differs from the layout id it binds, internationalTrains.
        switchHsl = view.findViewById(R.id.internationalTrains);
        switchAutomatic = view.findViewById(R.id.automatic);
    }
}
