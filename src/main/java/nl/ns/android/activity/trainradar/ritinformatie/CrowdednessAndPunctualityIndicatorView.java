/*
 * Shows a crowding icon and a punctuality percentage for a trip inside one inflated layout. The
 * binding is created in the constructor and used by every show and hide method. Each method
 * changes only its own child view, so the crowding and punctuality parts can be shown or hidden
 * independently and in any order.
 */
package nl.ns.android.activity.trainradar.ritinformatie;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import nl.ns.android.domein.reisplanner.CrowdednessModel;
import nl.ns.component.common.util.formatting.Formatter;
import nl.ns.framework.localization.content.R;
import nl.ns.lib.departures.domain.trainjourney.CrowdClassification;
import nl.ns.lib.departures.domain.trainjourney.Crowdedness;
import nl.ns.spaghetti.databinding.CrowdednessAndPunctualityIndicatorViewBinding;

public final class CrowdednessAndPunctualityIndicatorView extends FrameLayout {

    private final PunctualiteitFormatter punctualiteitFormatter = new PunctualiteitFormatter();

    private final CrowdednessAndPunctualityIndicatorViewBinding binding;

    public CrowdednessAndPunctualityIndicatorView(final Context context) {
        this(context, null);
    }

    public CrowdednessAndPunctualityIndicatorView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Inflates with attachToParent true, so the layout's views become children of this
        // FrameLayout. The one-argument constructor reaches this point with null attributes.
        binding = CrowdednessAndPunctualityIndicatorViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void hidePunctuality() {
        // GONE frees the text's layout space; a later showPunctuality makes it visible again.
        binding.punctuality.setVisibility(GONE);
    }

    public void showCrowdForecast(final Crowdedness crowdForecast, final @Nullable CrowdClassification crowdClassification) {
        // CrowdednessModel chooses the drawable and the tint from the forecast and the optional
        // classification. The tint is then resolved as a color state list through this view's
        // context.
        final CrowdednessModel crowdednessModel = CrowdednessModel.create(crowdForecast, crowdClassification);
        binding.crowdedness.setImageResource(crowdednessModel.getResourceIdentifier());
        binding.crowdedness.setImageTintList(getContext().getColorStateList(crowdednessModel.getTint()));
        binding.crowdedness.setVisibility(VISIBLE);
    }

    public void showPunctuality(final int currentPunctuality) {
        // Formats 87 as "87%" and reuses that same string in the accessibility description, so
        // screen readers announce the value shown on screen.
        final String punctuality = punctualiteitFormatter.format(currentPunctuality);
        binding.punctuality.setText(punctuality);
        binding.punctuality.setContentDescription(getContext().getString(R.string.travel_planner_trips_list_actual_punctuality_accessibility, punctuality));
        binding.punctuality.setVisibility(VISIBLE);
    }

    private static class PunctualiteitFormatter implements Formatter<Integer> {

        @Override
        public String format(final Integer input) {
            // Appends a percent sign with no rounding or localisation; the int passed by
            // showPunctuality is boxed here and is never null.
            return input + "%";
        }
    }
}
