/*
 * Shows one station, either as a fixed name or as an autocomplete list the user picks from, and
 * the pickable flag decides which is visible. The current choice lives in station and is changed
 * by setStation, by picking a list item, or by swap. setPickable(true) starts loading all stations
 * and returns a Disposable that the caller must keep; the list is filled on the main thread when
 * the stations arrive. swap exchanges both the station and the pickable state with another picker
 * and returns the Disposable of whatever load that starts.
 */
package nl.ns.feature.mijnns.transactions.zakelijk.transactions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.CheckReturnValue;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.List;

import kotlin.Lazy;

import nl.ns.feature.mijnns.transactions.R;
import nl.ns.feature.mijnns.transactions.databinding.StationpickerViewBinding;
import nl.ns.lib.locations.Station;
import nl.ns.lib.locations.stations.GetStationsRx;

import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

/**
 * Widget to display an editable or non-editable autocomplete station choice
 */
public final class StationPickerView extends FrameLayout {
    private StationpickerViewBinding binding;
    /**
     * False until setPickable is called; it decides whether the list or the name text is shown.
     */
    private boolean pickable;
    /**
     * Only an item click, setStation or swap changes this; typed text that no item was picked for
     * leaves it unchanged.
     */
    private Station station;

    private final Lazy<GetStationsRx> stationsRxLazy = KoinJavaComponent.inject(GetStationsRx.class);

    @NonNull
    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
            // The adapter holds Station objects, so the clicked item is stored directly, and the
            // keyboard is hidden once a choice is made.
            station = (Station) adapterView.getItemAtPosition(position);
            final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(binding.stationsList.getWindowToken(), 0);
        }
    };

    /**
     * A new adapter is built for each load; Android treats a threshold of 0 as 1, so suggestions
     * start after the first typed character.
     */
    private void showStations(@NonNull final List<Station> stations) {
        final StationAdapter adapter = new StationAdapter(getContext(), R.layout.station_picker_autocomplete_row, stations);
        binding.stationsList.setEnabled(true);
        binding.stationsList.setThreshold(0);
        binding.stationsList.setAdapter(adapter);
        binding.stationsList.setOnItemClickListener(itemClickListener);
        binding.stationsList.setVisibility(VISIBLE);
    }

    @Nullable
    public Station getStation() {
        return station;
    }

    public boolean isPickable() {
        return pickable;
    }

    /**
     * Switches visibility at once. The pickable case returns the station load's subscription,
     * which only logs errors and then leaves the list without an adapter; the fixed case returns
     * an empty Disposable, so callers can add either result the same way.
     */
    @CheckReturnValue
    @NonNull
    public Disposable setPickable(final boolean pickable) {
        this.pickable = pickable;
        if (pickable) {
            binding.stationsList.setVisibility(VISIBLE);
            binding.stationName.setVisibility(GONE);
            return stationsRxLazy.getValue().invoke().observeOn(AndroidSchedulers.mainThread()).subscribe(this::showStations, Timber::w);
        } else {
            binding.stationsList.setVisibility(GONE);
            binding.stationName.setVisibility(VISIBLE);
            return Disposables.empty();
        }
    }

    public StationPickerView(@NonNull final Context context) {
        this(context, null);
    }

    public StationPickerView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        binding = StationpickerViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    /**
     * Keeps the name text in step with the field; null clears both.
     */
    public void setStation(@Nullable final Station station) {
        this.station = station;
        binding.stationName.setText((station != null) ? station.getName() : null);
    }

    /**
     * Swap the states of this view with the other view.
     *
     * @param view another <code>StationPickerView</code> instance
     * @return a <code>Disposable</code> for the station loading started by the swap
     */
    @CheckReturnValue
    @NonNull
    public Disposable swap(@NonNull final StationPickerView view) {
        // Both branches exchange the stations and move the typed text to whichever view becomes
        // pickable. In the else branch the field is assigned directly because this view becomes
        // the pickable one and its name text is hidden. Swapping twice restores the original
        // layout.
        final CompositeDisposable disposable = new CompositeDisposable();
        if (isPickable()) {
            final Station oldStation = station;
            setStation(view.getStation());
            view.setStation(oldStation);
            view.binding.stationsList.setText(binding.stationsList.getText());
            disposable.add(view.setPickable(true));
            disposable.add(setPickable(false));
        } else {
            final Station oldStation = station;
            station = view.getStation();
            view.setStation(oldStation);
            binding.stationsList.setText(view.binding.stationsList.getText());
            disposable.add(view.setPickable(false));
            disposable.add(setPickable(true));
        }
        return disposable;
    }
}
