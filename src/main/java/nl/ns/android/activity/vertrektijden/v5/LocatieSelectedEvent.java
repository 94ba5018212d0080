package nl.ns.android.activity.vertrektijden.v5;

import nl.ns.android.activity.stations.domein.Formule;
import nl.ns.android.activity.stations.domein.Locatie;
import nl.ns.commonandroid.util.Optional;
import nl.ns.android.commonandroid.util.Strings;
import nl.ns.framework.analytics.AnalyticsTracker;

import org.koin.java.KoinJavaComponent;

/**
 * An event carrying a selected Formule and an optional Locatie. Creating it logs an analytics
 * event with category "Stations", action "LocatieSelected" and value 0. The label is the formule
 * name, extended with location details when a location is given.
 */
public class LocatieSelectedEvent {
    private AnalyticsTracker analyticsTracker = KoinJavaComponent.<AnalyticsTracker>inject(AnalyticsTracker.class)
            .getValue();
    private final Formule formule;
    private final Locatie locatie;

    public LocatieSelectedEvent(Formule formule, Locatie locatie) {
        this.formule = formule;
        this.locatie = locatie;

        // With formule "X" and a location whose description is empty and whose name is "Y", the
        // label is "X_Y". If the description is "Z", the label is "X_Z". A null location gives
        // just "X".
        StringBuilder stringBuilder = new StringBuilder(formule.getNaam());
        if (locatie != null) {
            if (Strings.isNullOrEmpty(locatie.getDescription())) {
                stringBuilder.append("_");
                stringBuilder.append(locatie.getName());
            } else {
                stringBuilder.append("_");
                stringBuilder.append(locatie.getDescription());
            }
        }

        analyticsTracker.trackLegacyEvent("Stations", "LocatieSelected", stringBuilder.toString(),0L);
    }

    public Formule getFormule() {
        return formule;
    }

    /**
     * The location may be null in the constructor, so it is wrapped here.
     */
    public Optional<Locatie> getLocatie() {
        return Optional.fromNullable(locatie);
    }
}
