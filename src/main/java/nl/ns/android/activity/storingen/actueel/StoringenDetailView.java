/*
 * Renders the details of one disruption as a card with a switch for push notifications about it.
 * updateStoring is the entry point: it stores the disruption, sets the switch from the saved
 * subscription state with the listener detached, and then chooses a layout. A notice gets the
 * short calamity layout, showing only its reason; any other disruption gets the full layout with
 * route, last update, cause, consequence, phase and travel advice. The view is itself the switch
 * listener, subscribing for one day or unsubscribing on the disruption's topic. When
 * isStationsBericht is true, the period, extra travel time and advice sections are hidden.
 */
package nl.ns.android.activity.storingen.actueel;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.google.api.client.util.Strings;

import hirondelle.date4j.DateTime;

import java.util.Date;
import java.util.List;

import nl.ns.android.activity.R;
import nl.ns.android.activity.storingen.OnReisplannerClickListener;
import nl.ns.android.activity.storingen.gepland.BulletItem;
import nl.ns.android.pushmessaging.fcm.topics.TopicNameGenerator;
import nl.ns.android.pushmessaging.fcm.topics.TopicSubscriberUnsubscriber;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.Verstoring;
import nl.ns.android.util.DateUtil;
import nl.ns.component.common.legacy.ui.util.datetime.DurationInMillis;
import nl.ns.commonandroid.util.SuperAndroidQuery;
import nl.ns.framework.analytics.AnalyticsTracker;

import org.koin.java.KoinJavaComponent;

public class StoringenDetailView extends FrameLayout implements CompoundButton.OnCheckedChangeListener {

    private static final String TAG = StoringenDetailView.class.getSimpleName();

    private boolean isStationsBericht;
    /**
     * Field initializers run after the FrameLayout constructor, so getContext() already returns
     * the inflating context here.
     */
    private final TopicSubscriberUnsubscriber topicSubscriberUnsubscriber = new TopicSubscriberUnsubscriber(getContext());

    private Verstoring verstoring;

    private final SuperAndroidQuery saq;
    private final SwitchCompat subscribeToDisruption;
    private AnalyticsTracker analyticsTracker = KoinJavaComponent.<AnalyticsTracker>inject(AnalyticsTracker.class).getValue();

    public StoringenDetailView(@NonNull Context context) {
        this(context, null);
    }

