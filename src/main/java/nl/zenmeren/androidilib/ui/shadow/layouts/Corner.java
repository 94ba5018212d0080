/*
 * Describes the four corners of a rectangular view for drawing shadows. For each corner,
 * createBounds returns a square of side 2·shadowHeight centered on that corner point.
 * createGradient returns a clamped radial gradient centered on the same point. The angle is the
 * start angle the layouts pass to drawArc for a 90-degree sweep, which selects the quadrant that
 * lies outside the view.
 */
package nl.zenmeren.androidilib.ui.shadow.layouts;

import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

public enum Corner
{
    TOP_RIGHT(270)
            {
                @Override
                RectF createBounds(int width, int height, int shadowHeight)
                {
                    // Centered on (width, 0): with width 100 and shadowHeight 6, this is (94, −6,
                    // 106, 6).
                    return new RectF(
                            width - shadowHeight,
                            -1 * shadowHeight,
                            width + shadowHeight,
                            shadowHeight);
                }

                @Override
                RadialGradient createGradient(int width, int height, int shadowHeight, int[] gradientColors)
                {
                    // A radius of 2·shadowHeight with stops 0 and .5 completes the color change at
                    // shadowHeight, the arc's radius, and CLAMP keeps the last color beyond that
                    // distance.
                    return new RadialGradient(width, 0, 2 * shadowHeight, gradientColors, new float[]{0f, .5f}, Shader.TileMode.CLAMP);
                }
            },
    /**
     * Start angle 0 is the positive x axis, and because y points down, a sweep to 90 covers the
     * quadrant below and to the right of the corner.
     */
    BOTTOM_RIGHT(0)
            {
                @Override
                RectF createBounds(int width, int height, int shadowHeight)
                {
                    // Width 100, height 50 and shadowHeight 6 give (94, 44, 106, 56), centered on
                    // (100, 50).
                    return new RectF(
                            width - shadowHeight,
                            height - shadowHeight,
                            width + shadowHeight,
                            height + shadowHeight);
                }

                @Override
                RadialGradient createGradient(int width, int height, int shadowHeight, int[] gradientColors)
                {
                    return new RadialGradient(width, height, 2 * shadowHeight, gradientColors, new float[]{0f, .5f}, Shader.TileMode.CLAMP);
                }
            },
    BOTTOM_LEFT(90)
            {
                @Override
                RectF createBounds(int width, int height, int shadowHeight)
                {
                    return new RectF(
                            0 - shadowHeight,
                            height - shadowHeight,
                            shadowHeight,
                            height + shadowHeight);
                }

                @Override
                RadialGradient createGradient(int width, int height, int shadowHeight, int[] gradientColors)
                {
                    return new RadialGradient(0, height, 2 * shadowHeight, gradientColors, new float[]{0, .5f}, Shader.TileMode.CLAMP);
                }
            },
    TOP_LEFT(180)
            {
                @Override
                RectF createBounds(int width, int height, int shadowHeight)
                {
                    return new RectF(
                            0 - shadowHeight,
                            0 - shadowHeight,
                            shadowHeight,
                            shadowHeight);
                }

                @Override
                RadialGradient createGradient(int width, int height, int shadowHeight, int[] gradientColors)
                {
                    return new RadialGradient(0, 0, 2 * shadowHeight, gradientColors, new float[]{0, .5f}, Shader.TileMode.CLAMP);
                }
            };

    /**
     * Start angle in degrees, measured clockwise from the positive x axis, as Canvas.drawArc
     * measures it.
     */
    final int angle;

    Corner(int angle)
    {
        this.angle = angle;
    }

    abstract RectF createBounds(int width, int height, int shadowHeight);

    abstract RadialGradient createGradient(int width, int height, int shadowHeight, int[] gradientColors);
}
