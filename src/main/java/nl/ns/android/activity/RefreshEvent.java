/*
 * An empty class with no fields or methods, so only its type carries any meaning.
 */
package nl.ns.android.activity;

public class RefreshEvent {

}
