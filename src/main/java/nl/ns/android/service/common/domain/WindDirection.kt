/*
 * Sixteen directions spaced 22.5 degrees apart, from Z at 0 to ZZO at 337.5.
 */
package nl.ns.android.service.common.domain

enum class WindDirection(val bearing: Float) {
    Z(bearing = 0f),
    ZZW(bearing = 22.5f),
    ZW(bearing = 45f),
    WZW(bearing = 67.5f),
    W(bearing = 90f),
    WNW(bearing = 112.5f),
    NW(bearing = 135f),
    NNW(bearing = 157.5f),
    /**
     * N sits at 180, opposite Z.
     */
    N(bearing = 180f),
    NNO(bearing = 202.5f),
    NO(bearing = 225f),
    ONO(bearing = 247.5f),
    O(bearing = 270f),
    OZO(bearing = 292.5f),
    ZO(bearing = 315f),
    ZZO(bearing = 337.5f);
}
