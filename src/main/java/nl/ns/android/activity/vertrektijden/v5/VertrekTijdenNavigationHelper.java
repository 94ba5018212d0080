/*
 * Static helpers that start screens from the departure times view. One opens trip information for
 * a selected departure, choosing between two activities and passing the trip data over the
 * EventBus. The other two open the auto-suggest picker, either for stations and stops or for stops
 * only. Each call waits for a result under a fixed request code.
 */
package nl.ns.android.activity.vertrektijden.v5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import de.greenrobot.event.EventBus;

import java.util.Arrays;

import nl.ns.android.activity.autosuggest.AutoSuggestActivity;
import nl.ns.android.activity.reisplanner.event.NavigateToRitInfoEvent;
import nl.ns.android.activity.trainradar.ritinformatie.alternatiefvervoer.AlternatiefVervoerRitInfoActivity;
import nl.ns.android.activity.vertrektijden.RitInfoEvent;
import nl.ns.android.activity.vertrektijden.VertrektijdenRitActivity;
import nl.ns.android.activity.vertrektijden.v5.list.VertrekTijdSelectedEvent;
import nl.ns.android.domein.autocomplete.Type;
import nl.ns.android.service.StationCriteria;
import nl.ns.commonandroid.reisplanner.Station;
import nl.ns.commonandroid.util.StringJoiner;

public final class VertrekTijdenNavigationHelper {
    /**
     * Results return to the calling activity's onActivityResult with these codes, which is how it
     * tells the replies apart.
     */
    public static final int SELECT_HALTE_REQUEST_CODE = 110;
    static final int SELECT_STATION_REQUEST_CODE = 100;
    static final int REQUEST_CODE = 5;

    /**
     * The event is built with a null leg and is marked as coming from departure times. The
     * station's UIC code is stored as text.
     */
    public static void navigateToRitInformatie(Activity activity, VertrekTijdSelectedEvent vertrekTijdSelectedEvent, Station station) {
        RitInfoEvent ritInfoEvent = new RitInfoEvent(
                vertrekTijdSelectedEvent.getDepartureTime().getDirection(),
                vertrekTijdSelectedEvent.getDepartureTime().getProduct().getNumber(),
                vertrekTijdSelectedEvent.getDepartureTime().getProduct().getLongCategoryName(),
                null
        );
        ritInfoEvent.setFromVertrekTijden(true);
        ritInfoEvent.setVertrekStation(String.valueOf(station.getUICCode()));



        // Alternative transport opens a different activity, but both activities use the same
        // REQUEST_CODE.
        if (vertrekTijdSelectedEvent.getDepartureTime().isAlternatiefVervoer()) {
            activity.startActivityForResult(new Intent(activity, AlternatiefVervoerRitInfoActivity.class), REQUEST_CODE);
        } else {
            activity.startActivityForResult(new Intent(activity, VertrektijdenRitActivity.class), REQUEST_CODE);
        }

        // The sticky post keeps the latest RitInfoEvent on the bus, so the activity started above
        // can receive it once it registers, even though it is created after this call returns. The
        // second post only reaches subscribers registered at that moment.
        EventBus.getDefault().postSticky(ritInfoEvent);
        EventBus.getDefault().post(new NavigateToRitInfoEvent(ritInfoEvent));
    }

    /**
     * The context must be an Activity, because the cast before startActivityForResult throws
     * otherwise.
     */
    public static void openStationSelector(Context context) {
        Intent intent = new Intent(context, AutoSuggestActivity.class);
        // The station code and the stop code are joined with a comma, so the picker offers both
        // kinds.
        intent.putExtra("intent:filterTypes",
                StringJoiner.join(",", Arrays.asList(Type.STATION.getCode(), Type.STOP.getCode())));
        intent.putExtra("intent:showCurrentLocation", false);
        intent.putExtra("intent:criteriaVertrektijden", StationCriteria.CriteriaVertrektijden.AVT_WEL);
        ((Activity) context).startActivityForResult(intent, SELECT_STATION_REQUEST_CODE);
    }

    public static void openStopSelector(Context context) {
        Intent intent = new Intent(context, AutoSuggestActivity.class);
        // Unlike openStationSelector, only stops are offered here, and no departure-times
        // criterion is passed.
        intent.putExtra("intent:filterTypes", Type.STOP.getCode());
        intent.putExtra("intent:showCurrentLocation", false);
        ((Activity) context).startActivityForResult(intent, SELECT_HALTE_REQUEST_CODE);
    }
}
