/*
 * Immutable, serializable value holding a button's label, URL and target type; DisruptionConverter
 * builds one for each calamity button, and Melding carries the list.
 */
package nl.ns.android.service.backendapis.reisinfo.domain.disruptions;

import java.io.Serializable;

/**
 * An action button of a legacy priority message: an in-app screen by its type, or the URL for
 * any other type.
 */
public class Button implements Serializable {

    /**
     * extern is also the type given to a source button that has no type at all.
     */
    public enum ButtonType {
        planner,
        storingen,
        werkzaamheden,
        extern
    }

    private final String titel;
    private final String url;
    private final ButtonType type;

    public Button(String titel, String url, ButtonType type) {
        this.titel = titel;
        this.url = url;
        this.type = type;
    }

    public String getTitel() {
        return titel;
    }

    public String getUrl() {
        return url;
    }

    public ButtonType getType() {
        return type;
    }
}
