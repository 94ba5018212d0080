/*
 * Holds one transaction's data as strings and a creation date, plus an int generatedId and the
 * flags updating, renderHeader and cicoClaimAvailable. Instances compare and hash by generatedId
 * alone. The gross price is kept as a decimal string and parsed on every call. getBrutoPrijs
 * formats it as euro text and getBrutoPrijsInCents rounds it to whole cents. Both return empty
 * when the gross price is null.
 */
package nl.ns.feature.mijnns.transactions.data.business;

import java.util.Optional;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Date;

public class Transaction implements Serializable {
    private String engravedId;
    private String grossPrice;
    private String invoiceDescription;
    private String type;
    private String id;
    private String netPrice;
    private String invoiceType;
    private Date creationTime;
    private String customerType;
    private String invoiceCustomerText;

    /**
     * generatedId is the only field used by equals and hashCode. It defaults to 0, so instances
     * whose id was never set all compare equal.
     */
    private int generatedId;
    private boolean updating;
    private boolean renderHeader;
    private boolean cicoClaimAvailable;

    /**
     * Equality uses only generatedId, so two objects with the same generatedId are equal whatever
     * their other fields; hashCode matches it.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof Transaction))
            return false;
        Transaction that = (Transaction) obj;
        return generatedId == that.generatedId;
    }

    @Override
    public int hashCode() {
        return generatedId;
    }

    public Optional<String> getBrutoPrijs() {
        // The pattern allows up to three fraction digits, and the setter forces at least two. So
        // "1234.5" gives "€ 1,234.50" and "2.125" keeps three digits. The pattern requires no
        // integer digit, so "0.5" gives "€ .50". Separators follow the default locale.
        final DecimalFormat priceFormat = new DecimalFormat("€ ###,###.###");
        priceFormat.setMinimumFractionDigits(2);

        if (grossPrice != null) {
            // Double.parseDouble throws NumberFormatException for non-numeric text. The string is
            // parsed again on every call.
            return Optional.of(priceFormat.format(Double.parseDouble(grossPrice)));
        } else {
            return Optional.empty();
        }
    }

    public Optional<Integer> getBrutoPrijsInCents() {
        if (grossPrice != null) {
            // Rounds to the nearest cent, e.g. 0.29 * 100 gives 28.999…, which becomes 29.
            return Optional.of((int) Math.round(Double.parseDouble(grossPrice) * 100));
        } else {
            return Optional.empty();
        }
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

    /**
     * A null type is reported as the empty string, so this getter never returns null.
     */
    public String getType() {
        return this.type == null ? "" : this.type;
    }

    public boolean isCicoClaimAvailable() {
        return cicoClaimAvailable;
    }

    public boolean isRenderHeader() {
        return renderHeader;
    }

    public boolean isSplitBilling() {
        // Split billing is recognized only by invoiceType "05". A null invoiceType gives false,
        // because the literal is the receiver of equals.
        return "05".equals(invoiceType);
    }

    public boolean isUpdating() {
        return updating;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public void setGeneratedId(int generatedId) {
        this.generatedId = generatedId;
    }

    public void setInvoiceCustomerText(String invoiceCustomerText) {
        this.invoiceCustomerText = invoiceCustomerText;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setRenderHeader(boolean renderHeader) {
        this.renderHeader = renderHeader;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdating(boolean updating) {
        this.updating = updating;
    }

    @Override
    public String toString() {
        // Lists the data fields but leaves out generatedId and the three flags.
        return "Transaction { "
                + "engravedId=" + engravedId
                + ", grossPrice=" + grossPrice
                + ", invoiceDescription=" + invoiceDescription
                + ", type=" + type
                + ", id=" + id
                + ", netPrice=" + netPrice
                + ", creationTime=" + creationTime
                + ", customerType=" + customerType
                + ", invoiceCustomerText=" + invoiceCustomerText
                + " }";
    }
}
