/*
 * Binds a configuration row whose LinearLayout root holds one TextViewExtended with id from. Both
 * inflate overloads end in bind, which finds that view by id and throws a NullPointerException
 * naming the id if it is absent.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class MijnTrajectWidgetConfigurationRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewExtended from;

  private MijnTrajectWidgetConfigurationRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewExtended from) {
    this.rootView = rootView;
    this.from = from;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MijnTrajectWidgetConfigurationRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MijnTrajectWidgetConfigurationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach, so the parent only shapes the layout parameters. The
    // optional attach is done afterwards with addView.
    View root = inflater.inflate(R.layout.mijn_traject_widget_configuration_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MijnTrajectWidgetConfigurationRowBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.from;
      TextViewExtended from = (TextViewExtended) rootView.findViewById(id);
      if (from == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the lookup succeeds, so a missing from view is
      // reported before a wrong root type is detected.
      return new MijnTrajectWidgetConfigurationRowBinding((LinearLayout) rootView, from);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
