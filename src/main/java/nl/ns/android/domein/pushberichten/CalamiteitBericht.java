/*
 * Push message about a disruption. It adds an end time and a text to PushBericht, converts the end
 * time to a DateTime in the default timezone, and compares that with the message's creation time
 * to tell whether the disruption still applies.
 */
package nl.ns.android.domein.pushberichten;

import hirondelle.date4j.DateTime;

import java.util.Optional;

import nl.ns.component.common.util.Constants;

import timber.log.Timber;

public final class CalamiteitBericht extends PushBericht {
    private static final long serialVersionUID = 3861427317950733372L;

    public static final String ID = "id";
    public static final String END_DATE = "endDate";
    /**
     * Epoch milliseconds as taken by DateTime.forInstant. It stays 0 until setEndDate is called.
     */
    private long endDate;

    private String text;

    public Optional<DateTime> getEinddatum() {
        // Any conversion failure is logged and reported as an empty Optional instead of being
        // thrown.
        try {
            return Optional.of(DateTime.forInstant(endDate, Constants.DEFAULT_TIMEZONE));
        } catch (Exception e) {
            Timber.e(e, "Kan datum niet parsen");
        }
        return Optional.empty();
    }

    public String getText() {
        return text;
    }

    public boolean isAcceptatieBericht() {
        // This is a plain substring test on the sender, so any sender containing "acc" anywhere
        // matches, and a null sender gives false.
        return van != null && van.contains("acc");

    }

    public boolean isCalamiteitNogActueel() {
        // Each call to getEinddatum builds a new DateTime. gt is strict, so an end time equal to
        // the creation time counts as no longer current.
        return getEinddatum().isPresent() && getEinddatum().get().gt(super.getAanmaakDatum());
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setText(final String text) {
        this.text = text;
    }

}
