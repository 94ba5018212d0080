/*
 * Binds the train_detection_inactive_widget layout, a CardView containing a ConstraintLayout
 * section, a title, a text view, a Guideline and two NsButtons. Either inflate overload creates
 * the card and passes it to bind. bind resolves six child ids in alphabetical order of field name
 * and throws on the first one it cannot find. On success, the card is exposed both by getRoot and
 * by widgetTrainDetectionNew, and every view is reached through final fields set once in the
 * constructor.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mijnns.overview.views.NsButton;

public final class TrainDetectionInactiveWidgetBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout contentSection;

  @NonNull
  public final NsButton dontShowButtonInactive;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView title;

  @NonNull
  public final NsButton turnOnButtonInactive;

  @NonNull
  public final TextView widgetText;

  /**
   * Holds the root card itself, the same object as rootView, not a view found by id.
   */
  @NonNull
  public final CardView widgetTrainDetectionNew;

  private TrainDetectionInactiveWidgetBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout contentSection, @NonNull NsButton dontShowButtonInactive,
      @NonNull Guideline guideline, @NonNull TextView title, @NonNull NsButton turnOnButtonInactive,
      @NonNull TextView widgetText, @NonNull CardView widgetTrainDetectionNew) {
    this.rootView = rootView;
    this.contentSection = contentSection;
    this.dontShowButtonInactive = dontShowButtonInactive;
    this.guideline = guideline;
    this.title = title;
    this.turnOnButtonInactive = turnOnButtonInactive;
    this.widgetText = widgetText;
    this.widgetTrainDetectionNew = widgetTrainDetectionNew;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainDetectionInactiveWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the card detached; with no parent, the root's layout attributes are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainDetectionInactiveWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false for the inflater, so adding to parent happens only through
    // addView below, which throws NullPointerException when parent is null and attachToParent is
    // true.
    View root = inflater.inflate(R.layout.train_detection_inactive_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainDetectionInactiveWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // findViewById searches the card's whole subtree, so each id may sit at any depth below the
      // card.
      id = R.id.contentSection;
      ConstraintLayout contentSection = (ConstraintLayout) rootView.findViewById(id);
      if (contentSection == null) {
        break missingId;
      }

      id = R.id.dontShowButtonInactive;
      // A view with this id that is not an NsButton throws ClassCastException rather than the
      // missing-view exception.
      NsButton dontShowButtonInactive = (NsButton) rootView.findViewById(id);
      if (dontShowButtonInactive == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.turnOnButtonInactive;
      NsButton turnOnButtonInactive = (NsButton) rootView.findViewById(id);
      if (turnOnButtonInactive == null) {
        break missingId;
      }

      id = R.id.widgetText;
      TextView widgetText = (TextView) rootView.findViewById(id);
      if (widgetText == null) {
        break missingId;
      }

      // The root is taken as is instead of being looked up, so it must be a CardView; any other
      // root type fails with ClassCastException here, after every child was found.
      CardView widgetTrainDetectionNew = (CardView) rootView;

      return new TrainDetectionInactiveWidgetBinding((CardView) rootView, contentSection,
          dontShowButtonInactive, guideline, title, turnOnButtonInactive, widgetText,
          widgetTrainDetectionNew);
    }
    // Example: with contentSection and dontShowButtonInactive found but guideline absent, id is
    // R.id.guideline and the message reports that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
