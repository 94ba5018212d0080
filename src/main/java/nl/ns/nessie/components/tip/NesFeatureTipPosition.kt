/*
 * Lists where a balloon can sit around its anchor. Each entry is paired with an arrow on the side
 * facing the anchor, so TopLeft, above and left of it, gets its arrow at the bottom right.
 */
package nl.ns.nessie.components.tip

/**
 * An enum describing the balloon position.
 *
 * @param arrowPosition The balloon's arrow position.
 */
public enum class NesFeatureTipPosition(internal val arrowPosition: NesFeatureTipArrowPosition) {
    TopLeft(arrowPosition = NesFeatureTipArrowPosition.BottomRight),
    TopCenter(arrowPosition = NesFeatureTipArrowPosition.BottomCenter),
    TopRight(arrowPosition = NesFeatureTipArrowPosition.BottomLeft),
    /**
     * Side positions are centered vertically by the position provider, so their arrow sits on the
     * single facing edge rather than at a corner.
     */
    Left(arrowPosition = NesFeatureTipArrowPosition.Right),
    Right(arrowPosition = NesFeatureTipArrowPosition.Left),
    BottomLeft(arrowPosition = NesFeatureTipArrowPosition.TopRight),
    BottomCenter(arrowPosition = NesFeatureTipArrowPosition.TopCenter),
    BottomRight(arrowPosition = NesFeatureTipArrowPosition.TopLeft);
}
