/*
 * The isRegistered checks keep a second register from throwing EventBusException, and they skip
 * unregistering when the fragment is not registered.
 */
package nl.ns.android.activity;

import de.greenrobot.event.EventBus;

/**
 * The fragment receives events only while it is resumed, like EventBusFragmentActivity. It
 * registers after super.onResume and unregisters before super.onPause.
 */
public class EventBusFragment extends AbstractFragment {

	@Override
	public void onPause() {
		EventBus eventBus = EventBus.getDefault();
		if (eventBus.isRegistered(this)) {
			eventBus.unregister(this);
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		EventBus eventBus = EventBus.getDefault();
		if (!eventBus.isRegistered(this)) {
			eventBus.register(this);
		}
	}
}
