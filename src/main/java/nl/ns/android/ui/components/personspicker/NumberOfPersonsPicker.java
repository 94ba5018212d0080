/*
 * Custom view that lets the user choose between one and four persons with a four-position seek
 * bar. Each constructor inflates the same layout through initLayout. Moving the bar swaps the
 * thumb image for that position and reports a count one higher than the position to the registered
 * listener. The listener must be registered before the bar first moves, because the change handler
 * calls it unconditionally.
 */
package nl.ns.android.ui.components.personspicker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import nl.ns.component.legacy.commonandroid.util.SuperAndroidQuery;
import nl.ns.spaghetti.R;

public class NumberOfPersonsPicker extends FrameLayout {

    private SuperAndroidQuery query;
    private NumberOfPersonsSelectedListener numberOfPersonsSelectedListener;
    private SeekBar seekBar;

    public NumberOfPersonsPicker(Context context) {
        super(context);
        initLayout(context);
    }

    public NumberOfPersonsPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public NumberOfPersonsPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context);
    }

    /**
     * Walks every view tagged "toggleImageButton" under the inflated layout and deselects each one
     * except the given view, so afterwards only that view can be selected. Each tagged view must
     * be a ToggleImageView, or the cast throws.
     */
    private void deselectAll(final ToggleImageView selected) {
        query.applyToAllViewsWithTag("toggleImageButton", new SuperAndroidQuery.Function<View>() {
            @Override
            public void apply(View v) {
                if (v != selected) {
                    ((ToggleImageView)v).deselect();
                }
            }
        });
    }

    /**
     * Picks the thumb image for a bar position from 0 to 3. Any other position falls back to the
     * first image.
     */
    private Drawable getThumbDrawable(int position) {
        switch (position) {
            case 0 : return getResources().getDrawable(R.drawable.slider_handle_pax1);
            case 1 : return getResources().getDrawable(R.drawable.slider_handle_pax2);
            case 2 : return getResources().getDrawable(R.drawable.slider_handle_pax3);
            case 3 : return getResources().getDrawable(R.drawable.slider_handle_pax4);
            default : return getResources().getDrawable(R.drawable.slider_handle_pax1);
        }
    }

    private void initLayout(Context context) {
        View layout = View.inflate(context, R.layout.taxi_number_of_persons_picker_seekbar, this);
        query = new SuperAndroidQuery(layout);
        seekBar = query.id(R.id.seekBar).getSeekBar();
        // A max of 3 gives positions 0 to 3, which map to one to four persons.
        seekBar.setMax(3);
        seekBar.setThumb(getThumbDrawable(0));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                seekBar.setThumb(getThumbDrawable(progress));
                // Progress is zero-based, so position 2 reports 3 persons.
                numberOfPersonsSelectedListener.personsSelected(progress + 1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
    }

    public void setNumberOfPersonsSelectedListener(NumberOfPersonsSelectedListener numberOfPersonsSelectedListener) {
        this.numberOfPersonsSelectedListener = numberOfPersonsSelectedListener;
    }

    /*--Inner classes --*/

    public interface NumberOfPersonsSelectedListener {
        void personsSelected(int numberOfPassengers);
    }
}
