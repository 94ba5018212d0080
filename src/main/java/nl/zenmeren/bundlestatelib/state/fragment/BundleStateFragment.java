/*
 * Framework fragment base class that hands its annotated fields to the bundle state processor.
 * State is restored in onCreate, intent extras are applied in onActivityCreated, and state is
 * saved with the fragment's arguments.
 */
package nl.zenmeren.bundlestatelib.state.fragment;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;

import nl.zenmeren.bundlestatelib.state.annotations.BundleStateAnnotationProcessor;

@TargetApi (Build.VERSION_CODES.HONEYCOMB)
public class BundleStateFragment extends Fragment {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// onActivityCreated runs after onCreate, so intent extras are applied after saved state
		// has been restored.
		BundleStateAnnotationProcessor.processIntentExtras(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BundleStateAnnotationProcessor.restoreStateIfPresent(this, savedInstanceState, getArguments());
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		BundleStateAnnotationProcessor.saveState(this, outState, getArguments());
	}
}
