/*
 * Pairs each one-letter constant with a string resource: S with zakelijk_spits and D with
 * zakelijk_dal.
 */
package nl.ns.android.domein.zakelijk.claim;

import androidx.annotation.StringRes;

import nl.ns.framework.localization.content.legacy.R;

public enum RestitutionIndicator {

    S(R.string.zakelijk_spits),
    D(R.string.zakelijk_dal);

    @StringRes
    private final int stringResource;

    RestitutionIndicator(@StringRes int stringResource) {
        this.stringResource = stringResource;
    }

    @StringRes
    public int getStringResource() {
        return stringResource;
    }

}
