/*
 * Serializable holder for the route of a Product: origin, destination and a via point. Each is
 * kept as a name alongside a separate code. No field is checked or derived, so each getter returns
 * exactly what its setter stored, null included.
 */
package nl.ns.android.domein.zakelijk.contact;

import java.io.Serializable;

public class ProductRoute implements Serializable {

    private static final long serialVersionUID = -9186092814511612499L;
    /**
     * Each location has a name field and a matching code field, which are set independently.
     */
    private String destination;
    private String destinationCode;
    private String origin;
    private String originCode;
    private String via;
    private String viaCode;

    public String getDestination() {
        return destination;
    }

    public String getDestinationCode() {
        return destinationCode;
    }

    public String getOrigin() {
        return origin;
    }

    public String getOriginCode() {
        return originCode;
    }

    public String getVia() {
        return via;
    }

    public String getViaCode() {
        return viaCode;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setDestinationCode(String destinationCode) {
        this.destinationCode = destinationCode;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setOriginCode(String originCode) {
        this.originCode = originCode;
    }

    public void setVia(String via) {
        this.via = via;
    }

    public void setViaCode(String viaCode) {
        this.viaCode = viaCode;
    }
}
