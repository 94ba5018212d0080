/*
 * Binds train_time_view as content merged into a caller-supplied parent. inflate adds the layout's
 * views straight into parent and then binds parent itself, so getRoot returns that parent rather
 * than a view of the layout. bind looks up the two TextViews and throws, naming the first missing
 * ID, if either is absent.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class TrainTimeViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView trainTime;
    @NonNull
    public final TextView trainTimeDelay;
    
    private TrainTimeViewBinding(@NonNull View rootView, @NonNull TextView trainTime, @NonNull TextView trainTimeDelay) {
        this.rootView = rootView;
        this.trainTime = trainTime;
        this.trainTimeDelay = trainTimeDelay;
    }
    
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
    
    @NonNull
    public static TrainTimeViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // An explicit check, because the annotation alone does not stop a null at runtime; without
        // it a null would reach the inflater instead of failing early with the name parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent, so parent, not the returned view, is what
        // gets bound.
        inflater.inflate(R.layout.train_time_view, parent);
        return bind(parent);
    }
    
    @NonNull
    public static TrainTimeViewBinding bind(@NonNull View rootView) {
        int id;
        missingId:{
            id = R.id.train_time;
            TextView trainTime = ViewBindings.findChildViewById(rootView, id);
            if (trainTime == null) {
                break missingId;
            }
            id = R.id.train_time_delay;
            TextView trainTimeDelay = ViewBindings.findChildViewById(rootView, id);
            if (trainTimeDelay == null) {
                break missingId;
            }
            
            return new TrainTimeViewBinding(rootView, trainTime, trainTimeDelay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
