/*
 * Hosts the schedule-editing page and the options page in one layout and shows only one at a time.
 * Both pages receive this view as their mediator. The schedule page starts visible;
 * showOptionsPage loads the route and its alerts into the options page, then swaps which page is
 * shown, and update passes a route on to the schedule page.
 */
package nl.ns.android.activity.mytrips.trajecten.traject.notificaties;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.Traject;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.TrajectBewaking;

public class TrajectMeldingenPhoneMediatorView extends FrameLayout {

    private TrajectMeldingenEditSchedulePage schedulePage;
    private TrajectMeldingenOptionsPage optionsPage;

    public TrajectMeldingenPhoneMediatorView(Context context) {
        super(context);
        init(context, null);
    }


    public TrajectMeldingenPhoneMediatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Hiding the options page here makes the schedule page the first step the user sees.
     */
    private void init(final Context context, AttributeSet attrs) {

        View  layout = View.inflate(context, R.layout.traject_meldingen_phone_mediator, this);
        schedulePage = layout.findViewById(R.id.trajectMeldingen);
        optionsPage = layout.findViewById(R.id.optionsPage);

        schedulePage.setMediator(this);
        optionsPage.setMediator(this);
        optionsPage.setVisibility(View.GONE);
        schedulePage.setVisibility(View.VISIBLE);
    }

    /**
     * The route is set before the alerts, and both before the page becomes visible, so the options
     * page is filled by the time it appears.
     */
    public void showOptionsPage(Traject traject, TrajectBewaking trajectBewaking) {
        optionsPage.setTraject(traject);
        optionsPage.setTrajectBewaking(trajectBewaking);
        schedulePage.setVisibility(View.GONE);
        optionsPage.setVisibility(View.VISIBLE);
    }

    public void update(Traject traject) {
        schedulePage.setTraject(traject);
    }
}
