/*
 * A message attached to a departure, with a display style. No member of the class changes style,
 * which starts as INFO.
 */
package nl.ns.android.service.backendapis.reisinfo.domain.departures;

import java.io.Serializable;

@SuppressWarnings("UnusedDeclaration") public class Message implements Serializable {

    private static final long serialVersionUID = 4659640334565292203L;

    public enum Style {
        INFO, WARNING
    }

    private String message;

    private Style style = Style.INFO;

    public String getMessage() {
        return message;
    }

    public Style getStyle() {
        return style;
    }

}
