/*
 * Immutable event object carrying a pager position index, fixed at construction.
 */
package nl.ns.android.activity.reisplanner.reisadviesv5;

public class ReisAdviesPagerChangedEvent {

    private final int position;

    public ReisAdviesPagerChangedEvent(int position){
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

}
