/*
 * Serializable news item with public fields; the static selected field holds one item shared by
 * every caller.
 */
package nl.ns.commonandroid.storingen;

import java.io.Serializable;

public class Nieuws implements Serializable {

    private static final long serialVersionUID = -6428637930080686732L;

    public String guid;
    public String pubDate;
    public String title;
    public String description;

    public static final String NIEUWS = "nieuws";
    public static Nieuws selected;

    // Removes unwanted "<http...>" text from the description
    public String getDescription() {
        return description.replaceAll("\\<http.*\\>", "");
    }
}
