/*
 * Shows the saved trips in a vertical list, or a message view when there are none, with a button
 * that opens the travel planner. The view is the context-menu listener for each row: delete
 * removes the trip through SavedTripsServiceImpl and asks for a refresh, modify posts an edit
 * event, and both go over the EventBus. The owner passes in the trips through update.
 */
package nl.ns.android.activity.mytrips.savedtrips;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.common.api.GoogleApiClient;

import de.greenrobot.event.EventBus;

import java.util.Optional;

import java.util.List;

import nl.ns.android.activity.mytrips.savedtrips.events.RefreshOpgeslagenReizenRequiredEvent;
import nl.ns.android.activity.mytrips.savedtrips.events.WijzigenOpgeslagenReisEvent;
import nl.ns.android.domein.MijnReis;
import nl.ns.android.service.SavedTripsServiceImpl;
import nl.ns.feature.planner.home.TravelPlannerActivity;
import nl.ns.android.util.location.LocationServicesFacade;
import nl.ns.component.common.helper.ActivityTransitionHelper;
import nl.ns.component.legacy.commonandroid.util.SuperAndroidQuery;
import nl.ns.spaghetti.R;

public class SavedTripsView extends RelativeLayout implements OpgeslagenReisItemView.OnContextMenuClickListener {

    private SuperAndroidQuery saq;

    private OpgeslagenReizenRecyclerView savedTripsRecyclerView;

    private SavedTripsServiceImpl savedTripsService;

    public SavedTripsView(Context context) {
        super(context);
        init(context, null);
    }

    public SavedTripsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * The layout is inflated into this view, and both constructors run this step.
     */
    private void init(Context context, AttributeSet attrs) {
        View root = inflate(context, R.layout.view_opgeslagen_reizen, this);
        saq = new SuperAndroidQuery(root);

        saq.id(R.id.reisplanner).clicked(view -> startReisplanner());

        savedTripsRecyclerView = root.findViewById(R.id.savedTripsRecyclerView);
        savedTripsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        if (!isInEditMode()) {
            // In the layout editor preview no service is created, so savedTripsService stays null
            // there.
            savedTripsService = new SavedTripsServiceImpl(context);
        }
    }

    private void startReisplanner() {
        // Casts the context to Activity for the transition bundle, so this view must be hosted
        // directly in an Activity.
        ContextCompat.startActivity(getContext(), new Intent(getContext(), TravelPlannerActivity.class), ActivityTransitionHelper.createSceneTransitionAnimationAndExcludeToolAndStatusBar((Activity) getContext()).toBundle());
    }

    @Override
    public void onMenuItemClicked(@IdRes int actionId, MijnReis mijnReis) {
        if (actionId == R.id.delete) {

            // The deletion and the refresh event run only in the facade callback, after it is
            // ready or has failed; the GoogleApiClient it passes is not used.
            LocationServicesFacade.create(getContext(), new LocationServicesFacade.SimpleOnLocationServiceFacadeListener() {
                @Override
                public void onReadyOrError(Optional<GoogleApiClient> googleApiClient) {
                    savedTripsService.verwijderMijnReis(mijnReis);
                    EventBus.getDefault().post(new RefreshOpgeslagenReizenRequiredEvent());
                }
            });
        } else if (actionId == R.id.modify) {
            // Editing is handed off as an event; this view does not open the edit screen itself.
            EventBus.getDefault().post(new WijzigenOpgeslagenReisEvent(mijnReis));
        }
    }

    /**
     * The message view and the list are shown in turn: an empty list shows the message and hides
     * the list. A new adapter is set only for a non-empty list, so an earlier adapter stays
     * attached while hidden.
     */
    public void update(List<MijnReis> mijnReizen) {
        saq.id(R.id.messageView).visibleOrGone(mijnReizen.isEmpty());
        saq.id(R.id.savedTripsRecyclerView).visibleOrGone(!mijnReizen.isEmpty());
        if (!mijnReizen.isEmpty()) {
            savedTripsRecyclerView.setAdapter(new OpgeslagenReizenRecyclerAdapter(mijnReizen, this, false));
        }
    }
}
