/*
 * AndroidX fragment base class that delegates annotated state handling to the bundle state
 * processor. It restores in onCreate, applies intent extras in onActivityCreated, and saves in
 * onSaveInstanceState, passing the fragment arguments to restore and save.
 */
package nl.zenmeren.bundlestatelib.state.fragment.v4;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import nl.zenmeren.bundlestatelib.state.annotations.BundleStateAnnotationProcessor;

public class BundleStateFragment extends Fragment
{
	/***************************************************************************
	 * Life Cycle
	 **************************************************************************/

	@Override
	public void onActivityCreated(@Nullable final Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreate, so intent extras are processed once saved state has been restored.
		BundleStateAnnotationProcessor.processIntentExtras(this);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		BundleStateAnnotationProcessor.restoreStateIfPresent(this, savedInstanceState, getArguments());
	}

	@Override
	public void onSaveInstanceState(final Bundle outState)
	{
		super.onSaveInstanceState(outState);
		BundleStateAnnotationProcessor.saveState(this, outState, getArguments());
	}
}
