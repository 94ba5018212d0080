/*
 * Holds typed references to the views of the train_detected widget layout, whose top view is a
 * CardView. Callers either inflate the layout through one of the two inflate methods, both of
 * which end in bind, or pass an already inflated view straight to bind. bind looks up each
 * required child by ID in a fixed order and stops at the first one it cannot find, throwing with
 * that ID's resource name. A binding is only ever built after every lookup succeeds, so each
 * public field is non-null.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.commonv5.cards.CardMenuBarView;
import nl.ns.commonandroid.customviews.ArrowView;
import nl.ns.commonandroid.customviews.StationsNamenTextView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class TrainDetectionTrainDetectedWidgetBinding implements ViewBinding{

    @NonNull
    private final CardView rootView;
    @NonNull
    public final ArrowView arrow;
    @NonNull
    public final ConstraintLayout contentSection;
    @NonNull
    public final ConstraintLayout detectedTrainClickArea;
    @NonNull
    public final TextView directionView;
    @NonNull
    public final CardMenuBarView menu;
    @NonNull
    public final TextViewExtended message;
    @NonNull
    public final View separator;
    @NonNull
    public final TextView speedView;
    @NonNull
    public final StationsNamenTextView trainTypeAndDirection;
    @NonNull
    public final CardView widgetTrainDetectionNew;

    /**
     * Private, so instances only come from bind, after every view has been found.
     */
    private TrainDetectionTrainDetectedWidgetBinding(@NonNull CardView rootView, @NonNull ArrowView arrow, @NonNull ConstraintLayout contentSection, @NonNull ConstraintLayout detectedTrainClickArea, @NonNull
    TextView directionView, @NonNull CardMenuBarView menu, @NonNull TextViewExtended message, @NonNull
                                                             View separator, @NonNull TextView speedView, @NonNull StationsNamenTextView trainTypeAndDirection, @NonNull CardView widgetTrainDetectionNew) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.contentSection = contentSection;
        this.detectedTrainClickArea = detectedTrainClickArea;
        this.directionView = directionView;
        this.menu = menu;
        this.message = message;
        this.separator = separator;
        this.speedView = speedView;
        this.trainTypeAndDirection = trainTypeAndDirection;
        this.widgetTrainDetectionNew = widgetTrainDetectionNew;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static TrainDetectionTrainDetectedWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TrainDetectionTrainDetectedWidgetBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own top view rather than parent, which
        // is the view bind expects; a non-null parent still supplies the layout params.
        View root = inflater.inflate(R.layout.train_detection_train_detected_widget, parent, false);
        if (attachToParent) {
            // Attaching here, after inflating, keeps root pointing at the widget's CardView while
            // still placing it under parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TrainDetectionTrainDetectedWidgetBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this labelled block to the throw below, with id still
        // holding the ID being searched for; a full pass returns from inside the block instead.
        missingId: {
            // id is set before each lookup, so a break always reports the view that was missing.
            // For example, if arrow is found but contentSection is not, id ends as
            // R.id.contentSection and that name goes into the exception message.
            id = R.id.arrow;
            ArrowView arrow = rootView.findViewById(R.id.arrow);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.contentSection;
            ConstraintLayout contentSection = rootView.findViewById(R.id.contentSection);
            if (contentSection == null) {
                break missingId;
            }

            id = R.id.detectedTrainClickArea;
            ConstraintLayout detectedTrainClickArea = rootView.findViewById(R.id.detectedTrainClickArea);
            if (detectedTrainClickArea == null) {
                break missingId;
            }

            id = R.id.directionView;
            TextView directionView = rootView.findViewById(R.id.directionView);
            if (directionView == null) {
                break missingId;
            }

            id = R.id.menu;
            CardMenuBarView menu = rootView.findViewById(R.id.menu);
            if (menu == null) {
                break missingId;
            }

            id = R.id.message;
            TextViewExtended message = rootView.findViewById(R.id.message);
            if (message == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = rootView.findViewById(R.id.separator);
            if (separator == null) {
                break missingId;
            }

            id = R.id.speedView;
            TextView speedView = rootView.findViewById(R.id.speedView);
            if (speedView == null) {
                break missingId;
            }

            id = R.id.trainTypeAndDirection;
            StationsNamenTextView trainTypeAndDirection = rootView.findViewById(R.id.trainTypeAndDirection);
            if (trainTypeAndDirection == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root that is not a CardView fails here
            // with a ClassCastException instead of the missing-ID exception.
            CardView widgetTrainDetectionNew = (CardView) rootView;

            return new TrainDetectionTrainDetectedWidgetBinding((CardView) rootView, arrow,
                    contentSection, detectedTrainClickArea, directionView, menu, message,
                    separator, speedView, trainTypeAndDirection, widgetTrainDetectionNew);
        }
        // getResourceName turns the numeric ID into its resource name in the form
        // package:type/entry, which makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
