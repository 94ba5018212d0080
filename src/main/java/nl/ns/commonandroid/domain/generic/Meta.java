/*
 * Serializable holder of one ResourceStatus, with a getter but no setter.
 */
package nl.ns.commonandroid.domain.generic;

import java.io.Serializable;

public class Meta implements Serializable {

    private ResourceStatus resourceStatus;

    public ResourceStatus getResourceStatus() {
        return resourceStatus;
    }

}
