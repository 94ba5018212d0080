/*
 * Immutable pair of platform and push token with three boolean message switches.
 */
package nl.ns.android.service.backendapis.rps

data class UpdateSettingsPushServiceBody(val platform: String, val pushToken: String, val checkInMessage: Boolean, val checkOutMessage: Boolean, val silentPushMessage: Boolean)
