/*
 * Hosts TrajectMeldingenPhoneMediatorView for one Traject, which comes from the INTENT_TRAJECT
 * extra unless the BundleState field already holds one. It treats the home button as back
 * navigation.
 */
package nl.ns.android.activity.mytrips.trajecten.traject.notificaties;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import nl.zenmeren.bundlestatelib.state.annotations.BundleState;
import nl.ns.android.activity.AbstractFragmentActivity;
import nl.ns.android.activity.R;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.Traject;

public class TrajectMeldingenActivity extends AbstractFragmentActivity {

	public static final String INTENT_TRAJECT = "intent:traject";
	private TrajectMeldingenPhoneMediatorView mainView;
	@BundleState
	private Traject traject;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_traject_meldingen);
		mainView = findViewById(R.id.mainView);

		// Falls back to the intent extra only when the field is still null after super.onCreate,
		// so a traject the field already holds is not replaced.
		if (traject == null) {
			traject = (Traject) getIntent().getSerializableExtra(INTENT_TRAJECT);
		}

		mainView.update(traject);

		setHomeAsUpEnabled();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		trackScreen("TrajectMeldingenActivity");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
}
