/*
 * Immutable event that carries one URL string, set once at construction.
 */
package nl.ns.android.activity.service;

public class WebViewUrlClickedEvent {
    private final String url;

    public WebViewUrlClickedEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
