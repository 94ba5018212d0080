/*
 * Immutable event holding one MijnReis, set at construction and read through getMijnReis; the
 * reference may be null.
 */
package nl.ns.android.activity.mytrips.opgeslagenreizen.events;

import nl.ns.android.domein.MijnReis;

public final class WijzigenOpgeslagenReisEvent {

    private final MijnReis mijnReis;

    public WijzigenOpgeslagenReisEvent(final MijnReis mijnReis) {
        this.mijnReis = mijnReis;
    }

    public MijnReis getMijnReis() {
        return mijnReis;
    }
}
