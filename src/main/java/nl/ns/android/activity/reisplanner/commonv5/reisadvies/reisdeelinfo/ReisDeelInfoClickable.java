/*
 * Lets a leg row accept the listener it should notify when tapped.
 */
package nl.ns.android.activity.reisplanner.commonv5.reisadvies.reisdeelinfo;

public interface ReisDeelInfoClickable {
    void setOnReisDeelClickListener(OnReisDeelClickListener onReisDeelClickListener);
}
