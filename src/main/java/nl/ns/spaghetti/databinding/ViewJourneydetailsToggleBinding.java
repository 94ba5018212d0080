/*
 * Binds a layout whose root is itself the RadioPanel used as segmented control. No child lookup
 * happens: bind only rejects a null root and casts it, so rootView and segmentedControl always
 * refer to the same object.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.component.common.legacy.ui.radiopanel.RadioPanel;
import nl.ns.spaghetti.R;

public final class ViewJourneydetailsToggleBinding implements ViewBinding {
  @NonNull
  private final RadioPanel rootView;

  @NonNull
  public final RadioPanel segmentedControl;

  private ViewJourneydetailsToggleBinding(@NonNull RadioPanel rootView,
      @NonNull RadioPanel segmentedControl) {
    this.rootView = rootView;
    this.segmentedControl = segmentedControl;
  }

  @Override
  @NonNull
  public RadioPanel getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJourneydetailsToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJourneydetailsToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent supply the root's layout parameters without attaching
    // it; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_journeydetails_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJourneydetailsToggleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the view is not a RadioPanel; no id is checked, so
    // any RadioPanel is accepted.
    RadioPanel segmentedControl = (RadioPanel) rootView;

    return new ViewJourneydetailsToggleBinding((RadioPanel) rootView, segmentedControl);
  }
}
