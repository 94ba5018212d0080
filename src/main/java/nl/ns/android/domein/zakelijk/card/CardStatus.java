/*
 * Maps the status code that Card stores to a constant carrying a display string. Codes need not
 * equal the constant names: BLOCKED is found through "BLOCKED_NS".
 */
package nl.ns.android.domein.zakelijk.card;

import androidx.annotation.StringRes;

import java.util.Optional;

import nl.ns.framework.localization.content.legacy.R;

public enum CardStatus {

    ACTIVE(R.string.zakelijk_card_active, "ACTIVE"),
    INACTIVE(R.string.zakelijk_card_inactive, "INACTIVE"),
    BLOCKED(R.string.zakelijk_card_blocked, "BLOCKED_NS"),
    ENDED(R.string.zakelijk_card_expired, "ENDED");

    private final String code;

    @StringRes
    private final int resourceId;

    CardStatus(@StringRes int resourceId, String code) {
        this.resourceId = resourceId;
        this.code = code;
    }

    /**
     * Scans the constants in declaration order and ignores case. A null or unknown code matches
     * nothing and yields an empty Optional.
     */
    public static Optional<CardStatus> fromCode(String code) {
        for (CardStatus status : values()) {
            if (status.code.equalsIgnoreCase(code)) {
                return Optional.of(status);
            }
        }
        return Optional.empty();
    }

    @StringRes
    public int getResourceId() {
        return resourceId;
    }

}
