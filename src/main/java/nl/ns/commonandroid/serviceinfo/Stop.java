package nl.ns.commonandroid.serviceinfo;

import android.annotation.SuppressLint;

import hirondelle.date4j.DateTime;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import nl.ns.commonandroid.util.Optional;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

public class Stop implements Serializable {

	private static final String TAG = "Stop";

	public static enum Part {
		FIRST, SECOND
	}

	public enum StopType {

		/**
		 * REGULAR has an empty code, so an empty type attribute matches it; any other unknown or
		 * null code also ends at REGULAR.
		 */
		REGULAR(""), CANCELLED("CANCELLED_STOP"), DIVERTED("DIVERTED_STOP");

		private final String code;

		StopType(final String code) {
			this.code = code;
		}

		public static StopType fromCode(String code) {
			for (StopType stopType : StopType.values()) {
	            if (stopType.code.equalsIgnoreCase(code)) {
	                return stopType;
	            }
	        }
	        return REGULAR;
        }
	}

	private static final long serialVersionUID = -3914448481782072424L;

	/**
	 * Converteert een string representatie in het xs-dateTime formaat naar een {@link DateTime}.
	 *
	 * @param datetime
	 *            een string in het xs-dateTime formaat.
	 * @return transformatie naar een {@link DateTime} ({@link Optional#absent()} indien de transformatie niet werkt).
	 */
	private static Optional<DateTime> convertToDateTime(final String datetime) {
		// Pattern Z expects offsets like +0100; an offset with a colon fails to parse here and
		// yields absent.
		DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
		try {
			Date date = simpleDateFormat.parse(datetime);
			return Optional.of(DateTime.forInstant(date.getTime(), TimeZone.getDefault()));
		} catch (ParseException e) {
			return Optional.absent();
		}
	}

	@Element(name = "StopCode")
	private String stopCode;

	@Element(name = "StopServiceCode", required = false)
	private String stopServiceCode;

	@Attribute(name = "StopType", required = false)
	private String stopType;

	@Element(name = "Arrival", required = false)
	private String arrival;

	/**
	 * Parsed lazily from arrival and then cached; setArrivalDate can preset it and wins over the
	 * string.
	 */
	private Date arrivalDate;

	/**
	 * Een relatieve tijd ten opzichte van arrivalDate. Ik neem aan dat we uitsluitend alleen een padding met 0 voor minuten gebruiken.
	 * Dus PT05M voor 5 minuten en PT10M voor 10 minuten.
	 */
	@Element(name = "ArrivalTimeDelay", required = false)
	private String arrivalTimeDelay;

	@Element(name = "Departure", required = false)
	private String departure;

	@Element(name = "DeparturePlatform", required = false)
	private String departurePlatform;

	private Date departureDate;

	/**
	 * Zie ook {@link #arrivalTimeDelay}.
	 */
	@Element(name = "DepartureTimeDelay", required = false)
	private String departureTimeDelay;

	@Element(required = false)
	private Integer prognose;

	private Part part = Part.FIRST;

	private boolean splitted = false;

	private boolean splitPoint = false;

	private boolean merged = false;

	public Stop() {
		super();
	}

	private StopType getStopType() {
	    return StopType.fromCode(stopType);
	}

	/**
	 * Geeft de werkelijke aankomsttijd: de geplande aankomsttijd plus de vertraging.
	 *
	 * @return de werkelijke aankomsttijd
	 */
	public Date getActualArrival() {
		int delayInMinutes = getArrivalTimeDelay();
		// The delay in minutes becomes milliseconds: 5 minutes adds 300000 ms. getArrival must be
		// non-null or this throws.
		return new Date(getArrival().getTime() + delayInMinutes * 60 * 1000);
	}

	/**
	 * Geeft de werkelijke vertrektijd: de geplande vertrektijd plus de vertraging.
	 *
	 * @return de werkelijke vertrektijd
	 */
	public Date getActualDeparture() {
		int delayInMinutes = getDepartureTimeDelay();
		return new Date(getDeparture().getTime() + delayInMinutes * 60 * 1000);
	}

	public Date getArrival() {
		if (arrivalDate == null && arrival != null) {
			// A parse failure stores the current time, not null, so the cached value then looks
			// valid.
			arrivalDate = converteerXsDateTime(arrival);
		}
		return arrivalDate;
	}

	public Optional<DateTime> getArrivalDateTime() {
		if (arrivalDate != null) {
			// A cached or preset date is used first, so it wins over the raw string.
			return Optional.of(DateTime.forInstant(arrivalDate.getTime(), TimeZone.getDefault()));
		} else if (arrival != null) {
			return convertToDateTime(arrival);
		} else {
			return Optional.absent();
		}
	}

	public Optional<Date> getArrivalTimeActualIfExistsOtherwisePlanned() {
		// The actual time is never null when an arrival exists, so this effectively means "has
		// arrival".
		if (hasArrival() && getActualArrival() != null) {
			return Optional.of(getActualArrival());
		} else if (getArrival() != null) {
			return Optional.of(getArrival());
		}
		return Optional.absent();
	}

	/**
	 * Alleen de minuten worden geretourneerd.
	 */
	public int getArrivalTimeDelay() {
		// "PT05M" becomes "05", parsed as 5; values with other units such as hours throw
		// NumberFormatException.
		return arrivalTimeDelay != null ? Integer.parseInt(arrivalTimeDelay.replace("PT", "").replace("M", "")) : 0;
	}

	public Date getDeparture() {
		if (departureDate == null && departure != null) {
			departureDate = converteerXsDateTime(departure);
		}
		return departureDate;
	}

