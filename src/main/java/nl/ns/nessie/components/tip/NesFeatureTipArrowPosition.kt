/*
 * Lists the eight places a feature tip's arrow can sit on its balloon.
 */
package nl.ns.nessie.components.tip

public enum class NesFeatureTipArrowPosition {
    TopLeft,
    TopCenter,
    TopRight,
    Left,
    Right,
    BottomLeft,
    BottomCenter,
    BottomRight,
}
