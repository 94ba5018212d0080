/*
 * Event type that carries no data and is identified only by its class.
 */
package nl.ns.android.activity.events;

public class OpenSpoorkaartEvent {
}
