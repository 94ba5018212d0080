package nl.ns.android.activity.zakelijk.transacties;

import android.os.Bundle;

import nl.ns.android.activity.EventBusFragmentActivity;

/**
 * Confirmation screen shown after the forgotten check-in or check-out screen; it only sets its
 * layout.
 */
public class VergetenCicuBevestigingActivity extends EventBusFragmentActivity {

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

		setContentView(nl.ns.spaghetti.R.layout.activity_zakelijk_vergeten_cicu_bevestiging);

	}
}
