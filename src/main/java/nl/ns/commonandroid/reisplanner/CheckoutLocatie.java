/*
 * Holds a checkout station, checkout time and mijnReisId, all fixed at construction, plus two
 * mutable extras: an optional OvercheckInfo and the checkoutSeintjesEnabled flag. OvercheckInfo
 * instances can only be obtained through its create factory. That factory returns absent instead
 * of throwing when either carrier name is null or empty. The holder hands the info out wrapped via
 * Optional.fromNullable, so callers check presence rather than null.
 */
package nl.ns.commonandroid.reisplanner;

import com.google.api.client.util.Objects;
import com.google.api.client.util.Preconditions;

import hirondelle.date4j.DateTime;

import nl.ns.commonandroid.util.Optional;
import nl.ns.android.commonandroid.util.Strings;

public class CheckoutLocatie {

    private final Station checkoutStation;
    private final DateTime checkoutTijd;
    private final long mijnReisId;
    /**
     * Null until setOvercheckInfo is called, and it may be reset to null later.
     */
    private OvercheckInfo overcheckInfo;
    /**
     * False unless set.
     */
    private boolean checkoutSeintjesEnabled;

    public CheckoutLocatie(final Station checkoutStation, final DateTime checkoutTijd, final long mijnReisId) {
        this.checkoutStation = checkoutStation;
        this.checkoutTijd = checkoutTijd;
        this.mijnReisId = mijnReisId;
    }

    public Station getCheckoutStation() {
        return checkoutStation;
    }

    public DateTime getCheckoutTijd() {
        return checkoutTijd;
    }

    public long getMijnReisId() {
        return mijnReisId;
    }

    public Optional<OvercheckInfo> getOvercheckInfo() {
        return Optional.fromNullable(overcheckInfo);
    }

    public boolean isCheckoutSeintjesEnabled() {
        return checkoutSeintjesEnabled;
    }

    public void setCheckoutSeintjesEnabled(final boolean checkoutSeintjesEnabled) {
        this.checkoutSeintjesEnabled = checkoutSeintjesEnabled;
    }

    public void setOvercheckInfo(final OvercheckInfo overcheckInfo) {
        this.overcheckInfo = overcheckInfo;
    }

    @Override
    public String toString() {
        // Leaves out overcheckInfo, so two instances that differ only there print the same text.
        return Objects.toStringHelper(this)
                .add("checkoutStation", checkoutStation)
                .add("checkoutTijd", checkoutTijd)
                .add("mijnReisId", mijnReisId)
                .add("checkoutSeintjesEnabled", checkoutSeintjesEnabled)
                .toString();
    }

    public static class OvercheckInfo {

        private final String vervoerderUitchecken;
        private final String vervoerderInchecken;

        /**
         * Private, so instances come only from create; each carrier name must be non-empty, or
         * checkArgument throws IllegalArgumentException.
         */
        private OvercheckInfo(final String vervoerderUitchecken, final String vervoerderInchecken) {
            Preconditions.checkArgument(!Strings.isNullOrEmpty(vervoerderUitchecken));
            Preconditions.checkArgument(!Strings.isNullOrEmpty(vervoerderInchecken));
            this.vervoerderUitchecken = vervoerderUitchecken;
            this.vervoerderInchecken = vervoerderInchecken;
        }

        /**
         * Example: create("A", "B") gives a present value, while create("A", "") or create(null,
         * "B") gives absent.
         */
        public static Optional<OvercheckInfo> create(final String vervoerderUitchecken, final String vervoerderInchecken) {
            try {
                return Optional.of(new OvercheckInfo(vervoerderUitchecken, vervoerderInchecken));
            } catch (Exception e) {
                return Optional.absent();
            }
        }

        public String getVervoerderInchecken() {
            return vervoerderInchecken;
        }

        public String getVervoerderUitchecken() {
            return vervoerderUitchecken;
        }

    }

}