	public Optional<DateTime> getDepartureDateTime() {
		if (departureDate != null) {
			return Optional.of(DateTime.forInstant(departureDate.getTime(), TimeZone.getDefault()));
		} else if (departure != null) {
			return convertToDateTime(departure);
		} else {
			return Optional.absent();
		}
	}

	public String getDeparturePlatform() {
		return departurePlatform;
	}

	public Optional<Date> getDepartureTimeActualIfExistsOtherwisePlanned() {
		if (hasDeparture() && getActualDeparture() != null) {
			return Optional.of(getActualDeparture());
		} else if (getDeparture() != null) {
			return Optional.of(getDeparture());
		}
		return Optional.absent();
	}

	public int getDepartureTimeDelay() {
		// Same parsing as the arrival delay; 0 when no delay is given.
		return departureTimeDelay != null ? Integer.parseInt(departureTimeDelay.replace("PT", "").replace("M", "")) : 0;
	}

	public Part getPart() {
		return part;
	}

	public Integer getPrognose() {
		return prognose;
	}

	public String getStopCode() {
		return stopCode;
	}

	public String getStopServiceCode() {
		return stopServiceCode;
	}

	public String getStopTypeAsString() {
		return stopType;
	}

	public boolean hasArrival() {
		return arrival != null;
	}

	public boolean hasArrivalTimeDelay() {
		return arrivalTimeDelay != null;
	}

	public boolean hasDeparture() {
		return departure != null;
	}

	public boolean hasDepartureTimeDelay() {
		return departureTimeDelay != null;
	}

	public boolean isCancelled() {
		return StopType.CANCELLED == getStopType();
	}

    public boolean isDiverted() {
        return StopType.DIVERTED == getStopType();
    }

	@Deprecated
	public boolean isGeweest() {
		Date now = new Date();
		// Prefers departure; arrival counts only for stops without a departure.
		return hasDeparture() && getActualDeparture().before(now)
                || !hasDeparture() && hasArrival() && getActualArrival().before(now);
    }

	public boolean isMerged() {
		return merged;
	}

	public boolean isPassed(Date referenceDate) {
		// ArrivalDate is null bij de eerste stop
		Optional<Date> arrivalDate = getArrivalTimeActualIfExistsOtherwisePlanned();
		// Arrival is checked first, so a stop counts as passed once its arrival time has gone,
		// even if departure is later.
		if (arrivalDate.isPresent()) {
			return arrivalDate.get().before(referenceDate);
		}
		Optional<Date> departureTime = getDepartureTimeActualIfExistsOtherwisePlanned();
		if (departureTime.isPresent()) {
			return departureTime.get().before(referenceDate);
		}
		// A stop without any time is never treated as passed.
		return false;
	}

	public boolean isSplitPoint() {
		return splitPoint;
	}

	public boolean isSplitted() {
		return splitted;
	}

	/**
	 * Maakt per aanroep een eigen SimpleDateFormat aan, omdat deze niet thread safe is.
	 *
	 * @param datetime
	 *            een string in het xs-dateTime formaat.
	 * @return aangemaakte datum, of de huidige datum indien het parsen mislukt.
	 */
	@SuppressLint("SimpleDateFormat")
	private static Date converteerXsDateTime(String datetime) {
		// Defaults to now, so an unparseable string returns the current time instead of failing.
		Date result = new Date();
		DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
		try {
			result = simpleDateFormat.parse(datetime);
		} catch (ParseException e) {
            // Bewust leeggelaten.
		}
		return result;
	}

	public void setArrival(String arrival) {
		this.arrival = arrival;
	}

	public void setArrivalDate(Date arrivalDate) {
		this.arrivalDate = arrivalDate;
	}

	/**
	 * @param arrivalTimeDelay
	 *            een waarde die beginnend met PT en eindigt met de suffix M wordt geinterpreteerd als het aantal minuten vertraging. Dit
	 *            neemt aan dat we uitsluitend alleen een padding met 0 voor minuten gebruiken. Dus PT05M voor 5 minuten en PT10M
	 *            voor 10 minuten.
	 */
	public void setArrivalTimeDelay(String arrivalTimeDelay) {
		this.arrivalTimeDelay = arrivalTimeDelay;
	}

	public void setDeparture(String departure) {
		this.departure = departure;
	}

	public void setDepartureDate(Date departureDate) {
		this.departureDate = departureDate;
	}

	/**
	 * @param departureTimeDelay
	 *            een waarde die beginnend met PT en eindigt met de suffix M wordt geinterpreteerd als het aantal minuten vertraging. Dit
	 *            neemt aan dat we uitsluitend alleen een padding met 0 voor minuten gebruiken. Dus PT05M voor 5 minuten en PT10M
	 *            voor 10 minuten.
	 */
	public void setDepartureTimeDelay(String departureTimeDelay) {
		this.departureTimeDelay = departureTimeDelay;
	}

	public void setMerged(boolean merged) {
		this.merged = merged;
	}

	public void setPart(Part part) {
		this.part = part;
	}

	public void setSplitPoint(boolean splitPoint) {
		this.splitPoint = splitPoint;
	}

	public void setSplitted(boolean splitted) {
		this.splitted = splitted;
	}

	public void setStopCode(String code) {
		this.stopCode = code;
	}

	public void setStopServiceCode(String stopServiceCode) {
		this.stopServiceCode = stopServiceCode;
	}

	public void setStopType(String stopType) {
		this.stopType = stopType;
	}
}
