/*
 * Holds one travel product on a card: its class, description, start and end dates, route, status
 * and a ProductIdentifier. Card compares its activeClass with this clazz to detect a class switch.
 * The predicates classify the product by its identifier's code, checking for the Fyra codes, the
 * upgrade codes or the no-subscription identifier.
 */
package nl.ns.android.domein.zakelijk.contact;

import hirondelle.date4j.DateTime;

import java.io.Serializable;

public class Product implements Serializable {

    public static final String FYRA_ENKELTJE = "BFE";
    public static final String FYRA_MAANDABONNEMENT = "BFM";
    public static final String FYRA_RETOURTJE = "BFR";

    /**
     * Codes that count as an upgrade product; isUpgradeProduct checks the identifier's code
     * against each one.
     */
    private static final String[] upgradeProductIdentifiers = {"BUO"};

    private static final long serialVersionUID = -4733647111527543472L;
    private String clazz;
    private String description;
    private DateTime eindDatum;
    private ProductGroup group;
    private ProductIdentifier identifier;
    private ProductRoute productRoute;
    private String referenceCode;
    private DateTime startDatum;
    private String status;

    public String getClazz() {
        return clazz;
    }

    public String getDescription() {
        return description;
    }

    public DateTime getEindDatum() {
        return eindDatum;
    }

    public ProductGroup getGroup() {
        return group;
    }

    public ProductIdentifier getIdentifier() {
        return identifier;
    }

    public ProductRoute getProductRoute() {
        return productRoute;
    }

    public String getReferenceCode() {
        return referenceCode;
    }

    public DateTime getStartDatum() {
        return startDatum;
    }

    public String getStatus() {
        return status;
    }

    public boolean heeftGeenAbonnement() {
        // A null identifier gives false.
        return ProductIdentifier.GEEN_ABONNEMENT == identifier;
    }

    public boolean isEersteKlasse() {
        return "1".equalsIgnoreCase(getClazz());
    }

    public boolean isFyra() {
        // Exact, case-sensitive comparison against the three Fyra codes.
        return FYRA_MAANDABONNEMENT.equals(identifierCode()) || FYRA_RETOURTJE.equals(identifierCode()) ||
               FYRA_ENKELTJE.equals(identifierCode());
    }

    private String identifierCode() {
        // A null identifier yields a null code. The callers call equals on their constant strings,
        // so a null code simply does not match.
        return identifier == null ? null : identifier.code;
    }

    public boolean isUpgradeProduct() {
        for (String identifier : upgradeProductIdentifiers) {
            if (identifier.equals(identifierCode())) {
                return true;
            }
        }
        return false;
    }

    public void setClazz(String clazz) {
        this.clazz = clazz;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEindDatum(DateTime eindDatum) {
        this.eindDatum = eindDatum;
    }

    public void setIdentifier(ProductIdentifier identifier) {
        this.identifier = identifier;
    }

    public void setStartDatum(DateTime startDatum) {
        this.startDatum = startDatum;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public enum ProductIdentifier {
        TAXI("TAX"),
        GEEN_ABONNEMENT("BCB"),
        TRAJECT_VRIJ("BCT"),
        TRAJECT_VRIJ_GESPLITST_BETALEN("BCT_SPLIT"),
        /**
         * Fallback returned by fromCode for unknown codes.
         */
        OVERIG("");

        private final String code;

        ProductIdentifier(String code) {
            this.code = code;
        }

        /**
         * Ignores case and never returns null: a null or unrecognised code gives OVERIG. For
         * example, "bct" gives TRAJECT_VRIJ.
         */
        public static ProductIdentifier fromCode(String code) {
            for (ProductIdentifier productIdentifier : values()) {
                if (productIdentifier.code.equalsIgnoreCase(code)) {
                    return productIdentifier;
                }
            }

            return OVERIG;
        }
    }
}
