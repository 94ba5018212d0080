package nl.ns.android.util.domain;

import java.util.Optional;

/**
 * State needed to sync a local object with its backend copy.
 */
public interface Syncable {

    /**
     * @return The ID the object has in the backend.
     */
    Optional<String> getBackendId();

    /**
     * @return Whether the object has been marked as 'pending' or not.
     */
    boolean isPending();

    /**
     * @return Whether the object has been marked as 'marked for deletion' or not.
     */
    boolean isMarkedForDeletion();
}
