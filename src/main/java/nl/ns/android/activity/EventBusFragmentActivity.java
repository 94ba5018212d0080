/*
 * Subscribes the activity to the default EventBus only while it is resumed. onResume registers it
 * unless already registered, and onPause unregisters it before the superclass pauses.
 */
package nl.ns.android.activity;

import de.greenrobot.event.EventBus;

import nl.ns.component.common.legacy.baseactivity.BaseActivity;

public class EventBusFragmentActivity extends BaseActivity {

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
				eventBus.register(this);
			}
		}
	}
}
