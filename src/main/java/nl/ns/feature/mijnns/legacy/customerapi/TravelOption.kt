/*
 * One named travel option flag. type may be null, but value never is.
 */
package nl.ns.feature.mijnns.legacy.customerapi

import androidx.annotation.Keep

@Keep
data class TravelOption(val type: String?, val value: Boolean)
