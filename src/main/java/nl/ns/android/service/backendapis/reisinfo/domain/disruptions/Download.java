/*
 * Immutable, serializable title and URL pair; DisruptionConverter builds one for each download or
 * link of a calamity, and a BodyItem holds the list.
 */
package nl.ns.android.service.backendapis.reisinfo.domain.disruptions;

import java.io.Serializable;

/**
 * A file or link of a legacy priority message, opened by its URL.
 */
public class Download implements Serializable {

    private final String titel;
    private final String url;

    public Download(String titel, String url) {
        this.titel = titel;
        this.url = url;
    }

    public String getTitel() {
        return titel;
    }

    public String getUrl() {
        return url;
    }
}
