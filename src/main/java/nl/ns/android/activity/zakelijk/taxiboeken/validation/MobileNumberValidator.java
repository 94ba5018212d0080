/*
 * Checks a mobile number entered as plain digits. Null or empty input and any value not fully
 * matching the pattern give the same single invalid-number error. Otherwise the result has no
 * errors.
 */
package nl.ns.android.activity.zakelijk.taxiboeken.validation;

import java.util.regex.Pattern;

import nl.ns.commonandroid.validation.ValidationError;
import nl.ns.commonandroid.validation.ValidationResult;
import nl.ns.commonandroid.validation.Validator;
import nl.ns.component.common.legacy.ui.util.StringUtil;
import nl.ns.component.common.legacy.ui.R;

public class MobileNumberValidator implements Validator<String> {

	/**
	 * matches() requires the whole string to fit: "0612345678" passes, while "06 12345678",
	 * "+31612345678" or nine trailing digits fail.
	 */
	private final static Pattern VALID_PHONENUMBER = Pattern.compile("(06)[\\d]{8}");

	@Override
	public ValidationResult validate(String value) {
		final ValidationResult result = new ValidationResult();
		if (StringUtil.isNullOrEmpty(value)) {
			result.addError(ValidationError.forResourceId(R.string.zakelijk_taxi_phonenumber_invalid));
		} else if (!VALID_PHONENUMBER.matcher(value).matches()) {
			result.addError(ValidationError.forResourceId(R.string.zakelijk_taxi_phonenumber_invalid));
		}

		return result;
	}
}
