/*
 * Maps the transaction flag codes PRIVATE, BUSINESS and COMMUTING to enum constants, each carrying
 * a string resource id for its display label. fromCode matches case-insensitively and returns an
 * empty Optional when nothing matches.
 */
package nl.ns.feature.mijnns.transactions.data.business;

import java.util.Optional;

import nl.ns.framework.localization.content.legacy.R;

public enum TransactieKenmerk {
    PRIVATE("PRIVATE", R.string.zakelijk_type_prive),
    BUSINESS("BUSINESS", R.string.zakelijk_type_zakelijk),
    COMMUTING("COMMUTING", R.string.zakelijk_type_woonwerk);

    private final String code;
    private final int resourceId;

    TransactieKenmerk(final String code, final int resourceId) {
        this.code = code;
        this.resourceId = resourceId;
    }

    public static Optional<TransactieKenmerk> fromCode(final String code) {
        for (final TransactieKenmerk self : values()) {
            // equalsIgnoreCase returns false for null, so a null code yields Optional.empty()
            // rather than an exception. For example, "business" gives BUSINESS.
            if (self.code.equalsIgnoreCase(code))
                return Optional.of(self);
        }
        return Optional.empty();
    }

    public String getCode() {
        return code;
    }

    public int getResourceId() {
        return resourceId;
    }
}
