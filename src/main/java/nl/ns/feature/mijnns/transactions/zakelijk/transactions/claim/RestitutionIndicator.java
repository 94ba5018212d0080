/*
 * Enumerates two indicators, S and D, each tied when constructed to a localized string resource id
 * that getStringResource returns for display text.
 */
package nl.ns.feature.mijnns.transactions.zakelijk.transactions.claim;

import nl.ns.framework.localization.content.legacy.R;

public enum RestitutionIndicator {
    S(R.string.zakelijk_spits), D(R.string.zakelijk_dal);

    private final int stringResource;

    RestitutionIndicator(int stringResource) {
        this.stringResource = stringResource;
    }

    public int getStringResource() {
        return stringResource;
    }
}
