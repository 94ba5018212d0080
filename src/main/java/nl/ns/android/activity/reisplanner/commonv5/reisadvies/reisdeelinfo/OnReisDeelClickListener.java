/*
 * Callback that receives the leg (reisdeel) of a row the user tapped.
 */
package nl.ns.android.activity.reisplanner.commonv5.reisadvies.reisdeelinfo;

import nl.ns.android.service.backendapis.reisinfo.domain.Leg;

public interface OnReisDeelClickListener {
    void onClick(Leg reisdeel);
}
