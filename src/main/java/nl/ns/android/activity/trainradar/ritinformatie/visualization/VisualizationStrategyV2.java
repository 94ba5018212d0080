/*
 * Defines the single drawing call that a journey timeline strategy implements.
 */
package nl.ns.android.activity.trainradar.ritinformatie.visualization;

import android.content.Context;
import android.graphics.Canvas;

public interface VisualizationStrategyV2 {
    void draw(Context context, Canvas g2d);
}
