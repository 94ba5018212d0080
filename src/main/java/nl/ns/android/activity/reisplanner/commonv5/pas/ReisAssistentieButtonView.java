/*
 * Button that offers travel assistance for an accessible trip. It starts hidden, and update
 * decides whether to show it, which text it shows and what a tap does. It appears only for
 * NS_ACCESSIBLE trips that carry a note with key "ES". Without a travel-assistance login, a tap
 * opens an information URL. When logged in with PAS off, a tap reopens the planner with PAS
 * switched on.
 */
package nl.ns.android.activity.reisplanner.commonv5.pas;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import nl.ns.android.ReisplannerApplication;
import nl.ns.android.activity.R;
import nl.ns.android.activity.mijnns.MijnNsPreferencesImpl;
import nl.ns.android.activity.personalassistance.PasSettingsImpl;
import nl.ns.android.service.backendapis.reisinfo.domain.Trip;
import nl.ns.android.service.backendapis.reisinfo.domain.TripHelperKt;
import nl.ns.android.service.backendapis.reisinfo.domain.TripType;
import nl.ns.feature.planner.home.TravelPlannerActivity;
import nl.ns.android.util.Preferences;
import nl.ns.commonandroid.util.SuperAndroidQuery;

public class ReisAssistentieButtonView extends FrameLayout {
    /**
     * Wraps the inflated layout; it is set in initLayout during construction, so update can always
     * use it.
     */
    private SuperAndroidQuery query;

    public ReisAssistentieButtonView(Context context) {
        super(context);
        initLayout(context);
    }

    public ReisAssistentieButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    private void openAccessibilityInfo(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ReisplannerApplication.getAppContext().getString(R.string.toegankelijkheid_url)));
        getContext().startActivity(intent);
    }

    private void planTripWithoutAssistance(View v) {
        Intent intent = new Intent(getContext(), TravelPlannerActivity.class);
        // CLEAR_TOP: if the planner is already in the back stack, the activities above it are
        // closed and it comes to the front.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getContext().startActivity(intent);
        PasSettingsImpl.INSTANCE.setPasEnbled(true);
        Preferences.setTripOptionToegankelijkeReizen(false);
    }

    private void initLayout(Context context) {
        // Hidden from the start; only update can make it visible.
        setVisibility(GONE);
        query = new SuperAndroidQuery(inflate(context, R.layout.pas_reisassistentiebutton, this));
    }

    /**
     * update only ever sets VISIBLE. A trip that matches no branch leaves the current visibility,
     * text and click action unchanged.
     */
    public void update(Trip trip) {
        if (trip.getType() == TripType.NS_ACCESSIBLE
                && TripHelperKt.getFirstNoteWithKey(trip, "ES") != null
        ) {
            if (!MijnNsPreferencesImpl.INSTANCE.isReisassistentieIngelogd()) {
                query.id(R.id.text).text(R.string.toegankelijkheid_gaNaarNSReisassistentie);
                setOnClickListener(v -> openAccessibilityInfo(v));
                setVisibility(VISIBLE);
            } else if (!PasSettingsImpl.INSTANCE.isPasEnabled()) {
                query.id(R.id.text).text(R.string.toegankelijkheid_planMetNSReisassistentie);
                setOnClickListener(v -> planTripWithoutAssistance(v));
                setVisibility(VISIBLE);
            }
        }
    }
}
