/*
 * Read-only note with a key, text and id; with no setters or value-taking constructor, the fields
 * stay null unless filled by deserialization or reflection.
 */
package nl.ns.android.service.backendapis.reisinfo.domain.journey;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class Note implements Serializable {

    private static final long serialVersionUID = -5541283523892886146L;

    private String key;

    private String text;

    private String id;

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getText() {
        return text;
    }
}
