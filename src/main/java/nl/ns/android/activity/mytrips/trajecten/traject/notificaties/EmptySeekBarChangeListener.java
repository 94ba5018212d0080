/*
 * Implements every SeekBar.OnSeekBarChangeListener callback as a no-op, so a subclass can override
 * only the callbacks it needs.
 */
package nl.ns.android.activity.mytrips.trajecten.traject.notificaties;

import android.widget.SeekBar;

public class EmptySeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
