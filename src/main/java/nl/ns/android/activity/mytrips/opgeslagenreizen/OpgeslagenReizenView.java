/*
 * Shows the saved trips, or a message when there are none, with a button that opens the travel
 * planner. update(List) swaps in a new adapter, with this view as the context-menu listener for
 * each row. Delete removes the trip through OpgeslagenReizenServiceImpl and then posts a
 * RefreshOpgeslagenReizenRequiredEvent. Modify posts a WijzigenOpgeslagenReisEvent, so the reload
 * or edit is done by subscribers on the default EventBus.
 */
package nl.ns.android.activity.mytrips.opgeslagenreizen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.common.api.GoogleApiClient;

import de.greenrobot.event.EventBus;

import java.util.List;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mytrips.opgeslagenreizen.events.RefreshOpgeslagenReizenRequiredEvent;
import nl.ns.android.activity.mytrips.opgeslagenreizen.events.WijzigenOpgeslagenReisEvent;
import nl.ns.android.commonandroid.transitions.ActivityTranstionHelper;
import nl.ns.android.domein.MijnReis;
import nl.ns.android.service.OpgeslagenReizenServiceImpl;
import nl.ns.feature.planner.home.TravelPlannerActivity;
import nl.ns.android.util.location.LocationServicesFacade;
import nl.ns.commonandroid.util.Optional;
import nl.ns.commonandroid.util.SuperAndroidQuery;

/**
 * Deze view laat alle opgeslagen reizen zien
 */
public class OpgeslagenReizenView extends RelativeLayout implements OpgeslagenReisItemView.OnContextMenuClickListener {

    /**
     * Created only at runtime in init, never in the layout editor preview.
     */
    private OpgeslagenReizenServiceImpl opgeslagenReizenService;

    private OpgeslagenReizenRecyclerView opgeslagenReizen;

    private SuperAndroidQuery saq;

    /**
     * @param context Context
     */
    public OpgeslagenReizenView(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * @param context Context
     * @param attrs   De attributen die in de XML van de view gedefinieerd zijn
     */
    public OpgeslagenReizenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void onReisplannerClicked(View v) {
        startReisplanner();
    }

    private void init(Context context, AttributeSet attrs) {
        View view = inflate(context, R.layout.view_opgeslagen_reizen, this);
        saq = new SuperAndroidQuery(view);
        saq.id(R.id.reisplanner).clicked((v) -> onReisplannerClicked(v));

        // A vertical, non-reversed linear layout, so trips appear in list order from top to
        // bottom.
        opgeslagenReizen = (OpgeslagenReizenRecyclerView) view.findViewById(R.id.opgeslagenReizenRecyclerView);
        opgeslagenReizen.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // In the layout editor the service is not created, so the view can render without it.
        if (!isInEditMode()) {
            opgeslagenReizenService = new OpgeslagenReizenServiceImpl(context);
        }
    }

    private void startReisplanner() {
        // Casts the context to Activity for the scene transition, so this view must be inflated
        // with an Activity context or a ClassCastException follows.
        ContextCompat.startActivity(getContext(), new Intent(getContext(), TravelPlannerActivity.class), ActivityTranstionHelper.createSceneTransitionAnimationAndExcludeToolAndStatusBar((Activity) getContext()).toBundle());
    }

    @Override
    public void onMenuItemClicked(int menuItemId, final MijnReis mijnReis) {
        // Menu ids other than delete and modify are ignored.
        switch (menuItemId) {
            case R.id.delete:
                // Deletion waits for the location services facade. It runs when the facade reports
                // ready or an error, so the trip is removed either way.
                LocationServicesFacade.create(getContext(), new LocationServicesFacade.SimpleOnLocationServiceFacadeListener() {
                    @Override
                    public void onReadyOrError(Optional<GoogleApiClient> googleApiClientOptional) {
                        opgeslagenReizenService.verwijderMijnReis(mijnReis);
                        // Posted after the delete so subscribers reload the list and the removed
                        // trip disappears.
                        EventBus.getDefault().post(new RefreshOpgeslagenReizenRequiredEvent());
                    }
                });

                break;
            case R.id.modify:
                EventBus.getDefault().post(new WijzigenOpgeslagenReisEvent(mijnReis));
                break;
        }
    }

    /**
     * @param mijnReizen Lijst van reizen
     */
    public void update(List<MijnReis> mijnReizen) {
        // An empty list shows the message and hides the list; a non-empty list does the opposite.
        saq.id(R.id.messageView).visibleOrGone(mijnReizen.isEmpty());
        saq.id(R.id.opgeslagenReizenRecyclerView).visibleOrGone(!mijnReizen.isEmpty());

        // For an empty list the old adapter is kept but hidden.
        if (!mijnReizen.isEmpty()) {
            opgeslagenReizen.setAdapter(new OpgeslagenReizenRecyclerAdapter(mijnReizen, this, false));
        }
    }
}
