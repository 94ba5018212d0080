/*
 * Looks up the form's widgets once from the inflated layout and keeps them in package-private
 * fields for the form view to use. It also sets each radio button's weight at construction: bold
 * when checked, normal otherwise.
 */
package nl.ns.android.activity.mytrips.trajecten.traject.toevoegen;

import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;

import nl.ns.android.activity.R;
import nl.ns.android.travelplanner.ui.planner.FromToLocationsView;

public final class TrajectToevoegenViewHolder {
	FromToLocationsView fromToView;
	View retourOutboundHolder;
	View optiesHolder;
	Button opslaanTraject;
	CheckBox hsl;
	CheckBox jaarAbonnement;
	RadioButton radioAutomatic;
	RadioButton radioManual;

	public TrajectToevoegenViewHolder(View view) {
		fromToView = view.findViewById(R.id.vanNaarView);
		retourOutboundHolder = view.findViewById(R.id.retourOutboundHolder);
		optiesHolder = view.findViewById(R.id.optiesHolder);
		opslaanTraject = view.findViewById(R.id.opslaanTraject);
		hsl = view.findViewById(R.id.internationalTrains);
		jaarAbonnement = view.findViewById(R.id.jaarKaart);
		radioAutomatic = view.findViewById(R.id.radioAutomatic);
		radioManual = view.findViewById(R.id.radioManual);
		// Reflects only the state at construction; later changes to the checked state are not
		// restyled here.
		radioAutomatic.setTypeface(radioAutomatic.isChecked() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
		radioManual.setTypeface(radioManual.isChecked() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
	}
}
