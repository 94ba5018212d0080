/*
 * Shows a punctuality percentage on a gauge dial. newInstance stores the Punctualiteit in the
 * arguments and onCreate reads it back. onCreateView inflates the layout and drops the dialog
 * title when shown as a dialog. onViewCreated fetches the large percentage text view, sets its
 * font and calls updateView. updateView colours the dial by threshold, picks texts for known or
 * unknown values, and animates the gauge level and the text toward the percentage.
 */
package nl.ns.android.activity.stiptheid;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;

import nl.ns.android.activity.AbstractDialogFragment;
import nl.ns.android.activity.R;
import nl.ns.android.util.ReisplannerQuery;
import nl.ns.commonandroid.customviews.Gauge;
import nl.ns.commonandroid.util.PrivateFonts;

public class PunctualiteitFragment extends AbstractDialogFragment {

    public final static String ARGS_PUNCTUALITEIT = "punctualiteit";
    private Gauge pie;
    private Punctualiteit punctualiteit;
    private TextView punctualiteitTextView;

    /**
     * Putting the value in the arguments lets it be read back in onCreate, also after the fragment
     * is recreated.
     */
    public final static PunctualiteitFragment newInstance(Punctualiteit punctualiteit) {
        PunctualiteitFragment frag = new PunctualiteitFragment();

        Bundle args = new Bundle();
        args.putSerializable(ARGS_PUNCTUALITEIT, punctualiteit);
        frag.setArguments(args);

        return frag;
    }

    private void updateView(Punctualiteit punctualiteit) {
        pie = (Gauge) aq.id(R.id.punctualiteitPie).getView();
        // UNKNOWN becomes 0 here, which getColor puts in the lowest band.
        int percentage = punctualiteit.getPunctualiteit() == Punctualiteit.UNKNOWN ? 0 : punctualiteit.getPunctualiteit();
        pie.setDialColor(getColor(percentage));

        ((ReisplannerQuery) aq.id(R.id.stiptheidBrief)).text(punctualiteit.getPunctualiteit() == Punctualiteit.UNKNOWN ? R.string.stiptheidBriefUnknown : R.string.stiptheidBrief);
        ((ReisplannerQuery) aq.id(R.id.stiptheidExplanation)).text(punctualiteit.getPunctualiteit() == Punctualiteit.UNKNOWN ? R.string.stiptheidExplanationUnknown : R.string.stiptheidExplanation);

        if (punctualiteit.getPunctualiteit() == Punctualiteit.UNKNOWN) {
            ((ReisplannerQuery) aq.id(R.id.punctualiteitText)).gone();
        } else {
            ((ReisplannerQuery) aq.id(R.id.punctualiteitText)).visible();
            aq.id(R.id.punctualiteitText).getTextView().setText(String.format(getResources().getString(R.string.stiptheidText), percentage + "%"));
        }

        // Only a known value is animated; for UNKNOWN the gauge level is not set here.
        if (punctualiteit.getPunctualiteit() != Punctualiteit.UNKNOWN) {

            ValueAnimator pointerAnimator = ObjectAnimator.ofInt(percentage);
            pointerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    Integer val = (Integer) valueAnimator.getAnimatedValue();
                    pie.setLevel(val);
                    punctualiteitTextView.setText(val + "%");
                }
            });
            pointerAnimator.setInterpolator(new DecelerateInterpolator());
            // The animation runs for 1200 ms after a 600 ms delay, slowing down toward the end.
            pointerAnimator.setDuration(1200);
            pointerAnimator.setStartDelay(600);
            pointerAnimator.start();
        }
        // This runs right after start, so "?" shows until the first update after the delay
        // replaces it; for UNKNOWN it stays "?".
        punctualiteitTextView.setText("?");
    }

    /**
     * Bands: 90 and above gives rustig, 70 to 89 gives gemiddeld, and anything lower gives druk.
     * For example, 85 gives gemiddeld and 0 gives druk.
     */
    public int getColor(int percentage) {
        if (percentage >= 90) {
            return getResources().getColor(R.color.rustig);
        } else if (percentage >= 70 && percentage < 90) {
            return getResources().getColor(R.color.gemiddeld);
        }
        return getResources().getColor(R.color.druk);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        punctualiteit = (Punctualiteit) getArguments().getSerializable(ARGS_PUNCTUALITEIT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout through the base class, which fills the inherited view field
        // returned below.
        onCreateView(inflater, container, savedInstanceState, R.layout.fragment_stiptheid);

        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        trackScreen("Stiptheid");

        // This must be set before updateView, whose animator listener and final setText write to
        // it.
        punctualiteitTextView = aq.id(R.id.punctualiteit).getTextView();
        setPrivateFont(R.id.punctualiteit, PrivateFonts.Roboto_Thin);
        updateView(punctualiteit);
    }

}
