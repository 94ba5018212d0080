/*
 * Guards the automatic outbound/return toggle. Switching it on without fine location permission
 * posts NeedLocationPermissionEvent instead of updating the labels. Every other change is passed
 * on to the wrapped OnOutboundRetourCheckedChangeListener.
 */
package nl.ns.android.activity.mytrips.trajecten.traject.toevoegen;

import android.widget.CompoundButton;

import de.greenrobot.event.EventBus;

import nl.ns.android.util.location.LocationPermissionUtils;

public class OnAutomaticOutBoundRetourCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final OnOutboundRetourCheckedChangeListener onOutboundRetourCheckedChangeListener;


    OnAutomaticOutBoundRetourCheckedChangeListener(OnOutboundRetourCheckedChangeListener onOutboundRetourCheckedChangeListener) {
        this.onOutboundRetourCheckedChangeListener = onOutboundRetourCheckedChangeListener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking needs no permission, so it always reaches the delegate.
        if (isChecked && !LocationPermissionUtils.hasFineLocationPermission(buttonView.getContext())) {
            EventBus.getDefault().post(new NeedLocationPermissionEvent());
        } else {
            onOutboundRetourCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
        }
    }
}
