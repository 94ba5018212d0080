/*
 * Adapts a framework Fragment to IntentProvider by reading its host activity's intent, not the
 * fragment's arguments. The fragment is returned as target and must be attached, since each lookup
 * calls getActivity.
 */
package nl.zenmeren.bundlestatelib.state.intent.provider;

import android.app.Fragment;
import android.content.Intent;

public class FragmentIntentProvider implements IntentProvider {

    private final Fragment fragment;

    public FragmentIntentProvider(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean containsKey(String fieldName) {
        // Returns false instead of failing when the activity has no intent or the intent has no
        // extras.
        if (fragment.getActivity().getIntent() != null
                && fragment.getActivity().getIntent().getExtras() != null) {
            return fragment.getActivity().getIntent().getExtras().containsKey(fieldName);
        }

        return false;
    }

    @Override
    public Intent getIntent() {
        return fragment.getActivity().getIntent();
    }

    @Override
    public Object getTarget() {
        return fragment;
    }
}
