package nl.ns.nessie.components.chip

/** Variant style for [NesChip] trailing badge. */
public enum class NesChipBadgeVariant {
    /**
     * Listed first; its meaning depends on how the chip resolves it.
     */
    AUTO_DETERMINED,

    DEFAULT,

    IMPORTANT,

    SUBTLE,

    SUBTLE_INVERTED,
}