    public StoringenDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        View view = View.inflate(getContext(), R.layout.storingen_detail_view, this);
        saq = new SuperAndroidQuery(view);
        // The context is cast to Activity, so inflating this view from a non-Activity context
        // throws a ClassCastException.
        saq.id(R.id.button).clicked(new OnReisplannerClickListener((Activity) getContext()));
        subscribeToDisruption = saq.id(R.id.subscribeToDisruption).getView(SwitchCompat.class);
        subscribeToDisruption.setOnCheckedChangeListener(this);
    }

    /**
     * A null or empty list adds nothing. Each line becomes a bullet at indent level 1 and is
     * appended without clearing, because renderStoring already cleared the container.
     */
    private void createAdviesRegels(List<String> adviezen) {
        if (adviezen == null || adviezen.isEmpty()) return;

        LinearLayout adviesContainer = (LinearLayout) findViewById(R.id.advies);
        for (String text : adviezen) {
            BulletItem item = new BulletItem(getContext());
            item.setText(text).setIndentLevel(1);
            adviesContainer.addView(item);
            saq.id(R.id.advies).visible();

        }
    }


    /**
     * In the calamity layout every section except the reason line is hidden, and that line shows
     * getReden rather than the cause.
     */
    private void renderCalamiteit(Verstoring verstoring) {
        saq.id(R.id.header).gone();
        saq.id(R.id.advies).gone();
        saq.id(R.id.periode).gone();
        saq.id(R.id.traject).gone();
        saq.id(R.id.oorzaak).visible();
        saq.id(R.id.fase).gone();
        saq.id(R.id.extraReistijd).gone();
        saq.id(R.id.oorzaak).text(verstoring.getReden());
    }


    private void renderStoring(Verstoring verstoring) {
        saq.id(R.id.header).visible();
        saq.id(R.id.traject).visible();
        saq.id(R.id.traject).text(Html.fromHtml(verstoring.getHeader()));

        // Visibility depends only on isStationsBericht; the text is replaced only when a report
        // time exists, otherwise the previous text stays.
        saq.id(R.id.periode).visibleOrGone(!isStationsBericht);
        if (verstoring.getMeldtijd() != null) {
            DateTime meldtijd = verstoring.getMeldtijd();
            saq.id(R.id.periode).text(R.string.storingen_laatsteUpdate, DateUtil.todayYesterdayOrDate(getContext(), meldtijd));
        }

        final String oorzaak = verstoring.getOorzaak();
        saq.id(R.id.oorzaak).visibleOrGone(!Strings.isNullOrEmpty(oorzaak));
        // A null cause is passed as an empty string, because Html.fromHtml needs text to parse.
        saq.id(R.id.oorzaak).text(Html.fromHtml(oorzaak == null ? "" : oorzaak));
        // Joined with a space, so "A" and "B" give "A B"; because the space is always there the
        // result is never empty, and visibility then depends on isStationsBericht.
        String reistijd = new StringBuilder(verstoring.getGevolg()).append(" ").append(verstoring.getVerwachting()).toString();
        saq.id(R.id.extraReistijd).visibleOrGone(!Strings.isNullOrEmpty(reistijd) && !isStationsBericht);
        saq.id(R.id.extraReistijd).getView(BulletItem.class).setText(reistijd);

        saq.id(R.id.fase).visibleOrGone(!Strings.isNullOrEmpty(verstoring.getFaseLabel()));
        saq.id(R.id.fase).text(verstoring.getFaseLabel());

        // Cleared and hidden here and shown again only when an advice title or line is actually added.
        saq.id(R.id.advies).gone();
        ((LinearLayout) findViewById(R.id.advies)).removeAllViews();

        if (!isStationsBericht && verstoring.getReisadviezen() != null) {
            createStoringAdviezen(verstoring.getReisadviezen());
        }
    }

    /**
     * The overall advice title is added as a plain styled text line before each per-route advice;
     * the container is shown only when something is actually added.
     */
    private void createStoringAdviezen(Verstoring.Reisadviezen reisadviezen) {
        final String titel = reisadviezen.getTitel();
        if (!Strings.isNullOrEmpty(titel)) {
            LinearLayout adviesContainer = (LinearLayout) findViewById(R.id.advies);
            TextView tv = new TextView(getContext());
            tv.setText(titel);
            tv.setTextAppearance(getContext(), R.style.DetailTekst);
            adviesContainer.addView(tv);
            saq.id(R.id.advies).visible();
        }

        if (reisadviezen.getVerstoringReisAdvies() != null) {
            for (Verstoring.VerstoringReisadvies advies : reisadviezen.getVerstoringReisAdvies()) {
                createStoringAdvies(advies);
            }
        }
    }

    /**
     * The advice title becomes a bullet at the default indent, and its lines follow at indent
     * level 1.
     */
    private void createStoringAdvies(Verstoring.VerstoringReisadvies reisadvies) {
        final String titel = reisadvies.getTitel();
        if (!Strings.isNullOrEmpty(titel)) {
            BulletItem item = new BulletItem(getContext());
            item.setText(titel);
            LinearLayout adviesContainer = (LinearLayout) findViewById(R.id.advies);
            adviesContainer.addView(item);
            saq.id(R.id.advies).visible();
        }
        createAdviesRegels(reisadvies.getAdvies());
    }


    /**
     * Used by the activity as the drag handle of the sliding panel.
     */
    public View getHeader() {
        return saq.id(R.id.header).getView();
    }

    /**
     * Used by the activity as the panel's scrollable child.
     */
    public View getScrollView() {
        return saq.id(R.id.content).getView();
    }

    /**
     * The activity pads this view so the list can scroll above the anchored panel edge.
     */
    public View getViewInScrollView() {
        return saq.id(R.id.test).getView();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ignored until updateStoring has set a disruption.
        if (verstoring != null) {
            String disruptionId = verstoring.getId();
            if (isChecked) {
                analyticsTracker.trackLegacyEvent("storingen", "notificatie", "aan", 0L);
                topicSubscriberUnsubscriber.subscribeToTopic(TopicNameGenerator.getDisruptionTopic(disruptionId), new Date().getTime(), DurationInMillis.ONE_DAY);
            } else {
                analyticsTracker.trackLegacyEvent("storingen", "notificatie", "uit", 0L);
                topicSubscriberUnsubscriber.unsubscribeFromTopic(TopicNameGenerator.getDisruptionTopic(disruptionId));
            }
        }
    }

    /**
     * The override cause is written into the passed disruption itself, and only when it is
     * non-empty.
     */
    public void updateStoring(Verstoring verstoring, String oorzaak) {
        final String id = verstoring.getId();

        // The subscription state is looked up by the disruption's topic name before the listener
        // is detached and the switch is set.
        final boolean subscribed = topicSubscriberUnsubscriber.isSubscribedToTopic(TopicNameGenerator.getDisruptionTopic(id));

        this.verstoring = verstoring;
        saq.id(R.id.card).visible();

        if (!Strings.isNullOrEmpty(oorzaak)) verstoring.setOorzaak(oorzaak);

        // Detached so restoring the saved state does not subscribe, unsubscribe or log an event;
        // it is reattached for real user taps.
        subscribeToDisruption.setOnCheckedChangeListener(null);
        subscribeToDisruption.setChecked(subscribed);
        subscribeToDisruption.setOnCheckedChangeListener(this);

        // isMelding picks the short calamity layout; any other disruption gets the full layout.
        if (verstoring.isMelding()) {
            renderCalamiteit(verstoring);
        } else {
            renderStoring(verstoring);
        }
    }
}
