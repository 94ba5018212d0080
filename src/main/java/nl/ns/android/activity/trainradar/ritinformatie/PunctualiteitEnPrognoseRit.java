/*
 * Shows a trip's crowd-forecast icon and punctuality percentage in one frame that starts hidden.
 * init inflates the layout and looks up the child views. setCrowdForecast and setPunctualiteit
 * each make the whole frame visible and then show their own part. hidePuntuality hides the frame
 * again.
 */
package nl.ns.android.activity.trainradar.ritinformatie;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import nl.ns.android.domein.reisplanner.PrognoseCategorie;
import nl.ns.android.service.backendapis.reisinfo.domain.CrowdClassification;
import nl.ns.android.service.backendapis.reisinfo.domain.Crowdedness;
import nl.ns.component.common.util.formatting.Formatter;
import nl.ns.spaghetti.R;

public class PunctualiteitEnPrognoseRit extends FrameLayout {

    /**
     * Appends a percent sign to the number, so 87 becomes "87%"; by Java string concatenation a
     * null Integer would give "null%".
     */
    private static class PunctualiteitFormatter implements Formatter<Integer> {

        @Override
        public String format(Integer numberToFormat) {
            return numberToFormat + "%";
        }
    }

    private ImageView prognose;
    private ViewGroup punctualiteitHolder;
    private ImageView punctualiteitIcon;
    private TextView punctualiteitTextView;
    private PunctualiteitFormatter punctualiteitFormatter;


    public PunctualiteitEnPrognoseRit(Context context) {
        super(context);
        init(context, null);
    }

    public PunctualiteitEnPrognoseRit(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    /**
     * attrs is accepted but not read; only the layout inflation and view lookups happen here.
     */
    private void init(Context context, AttributeSet attrs) {
        View view = View.inflate(context, R.layout.view_punctualiteit_prognose_rit, this);
        punctualiteitFormatter = new PunctualiteitFormatter();

        prognose = (ImageView) view.findViewById(R.id.prognose);
        punctualiteitHolder = (ViewGroup) view.findViewById(R.id.punctualiteitHolder);
        punctualiteitIcon = (ImageView) view.findViewById(R.id.punctualiteitPlaatje);
        punctualiteitTextView = (TextView) view.findViewById(R.id.punctualiteitTekst);

        // The frame stays hidden, taking no layout space, until one of the setters below is
        // called.
        setVisibility(GONE);
    }

    /**
     * Only the outer frame is hidden. Child visibilities set earlier are left as they were, so a
     * later call to either setter brings back every part that was shown before.
     */
    public void hidePuntuality() {
        setVisibility(GONE);
    }

    /**
     * Shows the forecast icon for the category derived from both crowd values; crowdClassification may be null.
     */
    public void setCrowdForecast(Crowdedness crowdedness, @Nullable CrowdClassification crowdClassification) {
        // The category is derived from both crowd values together, and its resource id selects the
        // drawable to show.
        PrognoseCategorie prognoseCategorie = PrognoseCategorie.getPrognoseCategorie(crowdedness, crowdClassification);
        int prognoseResource = prognoseCategorie.getResourceIdentifier();
        Drawable prognoseDrawable = ContextCompat.getDrawable(getContext(), prognoseResource);
        setVisibility(VISIBLE);
        prognose.setImageDrawable(prognoseDrawable);
        prognose.setVisibility(VISIBLE);
    }

    /**
     * For 92 the text becomes "92%", and the same string is put into the accessibility sentence
     * below.
     */
    public void setPunctualiteit(int punctualiteit) {
        setVisibility(VISIBLE);
        String punctualiteitString = punctualiteitFormatter.format(punctualiteit);
        punctualiteitTextView.setText(punctualiteitString);
        // The content description wraps the formatted percentage in a localized sentence, so a
        // screen reader reads a full phrase rather than the bare number.
        punctualiteitTextView.setContentDescription(
                getContext().getString(
                        nl.ns.framework.localization.content.R.string.travel_planner_trips_list_actual_punctuality_accessibility,
                        punctualiteitString
                )
        );
        punctualiteitHolder.setVisibility(VISIBLE);
    }
}
