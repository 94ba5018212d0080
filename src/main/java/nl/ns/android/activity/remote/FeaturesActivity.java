/*
 * Handles an incoming link without showing any UI of its own. Every query parameter of the
 * intent's data URI is stored through FeaturePreferences, and a "kto" parameter also logs an
 * analytics event. The activity then opens the travel planner and finishes itself.
 */
package nl.ns.android.activity.remote;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.util.Set;

import nl.ns.feature.planner.home.TravelPlannerActivity;
import nl.ns.android.util.FeaturePreferences;
import nl.ns.framework.analytics.AnalyticsTracker;

import org.koin.java.KoinJavaComponent;

public class FeaturesActivity extends Activity {

    private static final String TAG = FeaturesActivity.class.getSimpleName();
    private AnalyticsTracker analyticsTracker = KoinJavaComponent.<AnalyticsTracker>inject(
            AnalyticsTracker.class).getValue();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getData().toString();
        Log.i(TAG, "url: " + url);
        Uri uri = Uri.parse(url);
        Set<String> queryParameters = uri.getQueryParameterNames();
        if (queryParameters != null) {
            for (String queryParameter : queryParameters) {
                // When a name is repeated in the URI, only its first value is stored, because
                // getQueryParameter returns the first occurrence.
                FeaturePreferences.setValue(queryParameter, uri.getQueryParameter(queryParameter));
                if ("kto".equalsIgnoreCase(queryParameter)) {
                    analyticsTracker.trackLegacyEvent("KTOProef", "Registered", "kto", (long) 1);
                }
            }
        }
        Intent intent = new Intent(this, TravelPlannerActivity.class);
        // CLEAR_TOP removes any activities above an existing planner instance in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
