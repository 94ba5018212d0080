/*
 * Declares one callback, onDetachFragment, which receives a tag string.
 */
package nl.ns.android.activity;

public interface FragmentLifeCycleListener {
	void onDetachFragment(String tag);
}
