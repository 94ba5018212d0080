/*
 * Declares an empty serializable type with a fixed serialVersionUID and no data of its own.
 */
package nl.ns.android.activity.stations.domein;

import java.io.Serializable;

public class Links implements Serializable {
    private static final long serialVersionUID = -2427160518346199905L;
}
