/*
 * Card identified by its number, with an optional chip id. Instances are built through the static
 * factories or the setters, and Gson maps the number from the JSON name ovcpNumber.
 */
package nl.ns.android.domein.mijnns;

import com.google.api.client.util.Strings;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OvChipKaart implements Serializable {

	private static final long serialVersionUID = 9130725896409177913L;

	public static final String SELECTED_CARD_PROPERTY = "selectedCard";

	@SerializedName(value = "ovcpNumber")
	private String number;
	private String chipId;

	public static OvChipKaart fromNumber(final String number) {
		final OvChipKaart kaart = new OvChipKaart();
		kaart.setNumber(number);
		return kaart;
	}

	public static OvChipKaart fromNumberAndChipId(final String number, final String chipId) {
		final OvChipKaart kaart = fromNumber(number);
		kaart.setChipId(chipId);
		return kaart;
	}

	@Override
	public boolean equals(final Object o) {
		// Only the number counts for equality, so two cards with the same number but different
		// chip ids are equal. hashCode uses the number too, which keeps it consistent with equals.
		if (o instanceof OvChipKaart) {
			final OvChipKaart other = (OvChipKaart) o;

			return getNumber().equals(other.getNumber());
		}
		return false;
	}

	public String getChipId() {
		return chipId;
	}

	public String getNumber() {
		return number;
	}

	@Override
	public int hashCode() {
		return number.hashCode();
	}

	public boolean isValid() {
		return !Strings.isNullOrEmpty(number);
	}

	public void setChipId(final String chipId) {
		this.chipId = chipId;
	}

	public void setNumber(final String number) {
		this.number = number;
	}
}
