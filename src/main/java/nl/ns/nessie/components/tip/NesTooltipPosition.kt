package nl.ns.nessie.components.tip

/** Provides easy way to configure the position of a Tooltip. */
public enum class NesTooltipPosition {

    /** Position a Tooltip aligned to the left side of the container. */
    Left,

    /** Position a Tooltip aligned to the center of the container. */
    Center,

    /** Position a Tooltip aligned to the right side of the container. */
    Right
}
