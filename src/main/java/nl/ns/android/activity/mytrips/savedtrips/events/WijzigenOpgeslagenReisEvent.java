/*
 * Holds one MijnReis reference, fixed at construction with no null check and returned unchanged by
 * getMijnReis.
 */
package nl.ns.android.activity.mytrips.savedtrips.events;

import nl.ns.android.domein.MijnReis;

public final class WijzigenOpgeslagenReisEvent {

    private final MijnReis mijnReis;

    public WijzigenOpgeslagenReisEvent(MijnReis mijnReis) {
        this.mijnReis = mijnReis;
    }

    public MijnReis getMijnReis() {
        return mijnReis;
    }
}
