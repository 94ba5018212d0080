/*
 * Checks that a location was chosen. A null value gives one error carrying the message resource
 * given to the constructor, and any non-null location gives an empty result.
 */
package nl.ns.android.activity.zakelijk.taxiboeken.validation;

import nl.ns.commonandroid.validation.ValidationError;
import nl.ns.commonandroid.validation.ValidationResult;
import nl.ns.commonandroid.validation.Validator;
import nl.ns.lib.places.data.model.autocomplete.AutoCompleteLocation;

public class LocationValidator implements Validator<AutoCompleteLocation> {

	/**
	 * Message resource reported when no location is set.
	 */
	private final int resourceId;

	public LocationValidator(int resourceId) {
		this.resourceId = resourceId;
	}

	@Override
	public ValidationResult validate(AutoCompleteLocation value) {
		final ValidationResult result = new ValidationResult();

		if (value == null) {
			result.addError(ValidationError.forResourceId(resourceId));
		}
		return result;
	}
}
