/*
 * Captures two measured placeables, the measure scope, a tab offset and width, and optional
 * paddings, so that the placement step of a tab layout can run later as a function of the
 * placement scope.
 */
package nl.ns.nessie.components.tabs;

import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

public final class TabPlacement implements Function1 {
    public final Placeable firstPlaceable;
    /**
     * Both paddings are boxed so they can be null, and they are passed on to placeContent
     * unchanged.
     */
    public final Integer leftPadding;
    public final MeasureScope measureScope;
    public final Placeable secondPlaceable;
    public final int tabOffset;
    public final int tabWidth;
    public final Integer topPadding;

    public TabPlacement(Placeable firstPlaceable, Placeable secondPlaceable, MeasureScope measureScope, int tabOffset, int tabWidth, Integer leftPadding, Integer topPadding) {
        this.firstPlaceable = firstPlaceable;
        this.secondPlaceable = secondPlaceable;
        this.measureScope = measureScope;
        this.tabOffset = tabOffset;
        this.tabWidth = tabWidth;
        this.leftPadding = leftPadding;
        this.topPadding = topPadding;
    }

    /**
     * Forwards every captured value to the shared placeContent routine; the argument is cast to
     * Placeable.PlacementScope, so passing any other type throws ClassCastException.
     */
    @Override
    public final Object invoke(Object placementScope) {
        return TabKt.Placements.placeContent(this.firstPlaceable, this.secondPlaceable, this.measureScope, this.tabOffset, this.tabWidth, this.leftPadding, this.topPadding, (Placeable.PlacementScope) placementScope);
    }
}
