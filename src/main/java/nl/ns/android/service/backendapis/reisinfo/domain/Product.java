/*
 * Serializable description of a transport product: its type, number, category names and code,
 * operator and an optional display name. DisplayNameFormatter picks the label. With
 * hideOperatorCode false it uses the display name, or the caller's default when that is null or
 * empty, and with it true it always uses the long category name. isNs matches ns against the
 * operator code or name, ignoring case.
 */
package nl.ns.android.service.backendapis.reisinfo.domain;

import java.io.Serializable;

import nl.ns.android.commonandroid.util.Strings;

public class Product implements Serializable {
    public static final String INTERCITY_DIRECT_LONG_CATEGORY = "intercity direct";
    public static final String THALYS_LONG_CATEGORY = "thalys";

    public static class DisplayNameFormatter {
        private final boolean hideOperatorCode;

        public DisplayNameFormatter(boolean hideOperatorCode) {
            this.hideOperatorCode = hideOperatorCode;
        }

        /**
         * For example, with an empty displayName and defaultName X this returns X when
         * hideOperatorCode is false, and when it is true it returns the long category name even if
         * that is null.
         */
        public String format(Product product, String defaultName) {
            if (!hideOperatorCode) {
                return product.getDisplayName(defaultName);
            }
            return product.getLongCategoryName();
        }
    }

    private static final long serialVersionUID = -2082175815621711139L;
    private static final String HACON_BLANK_OPERATOR_CODE = "DPN";
    private static final String HACON_BLANK_OPERATOR = "Nahreisezug";

    private ProductType type;
    private String number;
    private String longCategoryName;
    private String shortCategoryName;
    private String categoryCode;
    private String operatorCode;
    private String operatorName;
    private String displayName;

    /**
     * Private, but DisplayNameFormatter can still call it because Java lets a nested class use its
     * enclosing class's private members.
     */
    private String getDisplayName(String defaultDisplayName) {
        if (!Strings.isNullOrEmpty(displayName)) {
            return displayName;
        } else {
            return defaultDisplayName;
        }
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getLongCategoryName() {
        return longCategoryName;
    }

    public String getNumber() {
        return number;
    }

    public String getOperatorCode() {
        // Never returns null: a missing operator code comes back as an empty string.
        return Strings.nullToEmpty(operatorCode);
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getShortCategoryName() {
        return shortCategoryName;
    }

    public ProductType getType() {
        return type;
    }

    public boolean isNs() {
        // A match on either field is enough, and because the literal is the receiver, null fields
        // fail to match instead of throwing.
        return "ns".equalsIgnoreCase(operatorCode) || "ns".equalsIgnoreCase(operatorName);
    }

    public void setLongCategoryName(String longCategoryName) {
        this.longCategoryName = longCategoryName;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setType(ProductType type) {
        this.type = type;
    }
}
