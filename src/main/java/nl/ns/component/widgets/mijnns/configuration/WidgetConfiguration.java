/*
 * Holds one widget's placement as a type, a correlation id and a mutable index, serialized with
 * Gson under the keys cardType, correlationId and index. Two configurations are equal only when
 * all three values match.
 */
package nl.ns.component.widgets.mijnns.configuration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public final class WidgetConfiguration {

    /**
     * Stored under the JSON key cardType, not widgetType.
     */
    @SerializedName("cardType")
    private final WidgetType widgetType;

    @SerializedName("correlationId")
    private final String correlationId;

    @SerializedName("index")
    private int index;

    /**
     * Construct the configuration from a widget type, tracking identification and index.
     * @param widgetType the widget type
     * @param correlationId the identification
     * @param index the index
     */
    public WidgetConfiguration(@NonNull WidgetType widgetType, @NonNull String correlationId, int index) {
        this.widgetType = widgetType;
        this.correlationId = correlationId;
        this.index = index;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof WidgetConfiguration)) {
            return false;
        }

        WidgetConfiguration otherConfiguration = (WidgetConfiguration) obj;

        // widgetType is compared by reference. The other configuration's correlationId is the
        // receiver of equals, so it must not be null.
        return otherConfiguration.index == this.index &&
               otherConfiguration.widgetType == this.widgetType &&
               otherConfiguration.correlationId.equals(this.correlationId);
    }

    @NonNull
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

    /**
     * After setIndex a configuration no longer equals a copy that kept the old index.
     */
    public void setIndex(int index) {
        this.index = index;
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
