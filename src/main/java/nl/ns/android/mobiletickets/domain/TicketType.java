/*
 * Maps ticket type codes to constants ignoring case; fromCode returns UNKNOWN for null or
 * unmatched codes, e.g. "mobileticket" gives MOBILE_TICKET.
 */
package nl.ns.android.mobiletickets.domain;

public enum TicketType {

	MOBILE_TICKET("MobileTicket"), UNKNOWN("unknown");

	private final String code;

	TicketType(final String code) {
		this.code = code;
	}

	public static TicketType fromCode(final String code) {
		for (final TicketType currentType : values()) {
			if (currentType.code.equalsIgnoreCase(code)) {
				return currentType;
			}
		}
		return UNKNOWN;
	}

	public String getCode() {
		return code;
	}
}
