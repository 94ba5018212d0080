package nl.ns.android.domein.zakelijk.transactions;

import java.util.Optional;

import nl.ns.component.common.legacy.ui.R;

/**
 * Business transaction label with its display string and icon.
 */
public enum TransactieKenmerk {
    /**
     * The codes are matched case-insensitively, so "private" also resolves to PRIVATE.
     */
    PRIVATE("PRIVATE", R.string.zakelijk_type_prive, nl.ns.spaghetti.R.drawable.icon_zakelijk_prive_lblue),
    BUSINESS("BUSINESS", R.string.zakelijk_type_zakelijk, nl.ns.spaghetti.R.drawable.icon_zakelijk_zakelijk_lblue),
    COMMUTING("COMMUTING", R.string.zakelijk_type_woonwerk, nl.ns.spaghetti.R.drawable.icon_zakelijk_woonwerk_lblue);

    private final String code;
    private final int resourceId;
    private final int drawableId;

    /**
     * Constructor voor TransactieKenmerk.
     * <p>
     * Mapping tussen de code, de Resource ID en de drawable.
     *
     * @param code             {@link String}
     * @param resourceId       {@link Integer}
     * @param transactieDrawable {@link Integer}
     */
    TransactieKenmerk(final String code, final int resourceId, final int transactieDrawable) {
        this.code = code;
        this.resourceId = resourceId;
        this.drawableId = transactieDrawable;
    }

    /**
     * @param code Code uit de transactie
     * @return {@link TransactieKenmerk}, of leeg als de code onbekend is
     */
    public static Optional<TransactieKenmerk> fromCode(final String code) {
        // Linear search over the three values; a null or unknown code yields an empty Optional
        // instead of an exception.
        for (final TransactieKenmerk transactionType : TransactieKenmerk.values()) {
            if (transactionType.code.equalsIgnoreCase(code)) return Optional.of(transactionType);
        }
        return Optional.empty();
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
