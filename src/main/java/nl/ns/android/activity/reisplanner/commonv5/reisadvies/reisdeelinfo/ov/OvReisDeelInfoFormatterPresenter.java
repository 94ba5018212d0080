/*
 * Writes a leg's duration in minutes into a given text view through the shared query wrapper,
 * hiding the view when the duration is zero.
 */
package nl.ns.android.activity.reisplanner.commonv5.reisadvies.reisdeelinfo.ov;

import android.widget.TextView;

import java.util.EnumSet;

import nl.ns.android.activity.R;
import nl.ns.android.service.backendapis.reisinfo.domain.Leg;
import nl.ns.android.service.backendapis.reisinfo.domain.Trip;
import nl.ns.commonandroid.reisplanner.ReisDeel;
import nl.ns.commonandroid.util.SuperAndroidQuery;

public class OvReisDeelInfoFormatterPresenter {
    private final TextView textView;
    private final EnumSet<ReisDeel.TransportTypeEnum> toonExtraInfo;
    private final SuperAndroidQuery saq;

    public OvReisDeelInfoFormatterPresenter(TextView textView, SuperAndroidQuery saq, EnumSet<ReisDeel.TransportTypeEnum> toonExtraInfo) {
        this.toonExtraInfo = toonExtraInfo;
        this.saq = saq;
        this.textView = textView;
    }


    /**
     * A zero duration hides the view. For other values the plural form is chosen from the count
     * cast to int, with the value passed as the format argument.
     */
    private void setDuurText(long leidendeDelayInMinuten) {
        saq.id(textView).visibleOrGone(leidendeDelayInMinuten != 0);
        saq.id(textView).text(textView.getContext().getResources().getQuantityString(R.plurals.minutes, (int) leidendeDelayInMinuten, leidendeDelayInMinuten));
    }

    /**
     * The trip is accepted but only the leg's duration is used.
     */
    public void format(Trip trip, Leg leg) {
        setDuurText(leg.getDurationInMinutes());
    }
}
