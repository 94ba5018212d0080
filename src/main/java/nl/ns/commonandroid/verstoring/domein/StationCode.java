/*
 * Wraps a single station code string, which may be null.
 */
package nl.ns.commonandroid.verstoring.domein;

import com.google.api.client.util.Strings;

public class StationCode implements java.io.Serializable {
    private final String code;

    public StationCode(String code) {
        this.code = code;
    }

    /**
     * Turns a null code into an empty string, so callers need no null check; isEmpty treats null
     * and empty alike.
     */
    public String getCode() {
    	return code == null ? "" : code;
    }

    public boolean isEmpty() {
    	return Strings.isNullOrEmpty(code);
    }
    
    @Override
    public String toString() {
        return "StationCode{" + "code='" + code + '\'' + '}';
    }
}
