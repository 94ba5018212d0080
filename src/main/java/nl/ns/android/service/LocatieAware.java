/*
 * Callback contract for receiving location fixes with an accuracy code, or a provider-disabled
 * notice.
 */
package nl.ns.android.service;

import android.location.Location;

public interface LocatieAware {

    public void setHuidigeLocatie(final Location location, final int accuracy);

    void networkProviderNotEnabled();
}
