/*
 * Gson deserializer that reads a JSON string in dd-MM-yyyy form into a Date. JSON null and text
 * that fails to parse both give null instead of an error.
 */
package nl.ns.android.service;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateDeserializer implements JsonDeserializer<Date>
{
	@Override
	public Date deserialize(final JsonElement jsonElement, final Type type, final JsonDeserializationContext jsonDeserializationContext) throws JsonParseException
	{
		if(jsonElement.isJsonNull())
		{
			return null;
		}

		// A new formatter is made on each call because SimpleDateFormat is not thread-safe. It
		// uses the default time zone.
		final DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");

		try
		{
			return dateFormat.parse(jsonElement.getAsString());
		}
		catch(ParseException ignore)
		{
			return null;
		}
	}
}
