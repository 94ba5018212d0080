/*
 * Maps each transaction code to a display string resource and a drawable. fromCode walks the
 * constants in declaration order and compares codes case-insensitively. Any unknown or null code
 * falls back to IN_BEWERKING. Some constant names differ from their codes, so lookups must go
 * through fromCode, not valueOf or name(). Several constants share one drawable but keep their own
 * text resource.
 */
package nl.ns.android.domein.zakelijk.transactions;

import nl.ns.component.common.legacy.ui.R;

public enum TransactieType {
    FYRA_SUPPLEMENT("FYRA_SUPPLEMENT", R.string.zakelijk_transactie_type_fyra_toeslag, nl.ns.spaghetti.R.drawable.zakelijk_icdsupplement_type),
    FYRA_SUBSCRIPTION("FYRA_SUBSCRIPTION", R.string.zakelijk_transactie_type_fyra_abonnement, nl.ns.spaghetti.R.drawable.zakelijk_icdsupplement_type),
    BICYCLE_PARKING("BICYCLE_PARKING", R.string.zakelijk_transactie_type_bicycle, nl.ns.spaghetti.R.drawable.zakelijk_bicycle_type),
    /**
     * The name differs from the code: fromCode("train_travels") gives TRAIN_REIZEN, while
     * valueOf("TRAIN_TRAVELS") would throw.
     */
    TRAIN_REIZEN("TRAIN_TRAVELS", nl.ns.framework.localization.content.R.string.global_transport_type_train, nl.ns.spaghetti.R.drawable.zakelijk_train_type),
    CORRECTIES("CORRECTIONS", R.string.zakelijk_transactie_type_correctie_trein, nl.ns.spaghetti.R.drawable.zakelijk_correctie_type),
    CORRECTIES_OTHER("CORRECTIONS_OTHER", R.string.zakelijk_transactie_type_correctie_other, nl.ns.spaghetti.R.drawable.zakelijk_correctie_other_type),
    Q_PARK("Q_PARK", R.string.zakelijk_transactie_type_qpark, nl.ns.spaghetti.R.drawable.zakelijk_qpark_type),
    BUS_TRAM_METRO("BUS_TRAM_METRO", R.string.ov_transacties_public_transit, nl.ns.spaghetti.R.drawable.zakelijk_ov_type),
    GREENWHEELS("GREENWHEELS", R.string.zakelijk_transactie_type_greenwheels, nl.ns.spaghetti.R.drawable.zakelijk_greenwheels_type),
    /**
     * The code is "TAXI_BOOKINGS", so fromCode("TAXI") matches no constant and returns
     * IN_BEWERKING.
     */
    TAXI("TAXI_BOOKINGS", nl.ns.framework.localization.content.R.string.global_transport_type_taxi, nl.ns.spaghetti.R.drawable.zakelijk_taxi_type),
    /**
     * Also the fallback of fromCode, so the code "IN_BEWERKING" and any unknown code give the same
     * constant.
     */
    IN_BEWERKING("IN_BEWERKING", R.string.ov_transacties_type_bewerking, nl.ns.spaghetti.R.drawable.zakelijk_in_bewerking_type),
    INTERNATIONAAL_BINNENLAND("INTERNATIONAL_INSIDE", R.string.zakelijk_transactie_type_internationaal_binnenland, nl.ns.spaghetti.R.drawable.zakelijk_international_type),
    INTERNATIONAAL_BUITENLAND("INTERNATIONAL_OUTSIDE", R.string.zakelijk_transactie_type_internationaal_buitenland, nl.ns.spaghetti.R.drawable.zakelijk_international_type),
    INTERNATIONAAL_OVERIG("INTERNATIONAL_REMAINDER", R.string.zakelijk_transactie_type_internationaal_overig, nl.ns.spaghetti.R.drawable.zakelijk_international_type),
    ICD_SUBSCRIPTION("ICD_SUBSCRIPTION", R.string.zakelijk_transactie_type_icd_abonnement, nl.ns.spaghetti.R.drawable.zakelijk_icdsubscription_type),
    ICD_SUPPLEMENT("ICD_SUPPLEMENT", R.string.zakelijk_transactie_type_icd_toeslag, nl.ns.spaghetti.R.drawable.zakelijk_icdsupplement_type),
    BUSINESS_CARD("BUSINESS_CARD", R.string.zakelijk_transactie_type_icd_businesscard, nl.ns.spaghetti.R.drawable.zakelijk_business_card_type),
    TRAJECT_VRIJ("TRAJECT_VRIJ", R.string.zakelijk_transactie_type_icd_traject_vrij, nl.ns.spaghetti.R.drawable.zakelijk_business_card_type),
    TREIN_VRIJ("TREIN_VRIJ", R.string.zakelijk_transactie_type_icd_trein_vrij, nl.ns.spaghetti.R.drawable.zakelijk_business_card_type),
    DAL("DAL", R.string.zakelijk_transactie_type_icd_dal, nl.ns.spaghetti.R.drawable.zakelijk_business_card_type);

    /**
     * Codes must stay unique across constants; if two shared one, fromCode would always return the
     * one declared first.
     */
    private final String code;
    private final int resourceId;
    private final int drawableId;

    /**
     * Constructor voor TransactieType.
     * <p>
     * Mapping tussen de code, de Resource ID en de drawable.
     *
     * @param code             {@link String}
     * @param resourceId       {@link Integer}
     * @param transactieDrawable {@link Integer}
     */
    TransactieType(final String code, final int resourceId, final int transactieDrawable) {
        this.code = code;
        this.resourceId = resourceId;
        this.drawableId = transactieDrawable;
    }

    /**
     * @param code Code uit de transactie
     * @return {@link TransactieType}, of {@link #IN_BEWERKING} als de code onbekend is
     */
    public static TransactieType fromCode(final String code) {
        // Linear scan over all twenty constants on each call, ending at the first match.
        for (final TransactieType transactionType : TransactieType.values()) {
            // Case-insensitive, so "dal" matches DAL; a null code gives false for every constant
            // and reaches the fallback.
            if (transactionType.code.equalsIgnoreCase(code)) {
                return transactionType;
            }
        }
        return TransactieType.IN_BEWERKING;
    }

    public String getCode() {
        return code;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
