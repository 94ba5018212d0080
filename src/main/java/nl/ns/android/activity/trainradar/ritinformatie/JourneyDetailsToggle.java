/*
 * A two-option switch for a journey stop where a train splits or combines, letting the user pick
 * one of the two parts. setJourneyStop selects an option, labels both options from the stop's
 * first two departures (split) or arrivals (combine), and stores a Holder per option with a UIC
 * code and the status. A selection change in the RadioPanel calls toggle1 or toggle2, which pass
 * that option's Holder data to the registered listener. The holders stay null until setJourneyStop
 * runs with a SPLIT or COMBINE stop.
 */
package nl.ns.android.activity.trainradar.ritinformatie;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nl.ns.component.common.legacy.ui.radiopanel.RadioPanel;
import nl.ns.lib.departures.domain.trainjourney.DepartureArrival;
import nl.ns.lib.departures.domain.trainjourney.JourneyStop;
import nl.ns.lib.departures.domain.trainjourney.JourneyStopStatus;
import nl.ns.spaghetti.R;

public final class JourneyDetailsToggle extends FrameLayout {

    private final RadioPanel radioPanel;

    /**
     * These are set only by setJourneyStop for SPLIT or COMBINE stops; a stop with any other
     * status leaves the earlier values in place.
     */
    private Holder firstHolder, secondHolder;

    private OnToggleSelectedListener onToggleSelectedListener;

    public JourneyDetailsToggle(Context context) {
        this(context, null);
    }

    public JourneyDetailsToggle(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View contentView = inflate(context, R.layout.view_journeydetails_toggle, this);
        radioPanel = contentView.findViewById(R.id.segmented_control);
        // Any value other than FIRST counts as the second option. The lambda returns null because
        // the listener type requires a return value.
        radioPanel.setOnSelectionChangeListener(value -> {
            if (value == RadioPanel.SelectedValue.FIRST) {
                toggle1();
            } else {
                toggle2();
            }
            return null;
        });

        // In the layout editor the first option fires once; the listener is not yet set during
        // construction, so nothing is called.
        if (isInEditMode()) {
            toggle1();
        }
    }

    @NonNull
    private Spannable getCombineToggleText(@NonNull DepartureArrival departureArrival) {
        // The combine label is the origin name, then a line break, then the product number.
        return new SpannableStringBuilder(departureArrival.getOrigin().getName()).append("\n").append(departureArrival.getProduct().getNumber());
    }

    @NonNull
    private Spannable getSplitToggleText(@NonNull DepartureArrival departureArrival) {
        return new SpannableStringBuilder(departureArrival.getDestination().getName()).append("\n").append(departureArrival.getProduct().getNumber());
    }

    /**
     * This dereferences firstHolder, so once a listener is set, a selection needs an earlier
     * setJourneyStop with a SPLIT or COMBINE stop.
     */
    private void toggle1() {
        if (onToggleSelectedListener != null) {
            onToggleSelectedListener.onToggleSelected(firstHolder.uicCode, firstHolder.status, SelectedToggle.TOGGLE_1);
        }
    }

    private void toggle2() {
        if (onToggleSelectedListener != null) {
            onToggleSelectedListener.onToggleSelected(secondHolder.uicCode, secondHolder.status, SelectedToggle.TOGGLE_2);
        }
    }

    public void setJourneyStop(JourneyStop journeyStop, SelectedToggle selectedToggle) {
        // There is no default branch, and a null selectedToggle makes this switch throw a
        // NullPointerException.
        switch (selectedToggle) {
            case TOGGLE_1:
                radioPanel.setSelectedValue(RadioPanel.SelectedValue.FIRST);
                break;
            case TOGGLE_2:
                radioPanel.setSelectedValue(RadioPanel.SelectedValue.SECOND);
                break;
        }

        // A split stop needs at least two departures and a combine stop at least two arrivals;
        // index 0 feeds the first option and index 1 the second. Split options are keyed by each
        // part's destination, and combine options by each part's origin.
        if (journeyStop.getStatus() == JourneyStopStatus.SPLIT) {
            radioPanel.setLabel(RadioPanel.SelectedValue.FIRST, getSplitToggleText(journeyStop.getDepartures().get(0)));
            firstHolder = new Holder(journeyStop.getDepartures().get(0).getDestination().getUicCode(), JourneyStopStatus.SPLIT);
            radioPanel.setLabel(RadioPanel.SelectedValue.SECOND, getSplitToggleText(journeyStop.getDepartures().get(1)));
            secondHolder = new Holder(journeyStop.getDepartures().get(1).getDestination().getUicCode(), JourneyStopStatus.SPLIT);
        } else if (journeyStop.getStatus() == JourneyStopStatus.COMBINE) {
            radioPanel.setLabel(RadioPanel.SelectedValue.FIRST, getCombineToggleText(journeyStop.getArrivals().get(0)));
            firstHolder = new Holder(journeyStop.getArrivals().get(0).getOrigin().getUicCode(), JourneyStopStatus.COMBINE);
            radioPanel.setLabel(RadioPanel.SelectedValue.SECOND, getCombineToggleText(journeyStop.getArrivals().get(1)));
            secondHolder = new Holder(journeyStop.getArrivals().get(1).getOrigin().getUicCode(), JourneyStopStatus.COMBINE);
        }
    }

    public void setOnToggleSelectedListener(OnToggleSelectedListener onToggleSelectedListener) {
        this.onToggleSelectedListener = onToggleSelectedListener;
    }

    /**
     * Holds the data sent to the listener for one option: the UIC code of that part's destination
     * (split) or origin (combine), plus the stop's status.
     */
    private static class Holder {

        final String uicCode;
        final JourneyStopStatus status;

        private Holder(String uicCode, JourneyStopStatus status) {
            this.uicCode = uicCode;
            this.status = status;
        }
    }

    public interface OnToggleSelectedListener {
        void onToggleSelected(String uicCode, JourneyStopStatus status, SelectedToggle selectedToggle);
    }

    public enum SelectedToggle {TOGGLE_1, TOGGLE_2}
}
