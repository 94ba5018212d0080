package nl.ns.commonandroid.util.view;

import android.widget.SeekBar;

/**
 * A simple listener for SeekBar Changes, to only handle one event.
 */
public class SimpleSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // for subclass to handle
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // for subclass to handle
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // for subclass to handle
    }

}
