/*
 * Base fragment that connects annotated state fields to the bundle state processor. State is
 * restored when the view is created, intent extras are applied once the activity exists, and state
 * is saved with the instance state.
 */
package nl.ns.android.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import de.greenrobot.event.EventBus;

import nl.zenmeren.bundlestatelib.state.annotations.BundleStateAnnotationProcessor;

public class AbstractFragment extends Fragment {

	protected View view;
	protected EventBus eventBus;

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		BundleStateAnnotationProcessor.processIntentExtras(this);
	}

	/**
	 * This is not an override, so subclasses must call it from their own onCreateView with a
	 * layout id. It restores state before inflating, inflates with no parent, and keeps the view
	 * and the default EventBus in fields.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, int layout) {
		BundleStateAnnotationProcessor.restoreStateIfPresent(this, savedInstanceState, getArguments());
		view = inflater.inflate(layout, null);
		eventBus = EventBus.getDefault();
		return view;
	}

	@Override
	public void onSaveInstanceState(@NonNull final Bundle outState) {
		super.onSaveInstanceState(outState);
		BundleStateAnnotationProcessor.saveState(this, outState, getArguments());
	}

}
