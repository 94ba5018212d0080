/*
 * Immutable value holder for four float edges, with getters, field-by-field equality, a matching
 * hash and a readable toString.
 */
package nl.ns.feature.train.details.views.map.stops;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class RectanglePoints {

    private final float left;

    private final float top;

    private final float bottom;

    private final float right;

    /**
     * Arguments go in the order left, top, bottom, right, not left, top, right, bottom, so callers
     * must pass bottom before right.
     */
    public RectanglePoints(float left, float top, float bottom, float right) {
        this.left = left;
        this.top = top;
        this.bottom = bottom;
        this.right = right;
    }

    public final float getBottom() {
        return bottom;
    }

    public final float getLeft() {
        return left;
    }

    public final float getRight() {
        return right;
    }

    public final float getTop() {
        return top;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this != object) {
            if (!(object instanceof RectanglePoints)) {
                return false;
            }

            RectanglePoints rectanglePoints = (RectanglePoints) object;
            // Float.compare is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f.
            // For example, two points that differ only in left = 0.0f versus left = -0.0f are
            // unequal.
            if (Float.compare(left, rectanglePoints.left) != 0) {
                return false;
            }

            if (Float.compare(top, rectanglePoints.top) != 0) {
                return false;
            }

            if (Float.compare(bottom, rectanglePoints.bottom) != 0) {
                return false;
            }

            if (Float.compare(right, rectanglePoints.right) != 0) {
                return false;
            }

        }
        return true;
    }

    @Override
    public int hashCode() {
        // floatToIntBits matches the Float.compare equality used above, so equal objects always
        // hash alike. The multiply-by-31 chain wraps silently on int overflow, and all-zero edges
        // hash to 0.
        return ((Float.floatToIntBits(left) * 31 + Float.floatToIntBits(top)) * 31 + Float.floatToIntBits(bottom)) * 31 + Float.floatToIntBits(right);
    }

    @Override
    @NotNull
    public String toString() {
        return "RectanglePoints(left=" + left + ", top=" + top + ", bottom=" + bottom + ", right=" + right + ")";
    }
}
