package nl.ns.android.activity.mytrips.trajecten;

import android.location.Location;

/**
 * Actions the mediator can perform on the view.
 */
public interface MyTripsMediatorView {

    /**
     * Selects the tab to show
     *
     * @param tabIndex the tab to show
     */
    void selectTab(int tabIndex);

    /**
     * Refreshes the trajecten data
     */
    long refreshTrajecten();

    /**
     * Forces a refresh of all pasbookingen data
     */
    void refreshPasbookingen();

    /**
     * Forces a refresh of all opgeslagenReizen data
     */
    void refreshOpgeslagenReizen();

    /**
     * Updates the view with the user location
     *
     * @param location {@link Location} the user location to update the view with
     */
    void setUserLocation(Location location);

    /**
     * The view that is being presented by the mediator is being paused
     */
    void onPause();

    /**
     * the view that is being presented by the mediator is being viewed again
     */
    void onResume();
}
