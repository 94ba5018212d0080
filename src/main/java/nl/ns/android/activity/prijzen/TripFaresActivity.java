/*
 * Hosts the tabbed fare screen for one TripFaresList. createIntent puts the list into the intent
 * as a serializable extra. On first creation onCreate reads it back and installs a
 * TripFaresFragment built from it, and the toolbar's navigation button finishes the activity.
 */
package nl.ns.android.activity.prijzen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.BundleCompat;

import java.util.Objects;

import nl.ns.android.service.backendapis.reisinfo.domain.TripFaresList;
import nl.ns.spaghetti.databinding.ActivityTripFaresBinding;

/**
 * Activity that contains the {@link TripFaresFragment}, where the fares are shown in tabs.
 */
public final class TripFaresActivity extends AppCompatActivity {

    /**
     * createIntent writes and onCreate reads this key, so both must use it.
     */
    private static final String KEY_TRIP_FARES = "trip-fares";

    public static Intent createIntent(Context context, TripFaresList tripFares) {
        return new Intent(context, TripFaresActivity.class).putExtra(KEY_TRIP_FARES, tripFares);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityTripFaresBinding binding = ActivityTripFaresBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setNavigationOnClickListener(view -> finish());

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            // Fails at once with this message when the activity was started without extras, for
            // example not through createIntent.
            Objects.requireNonNull(extras, "Missing required intent extras");

            // The typed lookup returns null when the key is absent or holds another type, and the
            // next check turns that into an exception.
            TripFaresList tripFaresList =
                    BundleCompat.getSerializable(extras, KEY_TRIP_FARES, TripFaresList.class);
            Objects.requireNonNull(tripFaresList, "Missing required trip fares argument");

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(nl.ns.spaghetti.R.id.fragment_container_view,
                            TripFaresFragment.newInstance(tripFaresList))
                    .commit();
        }
    }
}
