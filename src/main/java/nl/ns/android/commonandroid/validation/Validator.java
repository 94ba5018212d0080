package nl.ns.android.commonandroid.validation;

/**
 * Implementations check one value and report the outcome as a ValidationResult.
 */
public interface Validator<T> {
    ValidationResult validate(T value);
}
