package nl.ns.commonandroid.domain.generic;

/**
 * Holds only a resource status and has no setter, so it is filled in by deserialization.
 */
public class Meta {

    private ResourceStatus resourceStatus;

    public ResourceStatus getResourceStatus() {
        return resourceStatus;
    }

}
