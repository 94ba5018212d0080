package nl.ns.android.util.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import hirondelle.date4j.DateTime;

import java.io.IOException;

import nl.ns.component.common.legacy.ui.util.StringUtil;
import nl.ns.component.common.legacy.ui.util.datetime.Iso8601Converter;

public class DateTimeUtcTypeAdapter extends TypeAdapter<DateTime> {
    
    public DateTime read(JsonReader jsonReader) throws IOException {
        // Expects a string token; a null token or an empty string reads as null.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        String dateString = jsonReader.nextString();
        // The value is read as UTC and converted to local time.
        return StringUtil.isNullOrEmpty(dateString) ? null : Iso8601Converter.fromUtcToLocalDateTime(dateString);
    }

    @Override
    public void write(JsonWriter jsonWriter, DateTime dateTime) throws IOException {
        if (dateTime == null) {
            jsonWriter.value("");
        } else {
            if (dateTime.hasHourMinuteSecond()) {
                // The local time is converted to UTC, as read expects, e.g. 2020-01-02T03:04:05Z.
                jsonWriter.value(Iso8601Converter.toUtcString(dateTime));
            } else {
                jsonWriter.value(dateTime.format("YYYY-MM-DD"));
            }
        }

    }
}
