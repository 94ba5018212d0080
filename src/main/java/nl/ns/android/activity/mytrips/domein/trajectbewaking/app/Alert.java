/*
 * Describes one notification setting: a type plus, for DELAY alerts, a delay value set by
 * createDelayAlert. Equality and hashing use only the type, so hash sets treat any two alerts of
 * the same type as one.
 */
package nl.ns.android.activity.mytrips.domein.trajectbewaking.app;

import java.util.Objects;

import java.io.Serializable;

public final class Alert implements Serializable {
    private static final long serialVersionUID = 9139223358706520436L;

    private AlertType type;
    private int delayBeforeDelayNotification;

    public static Alert create(AlertType type) {
        Alert alert = new Alert();
        alert.type = type;
        return alert;
    }

    public static Alert createDelayAlert(int delayBeforeDelayNotification) {
        Alert alert = new Alert();
        alert.type = AlertType.DELAY;
        alert.delayBeforeDelayNotification = delayBeforeDelayNotification;
        return alert;
    }

    @Override
    public boolean equals(Object that) {
        if (this == that)
            return true;
        if (that instanceof Alert) {
            Alert alert = (Alert) that;
            return Objects.equals(this.type, alert.type);
        }
        return false;
    }

    public int getDelayBeforeDelayNotification() {
        return this.delayBeforeDelayNotification;
    }

    public AlertType getType() {
        return this.type;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.type);
    }
}
