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
        // The intent extras are applied first, so saved state restored afterwards keeps changes
        // made since they were supplied.
        BundleStateAnnotationProcessor.processIntentExtras(this);
        BundleStateAnnotationProcessor.restoreStateIfPresent(this, savedInstanceState, null);
    }

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Null is passed because an activity has no fragment arguments.
		BundleStateAnnotationProcessor.saveState(this, outState, null);
	}
}
