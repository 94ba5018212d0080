/*
 * Collects errors in a list that only grows. Results can be merged with addAll, and getFirst
 * returns the earliest error added.
 */
package nl.ns.commonandroid.validation;

import java.util.ArrayList;
import java.util.List;

import nl.ns.commonandroid.util.Optional;

/**
 * The errors a {@link Validator} found, in the order they were added; no errors means valid.
 */
public final class ValidationResult {

    private final List<ValidationError> errors = new ArrayList<>();

    public void addError(ValidationError error) {
        errors.add(error);
    }

    public void addAll(ValidationResult other) {
        // Appends the other result's errors after this one's, so getFirst keeps returning this
        // result's own first error when it has one.
        errors.addAll(other.errors);
    }

    public boolean hasErrors() {
        return !errors.isEmpty();
    }

    public Optional<ValidationError> getFirst() {
        return errors.isEmpty() ? Optional.<ValidationError>absent() : Optional.of(errors.get(0));
    }
}
