/*
 * Opens the right screen when the user taps a saved-trip notification, then closes itself at once.
 * It removes notification 200 and loads the saved trip whose id comes from the "mijnreisId" extra.
 * If the trip exists, it may override the request date with a "departure_time" Calendar extra and
 * moves the trip to its next repeat day. It then opens ReisAdviesActivity with that trip. If no
 * trip is found, it opens the travel planner instead.
 */
package nl.ns.android.activity.seintjes;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import hirondelle.date4j.DateTime;

import java.util.Arrays;
import java.util.Calendar;

import nl.ns.android.activity.reisplanner.reisadviesv5.ReisAdviesActivity;
import nl.ns.android.domein.MijnReis;
import nl.ns.android.domein.trajecten.OpgeslagenReisHerhaalDagen;
import nl.ns.android.service.OpgeslagenReizenServiceImpl;
import nl.ns.feature.planner.home.TravelPlannerActivity;
import nl.ns.android.util.Constants;

public class PendingNotificationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        OpgeslagenReizenServiceImpl rS = new OpgeslagenReizenServiceImpl(this);
        NotificationManager nMgr = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears the notification with id 200 so it does not stay in the tray once it has been
        // acted on.
        nMgr.cancel(200);

        // An absent extra yields 0, which is passed to getMijnReis like any other id.
        long reisId = getIntent().getLongExtra("mijnreisId", 0);

        Calendar tripDepartureTime = null;
        // The departure time is optional; without it the stored request date of the trip is kept.
        if (this.getIntent().getExtras().get("departure_time") != null) {
            tripDepartureTime = (Calendar) this.getIntent().getExtras().get("departure_time");
        }
        MijnReis reis = rS.getMijnReis(reisId);
        if (reis != null) {
            if (tripDepartureTime != null) {
                //Set the correct departure time of the travel
                reis.getTravelRequest().setDate(tripDepartureTime.getTime());
            }
            // Advances the trip relative to the current time in the app's default time zone before
            // it is shown.
            OpgeslagenReisHerhaalDagen.updateTripForNextRepeatDay(reis, DateTime.now(Constants.DEFAULT_TIMEZONE), true);
            Intent reisadviesIntent = new Intent(this, ReisAdviesActivity.class);

            // The saved trip is both the only entry of the trip list and the selected trip, at
            // index 0, and the state is marked for refresh.
            ReisAdviesActivity.ReisAdviesActivityState intentState = new ReisAdviesActivity.ReisAdviesActivityState(reis.getTravelRequest(), Arrays.asList(reis.trip), reis.trip, 0);
            intentState.setShouldRefresh(true);
            reisadviesIntent.putExtra("intent:reisAdviesState", intentState);
            this.startActivity(reisadviesIntent);
        } else {
            //Start the planner instead
            Intent plannerIntent = new Intent(this, TravelPlannerActivity.class);
            this.startActivity(plannerIntent);
        }

        // Finishing here keeps this screenless activity out of the back stack behind the screen it
        // started.
        finish();
    }
}
