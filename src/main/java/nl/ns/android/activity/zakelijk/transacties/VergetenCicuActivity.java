package nl.ns.android.activity.zakelijk.transacties;

import android.content.Intent;
import android.os.Bundle;

import nl.ns.android.activity.EventBusFragmentActivity;

/**
 * Screen for a forgotten check-in or check-out; it moves to the confirmation screen when a
 * continue event arrives.
 */
public class VergetenCicuActivity extends EventBusFragmentActivity {

	/**
	 * Called when the activity is first created.
	 *
	 * @param savedInstanceState If the activity is being re-initialized after
	 *                           previously being shut down then this Bundle contains the data it most
	 *                           recently supplied in onSaveInstanceState(Bundle). <b>Note: Otherwise it is null.</b>
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(nl.ns.spaghetti.R.layout.activity_zakelijk_vergeten_cicu);
		setTitle(nl.ns.component.common.legacy.ui.R.string.zakelijk_vergeten_cicu);

	}

	/**
	 * Invoked through the event bus of the base activity when the continue event is posted.
	 */
	public void onEvent(VergetenCicuVerderEvent event) {
		Intent intent = new Intent(VergetenCicuActivity.this, VergetenCicuBevestigingActivity.class);
		startActivity(intent);
	}
}
