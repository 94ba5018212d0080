/*
 * Wraps the stationsberichten_storing_view layout in a holder of typed views. inflate builds the
 * tree from the layout resource and passes its root to bind, which finds arrow, bar, divider, icon
 * and title by id and stores them with the root. bind can also be called on a tree inflated
 * elsewhere. All fields are final, so a binding keeps the views found at bind time.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.ArrowView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class StationsberichtenStoringViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ArrowView arrow;

  @NonNull
  public final View bar;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextViewExtended title;

  private StationsberichtenStoringViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ArrowView arrow, @NonNull View bar, @NonNull View divider, @NonNull ImageView icon,
      @NonNull TextViewExtended title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.bar = bar;
    this.divider = divider;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StationsberichtenStoringViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationsberichtenStoringViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build matching LayoutParams. Attaching is done as a
    // separate step because inflating with attach set would return the parent instead of this
    // root.
    View root = inflater.inflate(R.layout.stationsberichten_storing_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationsberichtenStoringViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before every lookup so that, after a break, it still names the view that was not
      // found.
      id = R.id.arrow;
      ArrowView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.bar;
      View bar = rootView.findViewById(id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewExtended title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new StationsberichtenStoringViewBinding((RelativeLayout) rootView, arrow, bar, divider,
          icon, title);
    }
    // Example: with arrow present but bar absent, id is R.id.bar here and the message ends in its
    // name, in the form package:id/bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
