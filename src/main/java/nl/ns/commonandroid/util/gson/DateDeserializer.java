/*
 * Gson deserializer that reads day-month-year text with dashes into a Date in the default time
 * zone, returning null for JSON null or for text that fails to parse.
 */
package nl.ns.commonandroid.util.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateDeserializer implements JsonDeserializer<Date> {
    @Override
    public Date deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        if(jsonElement.isJsonNull()){
            return null;
        }

        // Each call builds its own format, because a SimpleDateFormat keeps mutable parsing state.
        DateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
        try {
            // parse reads from the start and may stop before the end, so trailing text such as a
            // time part is ignored; the default lenient mode also rolls over out-of-range days or
            // months.
            return simpleDateFormat.parse(jsonElement.getAsString());
        } catch (ParseException e) {
            return null;
        }

    }
}
