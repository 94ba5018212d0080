package nl.zenmeren.bundlestatelib.state.fragment;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;

import nl.zenmeren.bundlestatelib.state.annotations.BundleStateAnnotationProcessor;

/**
 * This is the support-library variant of the base activity. No arguments exist here, so null is
 * passed.
 */
public class BundleStateFragmentActivity extends FragmentActivity {
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state is restored first. The intent extras are applied afterwards.
        BundleStateAnnotationProcessor.restoreStateIfPresent(this, savedInstanceState, null);
        BundleStateAnnotationProcessor.processIntentExtras(this);
    }

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Null is passed because an activity has no fragment arguments.
		BundleStateAnnotationProcessor.saveState(this, outState, null);
	}
}
