package nl.ns.commonandroid.validation;

/**
 * Simple error which points to an error(string) resource.
 */
public final class ValidationError {

    /**
     * A string resource id, resolved by the caller against its own resources.
     */
    private final int resourceId;

    private ValidationError(int resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * Error for a string resource
     *
     * @param resourceId resource id
     * @return the error
     */
    public static ValidationError forResourceId(int resourceId) {
        return new ValidationError(resourceId);
    }

    /**
     * Get the resourceId for this string.
     *
     * @return the resourceId for this error
     */
    public int getResourceId() {
        return resourceId;
    }

    @Override
    public String toString() {
        return "ValidationError{" + "resourceId=" + resourceId + '}';
    }
}
