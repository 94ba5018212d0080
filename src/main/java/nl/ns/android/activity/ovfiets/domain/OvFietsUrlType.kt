/*
 * Names the four kinds of link that ResolveOvFietsUrl turns into string resource ids.
 */
package nl.ns.android.activity.ovfiets.domain

enum class OvFietsUrlType {
    REGISTER,
    MORE_INFO,
    SMART_LOCK_FAQ,
    SMART_LOCK_MORE_INFO,
}
