package nl.ns.android.domein.zakelijk.claim;

/**
 * Correction types (GCO / GCI).
 *
 */
public enum CorrectionType {
    /**
     * Only the two constants are defined; adding one affects every switch over this type.
     */
    GCO,
    GCI
}
