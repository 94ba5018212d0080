/*
 * Flags a required text field left blank. Null or empty input gives one error with the message
 * resource passed to the constructor, and any other string passes.
 */
package nl.ns.android.activity.zakelijk.taxiboeken.validation;

import nl.ns.commonandroid.validation.ValidationError;
import nl.ns.commonandroid.validation.ValidationResult;
import nl.ns.commonandroid.validation.Validator;
import nl.ns.component.common.legacy.ui.util.StringUtil;

public class RequiredStringValidator implements Validator<String> {

	private final int resourceId;

	public RequiredStringValidator(int resourceId) {
		this.resourceId = resourceId;
	}

	@Override
	public ValidationResult validate(String value) {
		final ValidationResult result = new ValidationResult();
		if (StringUtil.isNullOrEmpty(value)) {
			result.addError(ValidationError.forResourceId(resourceId));
		}
		return result;
	}
}
