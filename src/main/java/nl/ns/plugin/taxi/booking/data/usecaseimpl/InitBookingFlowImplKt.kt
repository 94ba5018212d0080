/*
 * Maps the compatibility-version flag value to the number sent to the API: Zero gives 0 and One
 * gives 1.
 */
@file:JvmName("InitBookingFlowImplKt")

package nl.ns.plugin.taxi.booking.data.usecaseimpl

import nl.ns.framework.featureflag.FeatureFlag.MultiValue.TaxiFlowCompatibilityVersion

internal fun TaxiFlowCompatibilityVersion.Value.toVersionNumber() = when (this) {
    TaxiFlowCompatibilityVersion.Value.Zero -> 0
    TaxiFlowCompatibilityVersion.Value.One -> 1
}
