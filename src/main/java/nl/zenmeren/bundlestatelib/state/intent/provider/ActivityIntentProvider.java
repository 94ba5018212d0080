/*
 * Adapts an Activity to IntentProvider. Key checks and the intent both come from the activity's
 * own intent, and the activity itself is returned as the target.
 */
package nl.zenmeren.bundlestatelib.state.intent.provider;

import android.app.Activity;
import android.content.Intent;

public class ActivityIntentProvider implements IntentProvider {

    private final Activity activity;

    public ActivityIntentProvider(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean containsKey(String fieldName) {
        // The activity must have an intent here; it may carry no extras.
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
