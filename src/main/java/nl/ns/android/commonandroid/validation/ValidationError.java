/*
 * Wraps an integer resource id that describes a validation failure; instances come only from
 * forResourceId, and toString prints the id.
 */
package nl.ns.android.commonandroid.validation;

@SuppressWarnings("WeakerAccess")
public final class ValidationError {
    private final int resourceId;

    private ValidationError(int resourceId) {
        this.resourceId = resourceId;
    }

    public static ValidationError forResourceId(int resourceId) {
        return new ValidationError(resourceId);
    }

    public int getResourceId() {
        return resourceId;
    }

    @Override
    public String toString() {
        return "ValidationError{" +
                "resourceId=" + resourceId +
                '}';
    }
}
