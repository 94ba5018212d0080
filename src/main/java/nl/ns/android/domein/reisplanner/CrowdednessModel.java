/*
 * Merges the travel planner's crowdedness level and the departures crowd classification into one
 * display level. Each level carries a string resource and supplies an icon and a tint. create
 * decides the level, and an extra-busy classification takes precedence over whatever crowdedness
 * says. The icon and tint are chosen by switching on the wrapped Crowdedness rather than on the
 * enum constant, and its unknown value falls through to the default branches.
 */
package nl.ns.android.domein.reisplanner;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import nl.ns.core.travelplanner.domain.model.Crowdedness;
import nl.ns.lib.departures.domain.trainjourney.CrowdClassification;
import nl.ns.nessie.components.R;

public enum CrowdednessModel {
    UNKNOWN(Crowdedness.UNKNOWN, R.string.nes_rush_unknown),
    CALM(Crowdedness.LOW, R.string.nes_rush_calm),
    AVERAGE(Crowdedness.MEDIUM, R.string.nes_rush_average),
    BUSY(Crowdedness.HIGH, R.string.nes_rush_busy);

    private final Crowdedness crowdedness;
    @StringRes
    private final int stringResource;

    CrowdednessModel(Crowdedness crowdedness, @StringRes int stringResource) {
        this.crowdedness = crowdedness;
        this.stringResource = stringResource;
    }

    /**
     * Both arguments may be null. For example, LOW with EXTRA_BUSY returns BUSY because the
     * classification is checked first, LOW with any other classification returns CALM, and null
     * with null returns UNKNOWN.
     */
    public static CrowdednessModel create(@Nullable Crowdedness crowdedness, @Nullable CrowdClassification crowdClassification) {
        if (crowdClassification == CrowdClassification.EXTRA_BUSY) {
            return BUSY;
        }
        if (crowdedness == null) {
            return UNKNOWN;
        } else {
            switch (crowdedness) {

                case LOW:
                    return CALM;
                case MEDIUM:
                    return AVERAGE;
                case HIGH:
                    return BUSY;
                // Catches Crowdedness.UNKNOWN and any other value not listed above.
                default:
                    return UNKNOWN;
            }
        }
    }

    @DrawableRes
    public int getResourceIdentifier() {
        // UNKNOWN wraps Crowdedness.UNKNOWN, which reaches the default case and gets the unknown
        // rush icon.
        switch (crowdedness) {
            case LOW:
                return nl.ns.nessie.icons.R.drawable.ic_nes_32x32_rush_1;
            case MEDIUM:
                return nl.ns.nessie.icons.R.drawable.ic_nes_32x32_rush_2;
            case HIGH:
                return nl.ns.nessie.icons.R.drawable.ic_nes_32x32_rush_3;
            default:
                return nl.ns.nessie.icons.R.drawable.ic_nes_32x32_rush_unknown;
        }
    }

    @StringRes
    public int getStringResource() {
        return stringResource;
    }

    @ColorRes
    public int getTint() {
        // The colors follow the icon levels: success for low, warning for medium, alert for high,
        // and a ghost tint otherwise.
        switch (crowdedness) {
            case LOW:
                return nl.ns.nessie.components.R.color.TextSuccessContrast;
            case MEDIUM:
                return nl.ns.nessie.components.R.color.TextWarningContrast;
            case HIGH:
                return nl.ns.nessie.components.R.color.TextAlertContrast;
            default:
                return nl.ns.nessie.components.R.color.TextGhost;
        }
    }
}
