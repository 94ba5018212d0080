/*
 * Shows one information item about a place: a name plus a ParcelableInfoImage holding a title, an
 * optional HTML body and an optional image link. onCreate reads both values from saved state when
 * the activity is recreated, or from the intent extras otherwise, and finishes straight away if
 * either is missing. The system back press and the toolbar navigation icon both go through one
 * back-dispatcher callback, which finishes with a slide animation. A screen view is tracked on
 * every resume.
 */
package nl.ns.android.activity.stations;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.BundleCompat;
import androidx.core.text.HtmlCompat;

import com.squareup.picasso.Picasso;

import kotlin.Lazy;

import nl.ns.component.common.extensions.ActivityUtils;
import nl.ns.component.legacy.commonandroid.util.AnimUtil;
import nl.ns.component.navigation.arguments.places.ParcelableInfoImage;
import nl.ns.framework.analytics.AnalyticsTracker;
import nl.ns.lib.places.model.details.InfoImage;
import nl.ns.spaghetti.databinding.ActivityStationsPlaceDetailBinding;

import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

public final class PlaceDetailActivity extends AppCompatActivity {

    /**
     * The same keys are used for the intent extras and for the saved instance state, so onCreate
     * reads both sources the same way.
     */
    private static final String KEY_PLACE_NAME = "place-name";
    private static final String KEY_PLACE_INFO = "place-info";

    /**
     * The InfoImage is wrapped in its parcelable form because intent extras must be Parcelable;
     * onCreate unwraps it with the same key.
     */
    public static Intent createIntent(@NonNull Context context, @NonNull String description, @NonNull InfoImage infoImage) {
        return new Intent(context, PlaceDetailActivity.class)
                .putExtra(KEY_PLACE_NAME, description)
                .putExtra(KEY_PLACE_INFO, ParcelableInfoImage.create(infoImage));
    }

    /**
     * Resolved from Koin on the first getValue call, which happens in trackScreenView during
     * onResume.
     */
    private final Lazy<AnalyticsTracker> analyticsTracker = KoinJavaComponent.inject(AnalyticsTracker.class);

    private ActivityStationsPlaceDetailBinding binding;

    /**
     * Both are filled in onCreate and written back in onSaveInstanceState; once the null check in
     * onCreate passes, neither is null.
     */
    private String placeName;
    private ParcelableInfoImage placeInfo;

    private void setupBackButtonBehavior() {
        // Passing true enables the callback from the start; because it is added with this activity
        // as lifecycle owner, it is removed when the activity is destroyed.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
                // The transition override is applied right after finish so that closing uses the
                // slide-in-left and slide-out-right animations instead of the default one.
                ActivityUtils.overrideActivityTransitionCompat(PlaceDetailActivity.this, nl.ns.component.common.legacy.ui.R.anim.slide_in_left, nl.ns.component.common.legacy.ui.R.anim.slide_out_right, 0);
            }
        };

        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(final Bundle savedInstance) {
        super.onCreate(savedInstance);

        binding = ActivityStationsPlaceDetailBinding.inflate(getLayoutInflater());
        final View view = binding.getRoot();
        setContentView(view);

        // On recreation the saved bundle is used instead of the intent; it holds the same keys
        // because onSaveInstanceState writes them.
        if (savedInstance != null) {
            placeName = savedInstance.getString(KEY_PLACE_NAME);
            placeInfo = BundleCompat.getParcelable(savedInstance, KEY_PLACE_INFO, ParcelableInfoImage.class);
        } else {
            Bundle arguments = getIntent().getExtras();

            // getExtras can be null when the activity is started without extras; both fields then
            // stay null and the check below ends the activity.
            if (arguments != null) {
                placeName = arguments.getString(KEY_PLACE_NAME);
                placeInfo = BundleCompat.getParcelable(arguments, KEY_PLACE_INFO, ParcelableInfoImage.class);
            }
        }

        // The return is required, because the rest of onCreate dereferences placeInfo.
        if (placeName == null || placeInfo == null) {
            Timber.w(new IllegalArgumentException("Missing required place name or info image"));
            finish();
            return;
        }

        binding.toolbar.setTitle(placeName);

        // Registered only after the check, so an activity that finishes for missing data installs
        // no callback.
        setupBackButtonBehavior();

        // Setup content
        binding.titel.setText(placeInfo.getTitle());

        // The body is HTML and is rendered as styled text; with no body the view is set to GONE so
        // it takes no space.
        if (placeInfo.getBody() != null) {
            binding.tekst.setVisibility(View.VISIBLE);
            binding.tekst.setText(HtmlCompat.fromHtml(placeInfo.getBody(), HtmlCompat.FROM_HTML_MODE_LEGACY));
        } else {
            binding.tekst.setVisibility(View.GONE);
        }

        // Picasso treats a height of 0 as "keep the aspect ratio", so the image is scaled to the
        // full screen width. With no link the header image stays as the layout defines it.
        if (placeInfo.getLink() != null) {
            Picasso.get()
                    .load(placeInfo.getLink())
                    .resize(AnimUtil.getScreenWidth(this), 0)
                    .into(binding.headerImage);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The listener is cleared in onPause and set again in onResume, so navigation clicks are
        // handled only while the activity is resumed.
        binding.toolbar.setNavigationOnClickListener(null);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Routes the toolbar click through the dispatcher, so it runs the same finish-and-animate
        // callback as the system back press.
        binding.toolbar.setNavigationOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());

        trackScreenView();
    }

    @Override
    protected void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the values so that recreation restores them through the savedInstance branch of
        // onCreate.
        outState.putString(KEY_PLACE_NAME, placeName);
        outState.putParcelable(KEY_PLACE_INFO, placeInfo);
    }

    private void trackScreenView() {
        // Example: placeName "Central" and title "Lockers" produce "StationsPlaceDetail Central
        // Lockers"; trim removes the trailing space when the title is empty.
        StringBuilder stringBuilder = new StringBuilder("StationsPlaceDetail");
        if (placeName != null) {
            stringBuilder.append(" ").append(placeName).append(" ").append(placeInfo.getTitle());
        }
        analyticsTracker.getValue().trackLegacyScreenView(stringBuilder.toString().trim());
    }
}
