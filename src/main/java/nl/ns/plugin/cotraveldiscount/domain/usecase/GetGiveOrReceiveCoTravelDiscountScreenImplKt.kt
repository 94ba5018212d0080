/*
 * Maps the flag's Zero and One values to 0 and 1; because the when is exhaustive, a new flag value
 * will not compile until it gets its own branch.
 */
package nl.ns.plugin.cotraveldiscount.domain.usecase

import nl.ns.framework.featureflag.FeatureFlag

internal fun FeatureFlag.MultiValue.GiveOrReceiveFlowCompatibilityVersion.Value.toCompatibilityVersion(): Int {
    return when (this) {
        FeatureFlag.MultiValue.GiveOrReceiveFlowCompatibilityVersion.Value.Zero -> 0
        FeatureFlag.MultiValue.GiveOrReceiveFlowCompatibilityVersion.Value.One -> 1
    }
}
