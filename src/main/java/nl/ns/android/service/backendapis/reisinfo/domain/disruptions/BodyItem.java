/*
 * An immutable block of a priority message, with every field fixed in the constructor. A null
 * downloads list is replaced by an empty one. So getDownloads never returns null, and
 * getLastDownload only has to check for an empty list.
 */
package nl.ns.android.service.backendapis.reisinfo.domain.disruptions;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * A block of a legacy priority message: a text (content) or a list of downloads or links.
 */
public class BodyItem implements Serializable {

    private final String titel;
    private final String content;
    private final List<Download> downloads;
    private final boolean linkLijst;

    public BodyItem(String titel, String content, List<Download> downloads, boolean linkLijst) {
        this.titel = titel;
        this.content = content;
        // The empty list cannot be modified; a list that is passed in is stored as is, not copied.
        this.downloads = downloads == null ? Collections.<Download>emptyList() : downloads;
        this.linkLijst = linkLijst;
    }

    public String getTitel() {
        return titel;
    }

    public String getContent() {
        return content;
    }

    public List<Download> getDownloads() {
        return downloads;
    }

    public boolean isLinkLijst() {
        return linkLijst;
    }

    public Download getLastDownload() {
        return downloads.isEmpty() ? null : downloads.get(downloads.size() - 1);
    }
}
