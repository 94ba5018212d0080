package nl.ns.android.util.domain

import java.util.Optional

/**
 * State needed to sync a local object with its backend copy.
 */
interface Syncable {

    /**
     * The ID the object has in the backend.
     */
    val backendId: Optional<String>

    /**
     * Whether the object has been marked as 'pending' or not.
     */
    val isPending: Boolean

    /**
     * Whether the object has been marked as 'marked for deletion' or not.
     */
    val isMarkedForDeletion: Boolean
}
