/*
 * Gson-filled model of a station formula, such as a shop or facility, with its locations, images,
 * categories and opening state. Queries classify it by exact category strings, by type and by
 * identifier codes, and pick or count locations using the Locatie helpers. All list fields start
 * as empty lists. equals and hashCode use only type and name, so two formulas with the same type
 * and name count as one even if their other fields differ.
 */
package nl.ns.android.activity.stations.domein;

import android.graphics.Color;
import android.location.Location;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import nl.ns.android.domein.autocomplete.Type;
import nl.ns.commonandroid.reisplanner.Link;
import nl.ns.commonandroid.util.ColorParser;
import nl.ns.commonandroid.util.Objects;
import nl.ns.commonandroid.util.Optional;
import nl.ns.android.commonandroid.util.Strings;
import nl.ns.commonandroid.util.functional.FArrayList;

public class Formule implements Serializable {

	public static final String STATIONFACILITY = "stationfacility";
	private static final long serialVersionUID = -8857628625666913162L;
	/**
	 * isBlackListed compares names exactly and case-sensitively against this list.
	 */
	private static final List<String> blacklist =  Arrays.asList(
		"Geleidelijnen",
		"Lift",
		"NS Internationaal",
		"Service- en alarmzuil",
		"Kaartautomaat NS",
		"OV-chipkaart poorten",
		"Service- en alarmzuil"
	);

	private final List<String> identifiers = new ArrayList<>();
	/**
	 * The JSON key openingHours maps to this field, and listLogoImage maps to iconUrl below.
	 */
	@SerializedName("openingHours")
	private final List<Openingstijd> openingstijden = new ArrayList<>();
	private final List<InfoImage> infoImages = new ArrayList<>();
	private final List<InfoImage> advertImages = new ArrayList<>();
	private final List<String> keywords = new ArrayList<>();
	private final List<String> categories = new ArrayList<>();
	private final List<Locatie> locations = new ArrayList<>();
	private String name;
	@SerializedName("listLogoImage")
	private Link iconUrl;
	private Link headerImage;
	private String type;
	private String open;
	private String primaryColor;
	private String infoUrl;
	private boolean stationBound;
	private String description;

	@Nullable
	public List<InfoImage> getAdvertImages() {
		return advertImages;
	}

	public List<String> getCategorien() {
		return categories;
	}

	@Nullable
	public String getDescription() {
		return description;
	}

	/**
	 * Falls back to the list logo when no header image is set, and returns null only when both are
	 * absent.
	 */
	@Nullable
	public Link getHeaderImage() {
		if (null != headerImage) {
			return headerImage;
		}
		return iconUrl;
	}

	@Nullable
	public String getIcoonUrl() {
		return null == iconUrl ? null : iconUrl.getUri();
	}

	public List<InfoImage> getInfoImages() {
		return infoImages;
	}

	public List<String> getKeywords() {
		return keywords;
	}

	public List<Locatie> getLocaties() {
		return locations;
	}

	@NonNull
	public String getNaam() {
		// A missing name becomes the empty string, so callers can compare or display it without a
		// null check.
		return Strings.nullToEmpty(name);
	}

	@NonNull
	public Optional<Locatie> getNearestLocation(Location userLocation) {
		// Absent when there is no user location, no locations, or no location with coordinates.
		if (null == userLocation || locations.isEmpty()) {
			return Optional.absent();
		}
		// Locations without coordinates are dropped before sorting so the distance comparator only
		// sees real positions. The nearest location ends up first.
		List<Locatie> result = new FArrayList<>(locations).filter(Locatie::hasLatLng);
		Collections.sort(result, new FormuleLocatieDistanceComparator(userLocation));
		if (result.isEmpty()) {
			return Optional.absent();
		}
		return Optional.of(result.get(0));
	}

	public int getNumberOfOpenLocations() {
		return new FArrayList<>(locations).filter(Locatie::isOpen).size();
	}

	@ColorInt
	public int getPrimaryColor() {
		if (null != primaryColor) {
			// The colour is stored without a leading hash. For example, "FFC917" is parsed as
			// "#FFC917". #003082 is passed as the fallback, and the same value is used when no
			// colour is stored.
			return ColorParser.parseColor("#" + primaryColor, Color.parseColor("#003082"));
		}
		return Color.parseColor("#003082");
	}

	public String getType() {
		return type;
	}

	public boolean hasIcon() {
		return !Strings.isNullOrEmpty(getIcoonUrl());
	}

	public boolean hasMoreThanOneLocation() {
		return locations.size() > 1;
	}

	public boolean hasNoOpeningsHours() {
		// open is a string flag: "Unknown" means no opening hours and "Yes" means open (see
		// isOpen). Both are compared case-insensitively.
		return "Unknown".equalsIgnoreCase(open);
	}

	public boolean hasOnlyOneLocation() {
		return locations.size() == 1;
	}

	@Override
	public int hashCode() {
		// Uses the same two fields as equals, so equal formulas hash alike.
		return Objects.hashCode(type, name);
	}

	public boolean heeftOpeningsTijdenVoorLocaties() {
		return !new FArrayList<>(locations).filter(Locatie::hasOpeningHours).isEmpty();
	}

	public boolean isBlackListed() {
		return blacklist.contains(this.name);
	}

	public boolean isEtenEnDrinken() {
		// Category names must match exactly and case-sensitively. For example, "eten" does not
		// match.
		return categories != null && (categories.contains("Eten") || categories.contains("Drinken") || categories.contains("Eten & Drinken"));
	}

	public boolean isInComplete() {
		return Strings.isNullOrEmpty(name);
	}

	public boolean isOpen() {
		return "Yes".equalsIgnoreCase(open);
	}

	public boolean isOvFiets() {
		return matchIdentifier(Type.OV_FIETS.getCode());
	}

	public boolean isStationRetail() {
		return "station-retail".equals(type);
	}

	public boolean isStationsFaciliteit() {
		return categories != null && (categories.contains(STATIONFACILITY) || categories.contains("Services"));
	}

	public boolean isWinkel() {
		return categories != null && (categories.contains("Winkelen") || categories.contains("Winkels"));
	}

	public boolean matchIdentifier(@Nullable String code) {
		if (null != code) {
			// A null code never matches.
			return identifiers.contains(code);
		}
		return false;
	}

	public boolean matchesKeyword(String keyword) {
		// Case-insensitive prefix match on any keyword. For example, "ki" matches the keyword
		// "Kiosk" but not "Bakker".
		return !new FArrayList<>(keywords).filter(kw -> kw.toLowerCase().startsWith(Strings.nullToEmpty(keyword.toLowerCase()))).isEmpty();
	}

	public void setHeaderImage(Link link) {
		this.headerImage = link;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setType(String newType) {
		this.type = newType;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o instanceof Formule) {
			Formule formule = (Formule) o;
			return Objects.equal(type, formule.type) &&
				Objects.equal(name, formule.name);
		}
		return false;
	}
}
