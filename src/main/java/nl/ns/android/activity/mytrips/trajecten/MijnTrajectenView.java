/*
 * Shows saved Traject items in a vertical RecyclerView, or a message view when the list is empty.
 * update builds a new adapter for each list and passes this view as both header and settings
 * listener. A header click opens TravelPlannerActivity with a travel request for that traject. A
 * settings click posts an OpenSettingsEvent carrying the screen position of the tapped view.
 */
package nl.ns.android.activity.mytrips.trajecten;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.List;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.Traject;
import nl.ns.android.activity.mytrips.trajecten.traject.TrajectItemView;
import nl.ns.android.activity.mytrips.trajecten.traject.events.OpenSettingsEvent;
import nl.ns.feature.planner.home.TravelPlannerActivity;
import nl.ns.android.util.formatter.ReisDuurDurationFormatter;
import nl.ns.android.util.location.service.MostRecentNearbyStations;
import nl.ns.commonandroid.util.SuperAndroidQuery;

public class MijnTrajectenView extends RelativeLayout implements
        TrajectItemView.OnHeaderClickedListener,
        TrajectItemView.OnSettingsClickListener {
    private final RecyclerView trajectenRecyclerView;
    private final SuperAndroidQuery saq;
    private TrajectenRecyclerAdapter trajectenRecyclerAdapter;
    /**
     * The last location given to setUserLocation; here it is used only when building the travel
     * request in onHeaderClicked.
     */
    private Location location;
    private final ReisDuurDurationFormatter durationFormatter;

    public MijnTrajectenView(Context context) {
        this(context, null);
    }

    public MijnTrajectenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        durationFormatter = new ReisDuurDurationFormatter(context, ReisDuurDurationFormatter.FormatterType.COLON);
        saq = new SuperAndroidQuery(inflate(context, R.layout.view_mijn_trajecten, this));
        trajectenRecyclerView = saq.id(R.id.trajecten).getView(RecyclerView.class);
        trajectenRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
    }

    @Override
    public void onHeaderClicked(final Traject traject) {
        Intent intent = new Intent(getContext(), TravelPlannerActivity.class);
        // Without a known location the request is built from the traject alone; in both cases it
        // is built for the current time.
        if(location != null) {
            intent.putExtra("intent:travelRequest", traject.createReisVraag(new Date(), false, location));
        } else {
            intent.putExtra("intent:travelRequest", traject.createReisVraag(new Date(), false));
        }
        intent.putExtra("intent:planDirect", true);
        // The context is cast to Activity right after starting, so this view must live in an
        // Activity context. The zero transitions suppress the switch animation.
        getContext().startActivity(intent);
        ((Activity) getContext()).overridePendingTransition(0, 0);
    }

    @Override
    public void onSettingsClicked(final Traject traject, final View v) {
        // The event carries the tapped view's coordinates on the screen, as filled in by
        // getLocationOnScreen, not its position within the parent.
        int[] screenLocation = new int[2];
        v.getLocationOnScreen(screenLocation);
        final int posX = screenLocation[0];
        final int posY = screenLocation[1];
        EventBus.getDefault().post(new OpenSettingsEvent(posX, posY, traject));
    }

    public void setUserLocation(final Location location) {
        this.location = location;
        // A null location is stored but not passed on, so the adapter keeps its previous location.
        // Before the first non-empty update there is no adapter to notify.
        if (location != null && this.trajectenRecyclerAdapter != null) {
            this.trajectenRecyclerAdapter.setUserLocation(location);
            this.trajectenRecyclerAdapter.notifyDataSetChanged();
        }
    }

    public void update(final List<Traject> trajecten) {
        saq.id(R.id.messageView).visibleOrGone(trajecten.isEmpty());
        if (trajecten.isEmpty()) {
            trajectenRecyclerView.setVisibility(GONE);
        } else {
            trajectenRecyclerView.setVisibility(VISIBLE);
            // The adapter gets the most recent known location, not the field set by
            // setUserLocation. If there is none, a placeholder with both coordinates at zero is
            // used, so the adapter never receives null.
            Location location = MostRecentNearbyStations.getMostRecentUserLocation();
            if(location == null) {
                location = new Location("static");
                location.setLongitude(0);
                location.setLatitude(0);
            }
            trajectenRecyclerAdapter = new TrajectenRecyclerAdapter(trajecten, this, this, location, durationFormatter);
            trajectenRecyclerView.setAdapter(trajectenRecyclerAdapter);
        }
    }

}
