/*
 * Checks an object of type T and reports the outcome as a ValidationResult.
 */
package nl.ns.commonandroid.validation;

public interface Validator<T> {
    ValidationResult validate(T object);
}
