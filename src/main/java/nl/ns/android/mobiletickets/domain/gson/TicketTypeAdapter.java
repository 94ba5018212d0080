/*
 * Gson adapter that writes a TicketType as its code string and reads it back through
 * TicketType.fromCode.
 */
package nl.ns.android.mobiletickets.domain.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import nl.ns.android.mobiletickets.domain.TicketType;

public class TicketTypeAdapter implements JsonDeserializer<TicketType>, JsonSerializer<TicketType> {

	@Override
	public TicketType deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
		// Matching ignores case, and any unrecognised string becomes UNKNOWN instead of failing,
		// so "MobileTicket" and "MOBILETICKET" both read as MOBILE_TICKET.
		return TicketType.fromCode(json.getAsString());
	}

	@Override
	public JsonElement serialize(final TicketType src, final Type typeOfSrc, final JsonSerializationContext context) {
		return new JsonPrimitive(src.getCode());
	}
}
