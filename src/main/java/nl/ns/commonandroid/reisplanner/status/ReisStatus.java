package nl.ns.commonandroid.reisplanner.status;

/**
 * Actuele status van de reis, ook wel actuele status of kortweg status.
 */
public enum ReisStatus {
    /**
     * Names are matched by enum constant, so renaming one changes what such lookups accept.
     */
    REIS_MOGELIJKHEID_VERVALT,
    EERSTE_REISDEEL_VERVALT,
    VOLGENDE_REISDEEL_VERVALT,
    OVERSTAP_NIET_MOGELIJK,
    REGULIER,
    NIEUW,
    AANGEPAST
}
