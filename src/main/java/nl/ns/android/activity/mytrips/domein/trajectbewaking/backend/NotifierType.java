/*
 * Kinds of notifier; the Notifier constructor always picks PUSH_API.
 */
package nl.ns.android.activity.mytrips.domein.trajectbewaking.backend;

public enum NotifierType {
    ANDROID,
    PUSH_API
}
