/*
 * Shows one disruption notice (a Melding) taken from the launching intent and lets the user turn
 * push notifications for it on or off. onCreate creates the topic subscriber and the
 * ReisplannerQuery helper before renderMessage runs, because rendering reads the current
 * subscription state and writes every view through aq. renderMessage fills each section only when
 * the notice has data for it. The push switch is handled by the inner ChangeListener, which
 * subscribes to or unsubscribes from the notice's topic and logs an analytics event for each
 * change.
 */
package nl.ns.android.activity.storingen.actueel;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import hirondelle.date4j.DateTime;

import java.util.Date;
import java.util.Locale;

import nl.ns.android.activity.AbstractFragmentActivity;
import nl.ns.android.activity.R;
import nl.ns.android.pushmessaging.fcm.topics.TopicNameGenerator;
import nl.ns.android.pushmessaging.fcm.topics.TopicSubscriberUnsubscriber;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.BodyItem;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.Melding;
import nl.ns.android.util.DateUtil;
import nl.ns.android.util.ReisplannerQuery;
import nl.ns.component.common.legacy.ui.util.datetime.DurationInMillis;
import nl.ns.framework.analytics.AnalyticsTracker;

import org.koin.java.KoinJavaComponent;

public class MeldingDetailActivity extends AbstractFragmentActivity {
    public static final String MELDING = "melding";
    /**
     * Resolved from Koin once, when the activity instance is constructed.
     */
    private AnalyticsTracker analyticsTracker = KoinJavaComponent.<AnalyticsTracker>inject(AnalyticsTracker.class).getValue();
    private TopicSubscriberUnsubscriber topicSubscriberUnsubscriber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before renderMessage, which asks it whether this notice's topic is already
        // subscribed.
        topicSubscriberUnsubscriber = new TopicSubscriberUnsubscriber(this);
        setContentView(R.layout.activity_storingen_calamiteit);
        setHeader(R.string.storingen_reisinformatie_kop);
        setHomeAsUpEnabled();

        aq = new ReisplannerQuery(this);

        // The notice arrives serialized under MELDING and is used without a null check, so
        // starting this activity without that extra fails when the title is rendered.
        final Melding melding = (Melding) getIntent().getSerializableExtra(MELDING);

        renderMessage(melding);

        // Priority-one notices are logged under their own event category; every other type counts
        // as a calamity being read.
        if (melding.getType() == Melding.MeldingType.prio_1) {
            analyticsTracker.trackLegacyEvent("landelijkepush", "read", melding.getId(), 0L);
        } else {
            analyticsTracker.trackLegacyEvent("Calamiteit", "read", melding.getId(), 0L);
        }
    }

    private void renderMessage(Melding melding) {
        aq.id(R.id.titel).text(melding.getTitel());

        // Hidden first, so it stays gone when the notice has no last-modified time and is shown
        // only when one is present.
        aq.id(R.id.laatstGewijzigd).gone();

        if (melding.getLaatstGewijzigd().isPresent()) {
            aq.id(R.id.laatstGewijzigd).visible();
            DateTime laatstGewijzigd = melding.getLaatstGewijzigd().get();
            aq.id(R.id.laatstGewijzigd).text(R.string.storingen_laatstGewijzigd,
                    DateUtil.todayYesterdayOrDate(this, laatstGewijzigd));
        }

        if (melding.getVolgendeUpdate().isPresent()) {
            // Formatted with the device's default locale as day, full month name and time; this
            // view is only switched to visible here and otherwise keeps its layout default.
            final String volgendeUpdateTekst = ((DateTime) melding.getVolgendeUpdate().get()).format("D MMMM, hh:mm", Locale.getDefault());
            aq.id(R.id.volgendeUpdate).text(R.string.storingen_updateVerwacht, volgendeUpdateTekst).visibility(View.VISIBLE);
        }

        aq.id(R.id.beschrijving).text(melding.getBeschrijving()).toString();

        final ReisplannerQuery switchView = aq.id(R.id.pushSwitch);
        final SwitchCompat switchCompat = switchView.getView(SwitchCompat.class);

        final boolean subscribedToDisruption = topicSubscriberUnsubscriber.isSubscribedToTopic(TopicNameGenerator.getDisruptionTopic(melding.getId()));

        // The listener is detached while the stored state is applied, so setChecked does not
        // trigger a subscribe or unsubscribe call and analytics event; it is reattached afterwards
        // for real user changes.
        switchCompat.setOnCheckedChangeListener(null);
        switchCompat.setChecked(subscribedToDisruption);
        switchCompat.setOnCheckedChangeListener(new ChangeListener(melding));

        if (melding.getTekstenMedia().isPresent()) {
            // Non-breaking-space entities are stripped before the HTML is parsed; the link
            // movement method makes links in the parsed text tappable.
            String s1 = melding.getTekstenMedia().get().getContent().replaceAll("&nbsp;", "");
            aq.id(R.id.content).text(Html.fromHtml(s1)).visible();
            TextView content = (TextView) findViewById(R.id.content);
            content.setMovementMethod(LinkMovementMethod.getInstance());
            aq.id(R.id.contentLine).visible();
        } else {
            aq.id(R.id.content).gone();
            aq.id(R.id.contentLine).gone();
        }

        if (melding.getDownloads().isPresent()) {
            // Downloads are only ever made visible here; without downloads the view keeps its
            // layout default.
            aq.id(R.id.downloads).getView(MeldingBodyItemDownloadView.class).update(melding.getDownloads().get());
            aq.id(R.id.downloads).visible();
        }

        // Top and bottom button rows are decided separately by the notice, but both receive the
        // same button list.
        if (melding.showTopButtons()) {
            aq.id(R.id.bovenButtons).visibility(View.VISIBLE)
              .getView(MeldingButtonsView.class)
              .update(melding.getButtons());
        } else {
            aq.id(R.id.bovenButtons).visibility(View.GONE);
        }

        if (melding.showBottomButtons()) {
            aq.id(R.id.onderButtons).visibility(View.VISIBLE)
              .getView(MeldingButtonsView.class)
              .update(melding.getButtons());
        } else {
            aq.id(R.id.onderButtons).visibility(View.GONE);
        }
    }

    /**
     * Only the Up arrow is handled, and it simply closes this screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();

        if (i == android.R.id.home) {
            finish();
            return true;
        }
        return false;
    }

    /**
     * Returning true without inflating anything shows an empty options menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Holds the notice the switch was bound to; a null notice makes every change a no-op.
     */
    private class ChangeListener implements CompoundButton.OnCheckedChangeListener {
        private final Melding melding;

        ChangeListener(Melding melding) {
            this.melding = melding;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (this.melding != null) {
                if (isChecked) {
                    analyticsTracker.trackLegacyEvent("Calamiteit", "notificatie", "aan", 0L);
                    // The subscription starts at the current time and lasts
                    // DurationInMillis.ONE_DAY.
                    topicSubscriberUnsubscriber.subscribeToTopic(TopicNameGenerator.getDisruptionTopic(this.melding.getId()), new Date().getTime(), DurationInMillis.ONE_DAY);
                } else {
                    analyticsTracker.trackLegacyEvent("Calamiteit", "notificatie", "uit", 0L);
                    topicSubscriberUnsubscriber.unsubscribeFromTopic(TopicNameGenerator.getDisruptionTopic(this.melding.getId()));
                }
            }
        }
    }
}
