/*
 * Adapts an AndroidX Fragment to IntentProvider using its host activity's intent, with the
 * fragment as the target. The fragment must be attached, because every lookup goes through
 * getActivity.
 */
package nl.zenmeren.bundlestatelib.state.intent.provider.v4;

import android.content.Intent;
import androidx.fragment.app.Fragment;

import nl.zenmeren.bundlestatelib.state.intent.provider.IntentProvider;

public class FragmentIntentProvider implements IntentProvider
{
	private final Fragment fragment;

	public FragmentIntentProvider(final Fragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public boolean containsKey(final String fieldName)
	{
		// Returns false rather than failing when the activity has no intent or the intent has no
		// extras.
		if (fragment.getActivity().getIntent() != null
				&& fragment.getActivity().getIntent().getExtras() != null)
		{
			return fragment.getActivity().getIntent().getExtras().containsKey(fieldName);
		}

		return false;
	}

	@Override
	public Intent getIntent()
	{
		return fragment.getActivity().getIntent();
	}

	@Override
	public Object getTarget()
	{
		return fragment;
	}
}
