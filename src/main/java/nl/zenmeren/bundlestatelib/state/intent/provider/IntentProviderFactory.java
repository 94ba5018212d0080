/*
 * Chooses the IntentProvider adapter for a target by testing its type in a fixed order; the first
 * matching check decides.
 */
package nl.zenmeren.bundlestatelib.state.intent.provider;

import android.app.Activity;
import android.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class IntentProviderFactory {
    public static IntentProvider create(Object targetObject) {
        if(targetObject instanceof Activity){
            return new ActivityIntentProvider((Activity)targetObject);
        }

        if(targetObject instanceof FragmentActivity){
            return new FragmentActivityIntentProvider((FragmentActivity)targetObject);
        }

        if(targetObject instanceof Fragment){
            return new FragmentIntentProvider((Fragment)targetObject);
        }

        if(targetObject instanceof androidx.fragment.app.Fragment){
            return new nl.zenmeren.bundlestatelib.state.intent.provider.v4.FragmentIntentProvider((androidx.fragment.app.Fragment)targetObject);
        }
        
        // Any other object ends here, including null, which fails every instanceof test; for null
        // the message reads "No IntentProvider found for null.".
        throw new IllegalArgumentException(String.format("No IntentProvider found for %s.", targetObject));
    }
}
