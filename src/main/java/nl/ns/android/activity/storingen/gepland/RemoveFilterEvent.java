/*
 * Empty marker event that OnRemoveFilterClickListener posts sticky on EventBus.
 */
package nl.ns.android.activity.storingen.gepland;

class RemoveFilterEvent {
}
