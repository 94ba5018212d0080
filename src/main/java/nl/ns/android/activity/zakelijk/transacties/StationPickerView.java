/*
 * Shows a station either as fixed text or as an autocomplete field for picking, depending on the
 * pickable flag. The picked or assigned station is kept in one field, and getStation reads it
 * back. Turning picking on subscribes to the station source and fills the autocomplete adapter
 * once the list arrives. The subscription is added to a CompositeDisposable supplied from outside,
 * so setCompositeDisposable must be called before setPickable(true). wissel exchanges stations
 * between two pickers and flips which one is pickable. Two pickers are typically used as a from/to
 * pair.
 */
package nl.ns.android.activity.zakelijk.transacties;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import nl.ns.android.activity.locatie.StationAdapter;
import nl.ns.component.legacy.commonandroid.util.SuperAndroidQuery;
import nl.ns.lib.locations.Station;
import nl.ns.lib.locations.stations.GetStationsRx;
import nl.ns.spaghetti.R;

import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

public class StationPickerView extends FrameLayout {

	private final Lazy<GetStationsRx> getStations = KoinJavaComponent.inject(GetStationsRx.class);

	private final AutoCompleteTextView autoCompleteStations;
	private final TextView stationsnaam;
	private final LayoutInflater inflater;
	private final SuperAndroidQuery androidQuery;
	/**
	 * Holds the current choice, whether picked from the list or set directly. It stays null until
	 * one of these happens.
	 */
	private Station station;
	private boolean pickable;

	private CompositeDisposable compositeDisposable;

	private final AdapterView.OnItemClickListener onclickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The clicked item becomes the current station and is copied to the label. Then the
			// keyboard is hidden so the choice is visible.
			station = (Station) parent.getItemAtPosition(position);
			((TextView) findViewById(R.id.stationsnaam)).setText(station.getName());
			Timber.d("Setting stationsnaam %s", station.getName());
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(autoCompleteStations.getWindowToken(), 0);
		}
	};

	public StationPickerView(Context context) {
		this(context, null);
	}

	public StationPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.stationpicker_view, this);

		androidQuery = new SuperAndroidQuery(this);
		autoCompleteStations = findViewById(R.id.stations_list);
		stationsnaam = findViewById(R.id.stationsnaam);
	}

	private void updateStations(List<Station> stations) {
		// The list is copied so the adapter owns its own list, separate from the emitted one.
		StationAdapter sa = new StationAdapter(getContext(), R.layout.station_picker_autocomplete_row, new ArrayList<>(stations));
		autoCompleteStations.setEnabled(true);
		autoCompleteStations.setThreshold(0);
		autoCompleteStations.setAdapter(sa);
		autoCompleteStations.setOnItemClickListener(onclickListener);
		autoCompleteStations.setVisibility(VISIBLE);
	}

	public Station getStation() {
		return station;
	}

	public boolean isPickable() {
		return pickable;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	public void setCompositeDisposable(CompositeDisposable compositeDisposable) {
		this.compositeDisposable = compositeDisposable;
	}

	public StationPickerView setPickable(boolean isPickable) {
		pickable = isPickable;
		androidQuery.id(R.id.stations_list).visibleOrGone(isPickable);
		androidQuery.id(R.id.stationsnaam).visibleOrGone(!isPickable);

		// Each call with true starts a new fetch, including every switch made by wissel. A failure
		// is only logged and leaves the field without an adapter.
		if (isPickable) {
			compositeDisposable.add(getStations.getValue().invoke()
					.subscribe(
							this::updateStations,
							e -> Timber.e(e)
					));
		}

		return this;
	}

	public StationPickerView setStation(Station station) {
		this.station = station;
		// A null station keeps the old label text.
		if (station != null) {
			stationsnaam.setText(station.getName());
		}
		return this;
	}

	public void wissel(StationPickerView other) {

		// The currently pickable picker hands its typed text to the other. It then becomes fixed
		// and shows the station it received.
		if (isPickable()) {
			Station swap = station;
			station = other.getStation();
			other.setStation(swap);

			stationsnaam.setText(station != null ? station.getName() : null);
			other.autoCompleteStations.setText(autoCompleteStations.getText());

			other.setPickable(true);
			setPickable(false);
		} else {
			Station swap = station;
			station = other.getStation();
			other.setStation(swap);
			// setStation skips the label when null, so this clears the other's label for a null
			// station.
			other.stationsnaam.setText(other.getStation() != null ? other.getStation().getName() : null);

			// The else branch mirrors the pickable one: this view takes over the other's typed
			// text and becomes the pickable one.
			autoCompleteStations.setText(other.autoCompleteStations.getText());

			other.setPickable(false);
			setPickable(true);
		}
	}
}
