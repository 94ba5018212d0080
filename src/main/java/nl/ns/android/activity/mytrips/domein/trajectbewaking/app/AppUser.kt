/*
 * Tracks the app's push registration against the backend; a backend id counts as present only when
 * non-empty, and it drives whether the registration must be resent.
 */
package nl.ns.android.activity.mytrips.domein.trajectbewaking.app

import java.util.Optional
import nl.ns.android.util.domain.Syncable

data class AppUser(private var registrationId: String?) : Syncable {
    override val isMarkedForDeletion: Boolean
        get() = false

    override var isPending = false
    private var id: String? = null
    var etag: String? = null
    var notifierId: String? = null


    override val backendId: Optional<String>
        get() = if (id.isNullOrEmpty()) Optional.empty() else Optional.ofNullable(id)


    fun needsTokenRefresh(registrationId: String?): Boolean {

        // Without a backend id a refresh is always needed; otherwise it is needed when the stored
        // registration id differs from the given one, with a stored null compared as empty, so
        // stored null against given null still yields true.
        return if (id.isNullOrEmpty()) {
            true
        } else {
            (this.registrationId ?: "") != (registrationId)
        }
    }

    fun setBackendId(backendId: String?) {
        this.id = backendId
    }

    fun setRegistrationId(registrationId: String?) {
        this.registrationId = registrationId
    }
}
