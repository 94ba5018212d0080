/*
 * An empty class with no fields or methods.
 */
package nl.ns.android.activity.storingen;

public class RefreshStoringenAndWerkzaamheden {
}
