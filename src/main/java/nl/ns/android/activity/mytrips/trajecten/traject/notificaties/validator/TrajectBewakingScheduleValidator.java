/*
 * Checks the outbound schedule of a route and, when the route is a return trip, also its return
 * schedule. It reports at most one error per schedule, and an outbound error stops the return
 * check, so a user fixes one problem at a time. Each schedule must have days, an end time after
 * its start time on the same day or across midnight, and a span of no more than three hours. Each
 * check has its own message for outbound and for return.
 */
package nl.ns.android.activity.mytrips.trajecten.traject.notificaties.validator;

import hirondelle.date4j.DateTime;

import java.util.Calendar;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.RepeatSchedule;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.TrajectBewaking;
import nl.ns.component.common.util.Constants;
import nl.ns.commonandroid.validation.ValidationError;
import nl.ns.commonandroid.validation.ValidationResult;
import nl.ns.commonandroid.validation.Validator;

public class TrajectBewakingScheduleValidator implements Validator<TrajectBewaking> {

    private static final int THREE_HOURS_IN_SECONDS = 10800;

    @Override
    public ValidationResult validate(TrajectBewaking trajectBewaking) {
        ValidationResult validationResult = new ValidationResult();

        // A null input yields an empty result, which counts as valid.
        if (trajectBewaking == null) {
            return validationResult;
        }

        boolean errorFound = validateRepeatSchedule(validationResult, trajectBewaking.getOutboundSchedule(), R.string.trajecten_meldingen_dag_leeg, R.string.trajecten_meldingen_time_to_invalid, R.string.trajecten_meldingen_interval_too_large);
        if (errorFound) {
            return validationResult;
        }
        if (trajectBewaking.isRetour()) {
            validateRepeatSchedule(validationResult, trajectBewaking.getReturnSchedule(), R.string.trajecten_meldingen_retour_dag_leeg, R.string.trajecten_meldingen_retour_time_to_invalid, R.string.trajecten_meldingen_retour_interval_too_large);
        }

        return validationResult;
    }

    /**
     * Returns true as soon as one error is added, so later checks for the same schedule are
     * skipped. The three resource ids let the same checks report outbound or return messages.
     */
    private boolean validateRepeatSchedule(ValidationResult validationResult, RepeatSchedule repeatSchedule, int dagLeegResId, int timeToInvalidResId, int intervalTooLargeResId) {
        if (repeatSchedule.isEmpty()) {
            validationResult.addError(ValidationError.forResourceId(dagLeegResId));
            return true;
        } else {
            DateTime fromTime = new DateTime(repeatSchedule.getFromTime());
            DateTime toTime = new DateTime(repeatSchedule.getToTime());
            DateTime currentDateTime = DateTime.now(Constants.DEFAULT_TIMEZONE);

            // Both times are placed on today's date so their hours and minutes can be compared as
            // calendar instants.
            Calendar cToSchedule = Calendar.getInstance();
            cToSchedule.set(currentDateTime.getYear(), currentDateTime.getMonth(), currentDateTime.getDay(),
                    toTime.getHour(), toTime.getMinute(), 0);

            Calendar cFromSchedule = Calendar.getInstance();
            cFromSchedule.set(currentDateTime.getYear(), currentDateTime.getMonth(), currentDateTime.getDay(),
                    fromTime.getHour(), fromTime.getMinute(), 0);

            // When the start hour is 21 to 23, the end time is moved to the next day. For example,
            // 22:00 to 00:30 then compares as tonight against early tomorrow and passes, while an
            // end of 23:30 after a start of 22:00 also stays after it.
            if (fromTime.getHour() >= 21 && (fromTime.getHour() < 24) && toTime.getHour() >= 0) {
                cToSchedule.add(Calendar.DATE, 1);
            }

            // An end equal to the start is rejected as well as one before it.
            if (cToSchedule.compareTo(cFromSchedule) <= 0) {
               validationResult.addError(ValidationError.forResourceId(timeToInvalidResId));
                return true;
            }
            // The span uses numSecondsFrom on the parsed times, not on the shifted calendars;
            // exactly 10800 seconds (three hours) still passes.
            if (fromTime.numSecondsFrom(toTime) > THREE_HOURS_IN_SECONDS) {
                validationResult.addError(ValidationError.forResourceId(intervalTooLargeResId));
                return true;
            }
        }
        return false;
    }
}
