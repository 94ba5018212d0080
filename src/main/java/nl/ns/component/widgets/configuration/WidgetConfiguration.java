/*
 * Describes one configured widget: its type, a correlation id and its position. Gson reads and
 * writes these fields under the names cardType, correlationId and index. Only the index can change
 * after construction.
 */
package nl.ns.component.widgets.configuration;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import nl.ns.lib.widgets.domain.WidgetType;

public final class WidgetConfiguration {

    @SerializedName("cardType")
    private final WidgetType widgetType;
    @SerializedName("correlationId")
    private final String correlationId;
    @SerializedName("index")
    private int index;

    public WidgetConfiguration(final WidgetType widgetType, final String correlationId, final int index) {
        this.widgetType = widgetType;
        this.correlationId = correlationId;
        this.index = index;
    }

    /**
     * Equal only when index, type (compared by reference) and correlation id all match. So after
     * setIndex, the same widget no longer equals a copy that keeps the old index. A null argument
     * fails the instanceof test and returns false.
     */
    @Override
    public boolean equals(@Nullable final Object obj) {
        if (!(obj instanceof WidgetConfiguration)) {
            return false;
        }

        final WidgetConfiguration widgetConfiguration = (WidgetConfiguration) obj;

        return widgetConfiguration.index == index &&
               widgetConfiguration.widgetType == widgetType &&
               widgetConfiguration.correlationId.equals(correlationId);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(final int index) {
        this.index = index;
    }

    public String getCorrelationId() {
        return correlationId;
    }

    @Nullable
    public WidgetType getWidgetType() {
        return widgetType;
    }

    @Override
    public String toString() {
        return "WidgetConfiguration{" +
                "widgetType=" + widgetType +
                ", correlationId='" + correlationId + '\'' +
                ", index=" + index +
                '}';
    }
}
