/*
 * Holds one stored widget entry: its type, a correlation id used to find it again, and its list
 * position, all serialized to JSON by Gson.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.dynamic;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public final class WidgetConfiguration {
    @Nullable
    @SerializedName("cardType")
    private final WidgetType widgetType;

    @Nullable
    @SerializedName("correlationId")
    private final String correlationId;

    /**
     * Not final because the repository rewrites it to the entry's list position on every save.
     */
    @SerializedName("index")
    private int index;

    public WidgetConfiguration(@Nullable final WidgetType widgetType, @Nullable final String correlationId, final int index) {
        this.widgetType = widgetType;
        this.correlationId = correlationId;
        this.index = index;
    }

    @Override
    public boolean equals(@Nullable final Object obj) {
        if (!(obj instanceof WidgetConfiguration)) {
            return false;
        }

        final WidgetConfiguration card = (WidgetConfiguration) obj;
        // Equal only when position, type constant and correlation id all match, so the same widget
        // at another index is a different entry.
        return card.index == index && card.widgetType == widgetType && card.correlationId.equals(correlationId);
    }

    @Nullable
    public String getCorrelationId() {
        return correlationId;
    }

    public int getIndex() {
        return index;
    }

    @Nullable
    public WidgetType getWidgetType() {
        return widgetType;
    }

    public void setIndex(final int index) {
        this.index = index;
    }
}
