/*
 * Binds the train_detection_active_introduction_widget layout, a ConstraintLayout root with two
 * TextViews and two MaterialButtons, to non-null fields. inflate passes the new tree to bind,
 * which looks up four ids in turn and throws NullPointerException with the resource name of the
 * first one missing. The root is offered both through getRoot and as contentSection.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.spaghetti.R;

public final class TrainDetectionActiveIntroductionWidgetBinding implements ViewBinding {
  /**
   * Same object as contentSection.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activeIntroductionWidgetText;

  @NonNull
  public final MaterialButton activeSettingsButton;

  /**
   * Not looked up by id: bind assigns the root to it, so it equals getRoot().
   */
  @NonNull
  public final ConstraintLayout contentSection;

  @NonNull
  public final MaterialButton iGetItActiveButton;

  @NonNull
  public final TextView title;

  /**
   * Private; bind is the only caller, and it calls only once all four lookups have succeeded.
   */
  private TrainDetectionActiveIntroductionWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activeIntroductionWidgetText,
      @NonNull MaterialButton activeSettingsButton, @NonNull ConstraintLayout contentSection,
      @NonNull MaterialButton iGetItActiveButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.activeIntroductionWidgetText = activeIntroductionWidgetText;
    this.activeSettingsButton = activeSettingsButton;
    this.contentSection = contentSection;
    this.iGetItActiveButton = iGetItActiveButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the widget detached and without layout params from a parent.
   */
  @NonNull
  public static TrainDetectionActiveIntroductionWidgetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainDetectionActiveIntroductionWidgetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater's return value on this layout's root. Attaching, if wanted, happens
    // on the next lines and requires a non-null parent.
    View root = inflater.inflate(R.layout.train_detection_active_introduction_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainDetectionActiveIntroductionWidgetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each id is stored before its search, so a break carries the id that failed, checked in the
    // order activeIntroductionWidgetText, activeSettingsButton, iGetItActiveButton, title.
    missingId: {
      id = R.id.activeIntroductionWidgetText;
      TextView activeIntroductionWidgetText = ViewBindings.findChildViewById(rootView, id);
      if (activeIntroductionWidgetText == null) {
        break missingId;
      }

      id = R.id.activeSettingsButton;
      MaterialButton activeSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (activeSettingsButton == null) {
        break missingId;
      }

      // The root is cast instead of searched, because the lookup covers only descendants. A root
      // that is not a ConstraintLayout throws ClassCastException here, even if iGetItActiveButton
      // or title is also absent.
      ConstraintLayout contentSection = (ConstraintLayout) rootView;

      id = R.id.iGetItActiveButton;
      MaterialButton iGetItActiveButton = ViewBindings.findChildViewById(rootView, id);
      if (iGetItActiveButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TrainDetectionActiveIntroductionWidgetBinding((ConstraintLayout) rootView,
          activeIntroductionWidgetText, activeSettingsButton, contentSection, iGetItActiveButton,
          title);
    }
    // The resource name gives the exception a readable id instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
