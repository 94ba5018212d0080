/*
 * Binds the activity_trainradar layout, a RelativeLayout root with a Compose bottom navigation
 * host, a MaterialToolbar and a fragment container, into public fields. inflate builds the view
 * tree and hands it to bind. bind resolves the three children in a fixed order and either returns
 * a fully populated binding or throws a NullPointerException naming the first missing id.
 */
package nl.ns.feature.trainradar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import nl.ns.feature.trainradar.R;

public final class ActivityTrainradarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * This is a ComposeView, so its content is supplied through Compose at runtime rather than by
     * the XML.
     */
    @NonNull
    public final ComposeView bottomNavigation;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final FragmentContainerView trainRadarFragment;

    private ActivityTrainradarBinding(@NonNull RelativeLayout rootView,
            @NonNull ComposeView bottomNavigation, @NonNull MaterialToolbar toolbar,
            @NonNull FragmentContainerView trainRadarFragment) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.toolbar = toolbar;
        this.trainRadarFragment = trainRadarFragment;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTrainradarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTrainradarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params because attachToRoot is false. It is added by
        // hand below, so a null parent with attachToParent true throws.
        View root = inflater.inflate(R.layout.activity_trainradar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTrainradarBinding bind(@NonNull View rootView) {
        int id;
        // Each id is written to id before its lookup, so breaking out of this labelled block
        // leaves the id of the missing view for the message. The order bottomNavigation, toolbar,
        // trainRadarFragment decides which id is reported when several are absent. A child with
        // the id but the wrong class throws ClassCastException at the assignment.
        missingId: {
            id = R.TrainRadarViewIds.bottomNavigation;
            ComposeView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation == null) {
                break missingId;
            }

            id = R.TrainRadarViewIds.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.TrainRadarViewIds.trainRadarFragment;
            FragmentContainerView trainRadarFragment = ViewBindings.findChildViewById(rootView, id);
            if (trainRadarFragment == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new ActivityTrainradarBinding((RelativeLayout) rootView, bottomNavigation,
                    toolbar, trainRadarFragment);
        }
        // getResourceName yields the full package:type/entry name, which makes the exception point
        // at the exact layout id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
