/*
 * Declares a single onDestroy callback that implementers must provide.
 */
package nl.ns.android.activity;

public interface CommonMediator {

	void onDestroy();
}
