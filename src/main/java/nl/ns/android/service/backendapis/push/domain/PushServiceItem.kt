package nl.ns.android.service.backendapis.push.domain

/**
 * The class which holds the data about push service propositions
 */
data class PushServiceItem(
        val serviceKey: String,
        val description: String,
        var enabled: Boolean
)
