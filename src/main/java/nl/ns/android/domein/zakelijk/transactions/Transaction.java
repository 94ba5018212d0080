/*
 * Serializable holder for a business transaction's fields, filled through setters. Equality and
 * hash code rest only on generatedId, so two instances with the same generatedId are equal
 * whatever their other fields. grossPrice is kept as text and parsed on each price call, either
 * into euro-formatted text or into whole cents; both give an empty Optional when it is null.
 * getType never returns null.
 */
package nl.ns.android.domein.zakelijk.transactions;

import java.util.Optional;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Date;

import nl.ns.component.common.legacy.ui.util.StringUtil;

public class Transaction implements Serializable {
    /**
     * isSplitBilling compares invoiceType to this code exactly, with no trimming or case folding.
     */
    private static final String SPLIT_BILLING = "05";
    private static final long serialVersionUID = 1L;

    private boolean cicoClaimAvailable;

    /** De datum/tijd der transactie. */
    private Date creationTime;

    /** Klanttype, zie {@link TransactieKenmerk}. */
    private String customerType;

    private String engravedId;
    /**
     * The only input to equals and hashCode. It stays 0 until setGeneratedId is called, so all
     * unset transactions compare equal. Changing it while the object sits in a hash-based
     * collection leaves the entry in the wrong bucket.
     */
    private int generatedId;

    /**
     * Parsed with Double.parseDouble on every price call, so non-numeric text throws
     * NumberFormatException there rather than when it is set.
     */
    private String grossPrice;
    /** Id van de transactie. */
    private String id;

    /** Omschrijving die bedoeld is voor de klant. */
    private String invoiceCustomerText;

    /** Omschrijving van de factuur. */
    private String invoiceDescription;

    private String invoiceType;
    private String netPrice;
    private boolean renderHeader;
    private String type;
    private boolean updating;

    /**
     * hashCode is overridden alongside this generatedId-based equals.
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) return true;
        // Uses instanceof, not getClass, so a subclass instance equals a plain Transaction that
        // has the same generatedId.
        if (obj instanceof Transaction) {
            final Transaction other = (Transaction) obj;
            return generatedId == other.generatedId;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Matches equals: equal generatedIds give equal hashes.
        return generatedId;
    }

    public Optional<String> getBrutoPrijs() {
        // Prefixes the euro sign and groups thousands, with two to three fraction digits and
        // default-locale separators; in an English locale "1234.5" becomes "€ 1,234.50".
        final DecimalFormat format = new DecimalFormat("\u20AC ###,###.###");
        format.setMinimumFractionDigits(2);

        return grossPrice != null
                ? Optional.of(format.format(Double.parseDouble(grossPrice)))
                : Optional.empty();
    }

    /**
     * Multiplies by 100 and rounds to the nearest cent, e.g. "2.3" gives 230 although 2.3 * 100 is
     * 229.99999999999997.
     */
    public Optional<Integer> getBrutoPrijsInCents() {
        return grossPrice != null
                ? Optional.of((int) Math.round(Double.parseDouble(grossPrice) * 100))
                : Optional.empty();
    }

    public Optional<Date> getCreationTime() {
        return Optional.ofNullable(creationTime);
    }

    public String getCustomerType() {
        return customerType;
    }

    public String getEngravedId() {
        return engravedId;
    }

    public int getGeneratedId() {
        return generatedId;
    }

    public String getId() {
        return id;
    }

    public String getInvoiceCustomerText() {
        return invoiceCustomerText;
    }

    public String getInvoiceDescription() {
        return invoiceDescription;
    }

    public String getNettoPrijs() {
        return netPrice;
    }

    public String getType() {
        // Maps a null type to an empty string, so callers need no null check.
        return StringUtil.nullToEmpty(type);
    }

    public boolean isCicoClaimAvailable() {
        return cicoClaimAvailable;
    }

    public boolean isRenderHeader() {
        return renderHeader;
    }

    /**
     * Geeft aan of de transactie een split billing-transactie is.
     *
     * @return <code>true</code> wanneer het factuurtype {@link #SPLIT_BILLING} is.
     */
    public boolean isSplitBilling() {
        // Calling equals on the constant keeps a null invoiceType safe and gives false.
        return SPLIT_BILLING.equals(invoiceType);
    }

    public boolean isUpdating() {
        return updating;
    }

    public void setCustomerType(final String customerType) {
        this.customerType = customerType;
    }

    public void setGeneratedId(final int generatedId) {
        this.generatedId = generatedId;
    }



    public void setInvoiceCustomerText(final String invoiceCustomerText) {
        this.invoiceCustomerText = invoiceCustomerText;
    }
    public void setInvoiceType(final String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setRenderHeader(final boolean renderHeader) {
        this.renderHeader = renderHeader;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public void setUpdating(boolean updating) {
        this.updating = updating;
    }

    @Override
    public String toString() {
        // Leaves out generatedId, invoiceType and the boolean flags, so two logged transactions
        // can print identically but still be unequal.
        return "Transaction { " +
                "engravedId=" + engravedId +
                ", grossPrice=" + grossPrice +
                ", invoiceDescription=" + invoiceDescription +
                ", type=" + type +
                ", id=" + id +
                ", netPrice=" + netPrice +
                ", creationTime=" + creationTime +
                ", customerType=" + customerType +
                ", invoiceCustomerText=" + invoiceCustomerText + " }";
    }
}
