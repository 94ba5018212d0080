/*
 * Validates a value of type T and returns a ValidationResult.
 */
package nl.ns.android.commonandroid.validation;

import nl.ns.commonandroid.validation.ValidationResult;

public interface Validator<T> {
    ValidationResult validate(T value);
}
