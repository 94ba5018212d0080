/*
 * Turns an autocomplete place into a display name and a details line. The Context overload of
 * format picks one of four layouts, depending on whether the place is a my-location whose name
 * matches its my-location name, is a POI, or has a full postal code as its my-location name.
 * Addresses are split at the first comma into name and details. Other types pair their name with a
 * localized type label or stop-type text. The context-free overload always throws.
 */
package nl.ns.android.util.formatter;

import android.content.Context;

import nl.ns.android.activity.autosuggest.util.IsPostalCodeValid;
import nl.ns.android.commonandroid.util.functional.Tuple;
import nl.ns.component.common.legacy.ui.location.TypeResources;
import nl.ns.lib.autosuggest.Identifier;
import nl.ns.lib.places.data.model.autocomplete.AutoCompleteLocation;
import nl.ns.lib.places.model.PlaceType;

public class AutoSuggestLocationNameFormatter implements Formatter<AutoCompleteLocation, AutoSuggestLocationNameFormatter.FormattingResult>
{
	/**
	 * Used both to split addresses and to strip separators from postcodes.
	 */
	private static final String SEPARATOR = ",";

	private final StopTypeMapper stopTypeMapper = new StopTypeMapper();

	/**
	 * For addresses the details are the text after the first comma. The listed types get their
	 * TypeResources label, and any other type gets a fixed station label.
	 */
	private String getDetails(final Context context, final AutoCompleteLocation location)
	{
		switch(location.getType())
		{
			case ADDRESS:
				return splitAddress(location).getValue2();
			case OV_FIETS:
			case GREENWHEELS:
			case Q_PARK:
			case STATIONS_TAXI:
			case STATION:
			case POI:
			case STOP:
				return context.getString(TypeResources.fromType(location.getType()).getTextResource());
			default:
				return context.getString(nl.ns.framework.localization.content.legacy.R.string.station_ns);
		}
	}

	private String getName(final AutoCompleteLocation location)
	{
		switch(location.getType())
		{
			case ADDRESS:
				return splitAddress(location).getValue1();
			default:
				return location.getName();
		}
	}

	/**
	 * Removes every comma-plus-space pair and trims the ends, so "ab, cd " becomes "abcd".
	 */
	private String getPostcode(final AutoCompleteLocation location)
	{
		return location.getMyLocationName()
				.replace(SEPARATOR + " ", "")
				.trim();
	}

	private boolean isMijnLocatieZonderNaam(final AutoCompleteLocation location)
	{
		return location.isMyLocation() && location.getName().equalsIgnoreCase(location.getMyLocationName());
	}

	/**
	 * Together with isMijnLocatieZonderNaam, this routes a place to the first branch of format. It
	 * is true for places that are not a my-location, whose my-location name is not a full postal
	 * code, and that are not a POI.
	 */
	private boolean noSpecificNameAndDetails(final AutoCompleteLocation location)
	{
		return !location.isMyLocation() && !IsPostalCodeValid.isOnlyFullPostalCode(location.getMyLocationName()) && PlaceType.POI != location.getType();
	}

	/**
	 * For "Street 1, City" this gives "Street 1" and "City". With no comma, the untrimmed whole
	 * name is the first part and the second part is empty.
	 */
	private Tuple<String, String> splitAddress(final AutoCompleteLocation location)
	{
		final String firstPart;
		final String secondPart;

		final String fullAddress = location.getName();
		final int position = fullAddress.indexOf(SEPARATOR);
		if(position != -1)
		{
			firstPart = fullAddress.substring(0, position).trim();

			final int secondPartBeginPosition = position + 1;
			// A trailing comma makes the begin index equal to the length, which yields an empty
			// second part.
			if(secondPartBeginPosition <= fullAddress.length())
			{
				secondPart = fullAddress.substring(secondPartBeginPosition, fullAddress.length()).trim();
			}
			else
			{
				secondPart = "";
			}
		}
		else
		{
			firstPart = location.getName();
			secondPart = "";
		}

		return new Tuple<>(firstPart, secondPart);
	}

	@Override
	public FormattingResult format(final AutoCompleteLocation location)
	{
		// String resources need a Context, so callers must use the two-argument overload.
		throw new RuntimeException("Not implemented, use format with context object.");
	}

	@Override
	public FormattingResult format(final Context context, final AutoCompleteLocation location)
	{
		final String name;
		final String details;
		FormattingResult formattingResult;

		if(isMijnLocatieZonderNaam(location) || noSpecificNameAndDetails(location))
		{
			// An OV_FIETS identifier takes precedence over both stop type and place type.
			if(location.getIdentifiers().contains(Identifier.OV_FIETS.getCode()))
			{
				formattingResult = new FormattingResult("OV-fiets", location.getDescription());
			}
			else if(!location.getStopType().isEmpty())
			{
				// A non-empty stop type replaces the generic type label with the StopTypeMapper
				// text.
				name = getName(location);
				details = stopTypeMapper.map(context, location.getStopType());

				formattingResult = new FormattingResult(name, details);
			}
			else
			{
				name = getName(location);
				details = getDetails(context, location);

				formattingResult = new FormattingResult(name, details);
			}
		}
		else if(PlaceType.POI == location.getType())
		{
			// Reached for a POI unless it is a my-location whose name matches its my-location
			// name.
			formattingResult = new FormattingResult(location.getMyLocationName(), location.getDescription());
		}
		else if(IsPostalCodeValid.isOnlyFullPostalCode(location.getMyLocationName()))
		{
			// Reached for non-POI places whose my-location name is a full postal code, unless they
			// are my-locations whose name matches that my-location name.
			name = getPostcode(location);
			details = location.getStreet() + ", " + location.getCity();

			formattingResult = new FormattingResult(name, details);
		}
		else
		{
			// The remaining case is a non-POI my-location with its own, differing my-location
			// name. That name leads, and the place name (for an address, the part before the
			// comma) follows.
			name = location.getMyLocationName();
			details = getName(location);

			formattingResult = new FormattingResult(name, details);
		}

		return formattingResult;
	}

	public static class FormattingResult
	{
		private final String name;
		private final String details;

		public FormattingResult(final String name, final String details)
		{
			this.name = name;
			this.details = details;
		}

		public String getDetails()
		{
			return details;
		}

		public String getName()
		{
			return name;
		}
	}
}
