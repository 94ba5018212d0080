/*
 * Subscribes the activity to the default EventBus as a sticky subscriber while resumed. Each
 * registration in onResume receives the latest stored sticky events, and onPause unregisters the
 * activity again.
 */
package nl.ns.android.activity;

import de.greenrobot.event.EventBus;

import nl.ns.component.common.legacy.baseactivity.BaseActivity;

public class EventBusStickyFragmentActivity extends BaseActivity {

	@Override
	protected void onPause() {
		EventBus eventBus = EventBus.getDefault();
		if (eventBus.isRegistered(this)) {
			eventBus.unregister(this);
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		EventBus eventBus = EventBus.getDefault();
		if (eventBus != null) {
			if (!eventBus.isRegistered(this)) {
				eventBus.registerSticky(this);
			}
		}
	}

	/**
	 * Drops the stored sticky event of that class, so later sticky registrations do not receive it
	 * again.
	 */
	protected void removeStickyEvent(Class clazz) {
		EventBus.getDefault().removeStickyEvent(clazz);
	}
}
