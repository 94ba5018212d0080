/*
 * Adapts an AndroidX FragmentActivity to IntentProvider. The activity's own intent answers key
 * checks and is returned as the intent, and the activity is the target.
 */
package nl.zenmeren.bundlestatelib.state.intent.provider;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;

public class FragmentActivityIntentProvider implements IntentProvider {

    private final FragmentActivity activity;

    public FragmentActivityIntentProvider(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean containsKey(String fieldName) {
        // An intent is required; it may carry no extras.
        return activity.getIntent().hasExtra(fieldName);
    }

    @Override
    public Intent getIntent() {
        return activity.getIntent();
    }

    @Override
    public Object getTarget() {
        return activity;
    }
}
