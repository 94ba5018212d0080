/*
 * Holds the monitoring settings of one trip: an enabled flag, a retour flag, a set of alerts and
 * separate outbound and return schedules. Because Alert equality uses only the type, the alert set
 * keeps at most one alert per type, and add, remove and lookup all match by type. The private
 * constructor is used by createDefault, which turns monitoring on with a single delay alert.
 */
package nl.ns.android.activity.mytrips.domein.trajectbewaking.app;

import java.util.Optional;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public final class TrajectBewaking implements Serializable {
    private static final int DEFAULT_ALERT_DELAY = 5;
    private static final long serialVersionUID = -5166726540227550360L;

    /**
     * Shared type-only alerts for use with addAlert, removeAlert and getAlert, since matching
     * ignores the delay.
     */
    public static final Alert ACCESSIBILITY_CHANGE_ALERT = Alert.create(AlertType.ACCESSIBILITY_CHANGE);
    public static final Alert WERKZAAMHEDEN_ALERT = Alert.create(AlertType.WERKZAAMHEDEN);
    public static final Alert STORINGEN_ALERT = Alert.create(AlertType.STORINGEN);

    private boolean enabled;
    private boolean retour;
    private final Set<Alert> alerts = new HashSet<>();
    private RepeatSchedule schedule = new RepeatSchedule();

    private RepeatSchedule returnSchedule = new RepeatSchedule("16:00", "17:00");

    private TrajectBewaking() {

    }

    public static TrajectBewaking createDefault() {

        TrajectBewaking defaultTrajectBewaking = new TrajectBewaking();
        defaultTrajectBewaking.alerts.add(Alert.createDelayAlert(DEFAULT_ALERT_DELAY));
        defaultTrajectBewaking.setEnabled(true);
        defaultTrajectBewaking.setRetour(false);

        return defaultTrajectBewaking;
    }

    /**
     * Adding a type already present keeps the existing element: with the default delay of 5,
     * addAlert(createDelayAlert(10)) leaves 5. To change it, remove the old alert first.
     */
    public void addAlert(Alert alert) {
        if (alert != null) {
            this.alerts.add(alert);
        }
    }

    public void clearAlerts() {
        this.alerts.clear();
    }

    public boolean doesNotHaveAlerts() {
        return alerts.isEmpty();
    }

    /**
     * Returns the argument itself when an alert of the same type is stored, not the stored
     * element, so a delay value read from the result is the caller's.
     */
    public Optional<Alert> getAlert(Alert alert) {
        if (alert == null) {
            return Optional.empty();
        }
        if (this.alerts.contains(alert)) {
            return Optional.of(alert);
        } else {
            return Optional.empty();
        }
    }

    /**
     * Returns the live set, so changes made by the caller alter these settings directly.
     */
    public Set<Alert> getAlerts() {
        return this.alerts;
    }

    public Optional<Alert> getDelayAlert() {
        Optional<Alert> result = Optional.empty();
        for (Alert individualAlert : this.alerts) {
            if (individualAlert.getType() == AlertType.DELAY) {
                result = Optional.of(individualAlert);
                break;
            }
        }

        return result;
    }

    public RepeatSchedule getOutboundSchedule() {
        return this.schedule;
    }

    public RepeatSchedule getReturnSchedule() {
        // A return schedule with no repeat days is replaced by a fresh 16:00 to 17:00 schedule
        // that is not stored, so edits to that object are lost.
        return this.returnSchedule.isEmpty() ? new RepeatSchedule("16:00", "17:00") : this.returnSchedule;
    }

    public Boolean hasAlert(AlertType alertType) {
        boolean result = false;

        for (Alert alert : this.alerts) {
            if (alert.getType() == alertType) {
                result = true;
                break;
            }
        }
        return result;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isRetour() {
        return this.retour;
    }

    public void removeAlert(Alert alert) {
        if (alert != null) {
            this.alerts.remove(alert);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setRepeatSchedule(RepeatSchedule repeatSchedule) {
        // No null check, unlike setReturnSchedule, so null here makes getOutboundSchedule return
        // null.
        this.schedule = repeatSchedule;
    }

    public void setRetour(boolean retour) {
        this.retour = retour;
    }


    public void setReturnSchedule(RepeatSchedule returnSchedule) {

        if (returnSchedule == null) {
            this.returnSchedule = new RepeatSchedule("16:00", "17:00");
        } else {
            this.returnSchedule = returnSchedule;
        }

    }
}
