/*
 * Note categories keyed by a text code. fromCode matches ignoring case and returns UNKNOWN for
 * null or unknown codes: "ticket" gives TICKET, and "other" gives UNKNOWN.
 */
package nl.ns.android.service.backendapis.reisinfo.domain;

public enum NoteType {
    UNKNOWN("UNKNOWN"),
    ATTRIBUTE("ATTRIBUTE"),
    INFOTEXT("INFOTEXT"),
    REALTIME("REALTIME"),
    HINT("HINT"),
    TICKET("TICKET");

    private final String code;

    NoteType(String code) {

        this.code = code;
    }

    public static NoteType fromCode(final String code) {
        for (NoteType item : values()) {
            if (item.code.equalsIgnoreCase(code)) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
