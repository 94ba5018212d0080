/*
 * Transaction characteristics, each carrying a code string identical to the constant's name.
 */
package nl.ns.lib.mijnns.legacy.transactions.business;

import androidx.annotation.NonNull;

public enum TransactieKenmerk {
	PRIVATE("PRIVATE"),
	BUSINESS("BUSINESS"),
	COMMUTING("COMMUTING");

	private final String code;

	TransactieKenmerk(String code) {
		this.code = code;
	}

	@NonNull
	public String getCode() {
		return code;
	}
}
