/*
 * Rejects alert options that contain no alert at all, returning a result holding one
 * resource-backed error message. A null input gives an empty result.
 */
package nl.ns.android.activity.mytrips.trajecten.traject.notificaties.validator;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.TrajectBewaking;
import nl.ns.commonandroid.validation.ValidationError;
import nl.ns.commonandroid.validation.ValidationResult;
import nl.ns.commonandroid.validation.Validator;

public class TrajectBewakingOptionsValidator implements Validator<TrajectBewaking> {


    @Override
    public ValidationResult validate(TrajectBewaking trajectBewaking) {
        ValidationResult validationResult = new ValidationResult();

        // A null input yields a result with no errors rather than failing.
        if (trajectBewaking == null) {
            return validationResult;
        }

        // Reached when all three switches on the options page are off, which triggers the error
        // dialog there.
        if (trajectBewaking.doesNotHaveAlerts()) {
            validationResult.addError(ValidationError.forResourceId(R.string.trajecten_meldingen_no_alerts));
        }

        return validationResult;
    }
}
