/*
 * Wraps the travel_planner_pas_options_spinner_item layout, whose root is a single
 * TextViewExtended with no children to look up. inflate creates the view detached and adds it to a
 * parent only when asked. bind casts the root and uses it for both getRoot and text1.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class TravelPlannerPasOptionsSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final TextViewExtended rootView;

  @NonNull
  public final TextViewExtended text1;

  private TravelPlannerPasOptionsSpinnerItemBinding(@NonNull TextViewExtended rootView,
      @NonNull TextViewExtended text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextViewExtended getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelPlannerPasOptionsSpinnerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TravelPlannerPasOptionsSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.travel_planner_pas_options_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TravelPlannerPasOptionsSpinnerItemBinding bind(@NonNull View rootView) {
    // bind has no missing-ID path, so a null root is reported here explicitly instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 is the root itself; a root that is not a TextViewExtended throws a ClassCastException.
    TextViewExtended text1 = (TextViewExtended) rootView;

    return new TravelPlannerPasOptionsSpinnerItemBinding((TextViewExtended) rootView, text1);
  }
}
