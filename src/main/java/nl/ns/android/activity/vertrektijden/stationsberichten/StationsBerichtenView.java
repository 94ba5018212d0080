/*
 * Shows station notices as a header row whose form depends on how many disruptions are given. None
 * hides the view and shrinks it to one pixel high, one shows that notice's header and opens its
 * detail screen on tap, and several show a bold count with an arrow that toggles an inline list of
 * rows. The expanded flag drives both the arrow angle and the list visibility, and renderStoringen
 * rebuilds the rows on each update while keeping the current expanded state.
 */
package nl.ns.android.activity.vertrektijden.stationsberichten;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.ns.android.activity.storingen.OpenDisruption;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.Type;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.Verstoring;
import nl.ns.commonandroid.verstoring.VerstoringComparator;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.VerstoringContainer;
import nl.ns.component.common.legacy.ui.util.extensions.DensityExtensionsKt;
import nl.ns.component.legacy.commonandroid.util.AnimUtil;
import nl.ns.spaghetti.R;
import nl.ns.feature.departures.station.databinding.StationsberichtenStoringViewBinding;
import nl.ns.feature.departures.station.databinding.StationsberichtenViewBinding;

public class StationsBerichtenView extends FrameLayout {

    /**
     * True while the inline list of several notices is open; reset to false whenever a single
     * notice is shown.
     */
    private boolean expanded = false;
    private StationsberichtenViewBinding binding;

    public StationsBerichtenView(final Context context) {
        super(context);
        init(context);
    }

    public StationsBerichtenView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void doExpandOrCollapse() {
        // Runs after the flag flips, so opening starts at 90 and turns 180 to 270, while closing
        // starts at 270 and ends at 450, which looks the same as 90.
        final float startDeg = expanded ? 90 : 270;
        clearAnimation();

        binding.arrow.setRotation(startDeg);
        ViewPropertyAnimator viewPropertyAnimator = binding.arrow.animate();
        viewPropertyAnimator.setDuration(150);
        viewPropertyAnimator.rotationBy(180);
        viewPropertyAnimator.setInterpolator(new AccelerateInterpolator());

        if (expanded) {
            AnimUtil.expand(binding.storingen);
        } else {
            AnimUtil.collapse(binding.storingen);
        }
    }

    private void init(Context context) {
        binding = StationsberichtenViewBinding.inflate(LayoutInflater.from(context), this, true);
        restoreLayoutParams(context);
    }

    private void onStoringClicked(final Verstoring verstoring) {
        OpenDisruption.detailActivity(getContext(), verstoring);
    }

    /**
     * Sorts the given list in place with VerstoringComparator, so the caller's list is reordered,
     * then clears the container and inflates one 45 dp row per notice into it.
     */
    private void renderStoringen(final List<VerstoringContainer> storingen) {

        Collections.sort(storingen, new VerstoringComparator());
        binding.storingen.removeAllViews();

        boolean first = true;
        final List<VerstoringContainer> storingenToRender = new ArrayList<>(storingen);

        for (final VerstoringContainer st : storingenToRender) {

            // This local binding hides the field of the same name, which is why the container is
            // reached through StationsBerichtenView.this.
            final StationsberichtenStoringViewBinding binding =
                    StationsberichtenStoringViewBinding.inflate(LayoutInflater.from(getContext()), StationsBerichtenView.this.binding.storingen, true);
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityExtensionsKt.getDp(45));

            if (first) {

                final RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) binding.divider.getLayoutParams();
                relativeLayoutParams.setMargins(0, 0, 0, 0 /* bottom */);
                binding.divider.setLayoutParams(relativeLayoutParams);
            }

            binding.getRoot().setLayoutParams(layoutParams);
            binding.title.setText(st.getVerstoring().getHeader());

            // Type STORING gets the alert icon; every other type gets the works icon.
            binding.icon.setImageResource(st.getVerstoring().getType() == Type.STORING ?
                    R.drawable.icon_alert :
                    R.drawable.icon_werkzaamheden);
            binding.getRoot().setOnClickListener(v -> onStoringClicked(st.getVerstoring()));

            first = false;
        }

        // Rows built while the list is open are shown at once; when collapsed, the container keeps
        // whatever visibility it already had.
        if (expanded) {
            StationsBerichtenView.this.binding.storingen.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reapplies full width, content height and a 4 dp bottom margin, undoing the one-pixel height
     * set for an empty list.
     */
    private void restoreLayoutParams(Context context) {
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = DensityExtensionsKt.getDp(4);
        setLayoutParams(layoutParams);
    }

    public void setStoringen(final List<VerstoringContainer> storingen) {
        if (storingen.isEmpty()) {
            setVisibility(View.GONE);
            setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1));
        } else if (storingen.size() > 1) {
            setVisibility(View.VISIBLE);

            restoreLayoutParams(getContext());

            // With three notices the text becomes 3, a space and the label, and only the count's
            // characters, here index 0 up to 1, are bold.
            final String countString = String.valueOf(storingen.size());
            final String labelString = getContext().getString(nl.ns.framework.localization.content.legacy.R.string.storingen_storingen);
            final SpannableString spannableString = new SpannableString(new StringBuilder(countString).append(" ").append(labelString).toString());
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, countString.length(), 0);
            binding.title.setText(spannableString);

            // Keeps the arrow at 270 when open and 90 when closed, matching where
            // doExpandOrCollapse leaves it.
            int startDeg = expanded ? 270 : 90;

            binding.arrow.setRotation(startDeg);

            binding.firstRow.setOnClickListener(v -> {
                expanded = !expanded;
                doExpandOrCollapse();
            });

            renderStoringen(storingen);
        } else {

            setVisibility(View.VISIBLE);
            restoreLayoutParams(getContext());
            // A single notice has no list, so the arrow is reset and any earlier open list state
            // is cleared.
            binding.arrow.setRotation(0);
            expanded = false;
            binding.storingen.removeAllViews();
            binding.storingen.setVisibility(View.GONE);

            final Verstoring verstoring = storingen.get(0).getVerstoring();
            binding.title.setText(verstoring.getHeader());
            binding.firstRow.setOnClickListener(v -> onStoringClicked(verstoring));
        }
    }
}
