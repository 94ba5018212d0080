/*
 * An event carrying a selected Formule. Creating it records an analytics event right away, with
 * category "Stations", action "FormuleSelected", the formule's name as label and value 0.
 */
package nl.ns.android.activity.vertrektijden.v5;

import nl.ns.android.activity.stations.domein.Formule;
import nl.ns.framework.analytics.AnalyticsTracker;

import org.koin.java.KoinJavaComponent;

public class FormuleLocatieSelectedEvent {
    /**
     * The tracker is resolved through Koin when the event is constructed, so Koin must already be
     * started.
     */
    private AnalyticsTracker analyticsTracker = KoinJavaComponent.<AnalyticsTracker>inject(AnalyticsTracker.class)
            .getValue();
    private final Formule formule;

    public FormuleLocatieSelectedEvent(Formule formule) {
        this.formule = formule;

        analyticsTracker.trackLegacyEvent("Stations", "FormuleSelected", formule.getNaam(), 0L);
    }

    public Formule getFormule() {
        return formule;
    }
}
