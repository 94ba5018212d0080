/*
 * Gives typed access to the travel_planner_pas_options_view layout: a RelativeLayout root holding
 * two support-tool rows and a transfer-time row, each made of a layout, a Spinner and a text
 * label. inflate builds the root detached, adds it to parent only when asked, and binds it. bind
 * looks up the nine child IDs in order and throws on the first missing one, naming it by resource
 * name. The pasLayout field is the root itself.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class TravelPlannerPasOptionsViewBinding implements ViewBinding {
  /**
   * Same object as pasLayout; both fields are set from the one root view in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout pasLayout;

  @NonNull
  public final Spinner supportTool1;

  @NonNull
  public final TextViewExtended supportTool1Text;

  @NonNull
  public final Spinner supportTool2;

  @NonNull
  public final TextViewExtended supportTool2Text;

  @NonNull
  public final RelativeLayout supportToolLayout1;

  @NonNull
  public final RelativeLayout supportToolLayout2;

  @NonNull
  public final Spinner transferTime;

  @NonNull
  public final RelativeLayout transferTimeLayout;

  @NonNull
  public final TextViewExtended transferTimeText;

  private TravelPlannerPasOptionsViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout pasLayout, @NonNull Spinner supportTool1,
      @NonNull TextViewExtended supportTool1Text, @NonNull Spinner supportTool2,
      @NonNull TextViewExtended supportTool2Text, @NonNull RelativeLayout supportToolLayout1,
      @NonNull RelativeLayout supportToolLayout2, @NonNull Spinner transferTime,
      @NonNull RelativeLayout transferTimeLayout, @NonNull TextViewExtended transferTimeText) {
    this.rootView = rootView;
    this.pasLayout = pasLayout;
    this.supportTool1 = supportTool1;
    this.supportTool1Text = supportTool1Text;
    this.supportTool2 = supportTool2;
    this.supportTool2Text = supportTool2Text;
    this.supportToolLayout1 = supportToolLayout1;
    this.supportToolLayout2 = supportToolLayout2;
    this.transferTime = transferTime;
    this.transferTimeLayout = transferTimeLayout;
    this.transferTimeText = transferTimeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelPlannerPasOptionsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TravelPlannerPasOptionsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, so root is the new layout view;
    // attaching is done explicitly below only when requested.
    View root = inflater.inflate(R.layout.travel_planner_pas_options_view, parent, false);
    // Requires a non-null parent when attachToParent is true; a null parent then fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TravelPlannerPasOptionsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails with a
      // ClassCastException, not the missing-view exception.
      RelativeLayout pasLayout = (RelativeLayout) rootView;

      // From here each step records the ID before the lookup, and a null result breaks with that
      // ID kept for the error message. For example, if supportTool2 is absent, id holds
      // R.id.supportTool2 and the later views are never searched.
      id = R.id.supportTool1;
      Spinner supportTool1 = rootView.findViewById(R.id.supportTool1);
      if (supportTool1 == null) {
        break missingId;
      }

      id = R.id.supportTool1Text;
      TextViewExtended supportTool1Text = rootView.findViewById(R.id.supportTool1Text);
      if (supportTool1Text == null) {
        break missingId;
      }

      id = R.id.supportTool2;
      Spinner supportTool2 = rootView.findViewById(R.id.supportTool2);
      if (supportTool2 == null) {
        break missingId;
      }

      id = R.id.supportTool2Text;
      TextViewExtended supportTool2Text = rootView.findViewById(R.id.supportTool2Text);
      if (supportTool2Text == null) {
        break missingId;
      }

      id = R.id.supportToolLayout1;
      RelativeLayout supportToolLayout1 = rootView.findViewById(R.id.supportToolLayout1);
      if (supportToolLayout1 == null) {
        break missingId;
      }

      id = R.id.supportToolLayout2;
      RelativeLayout supportToolLayout2 = rootView.findViewById(R.id.supportToolLayout2);
      if (supportToolLayout2 == null) {
        break missingId;
      }

      id = R.id.transferTime;
      Spinner transferTime = rootView.findViewById(R.id.transferTime);
      if (transferTime == null) {
        break missingId;
      }

      id = R.id.transferTimeLayout;
      RelativeLayout transferTimeLayout = rootView.findViewById(R.id.transferTimeLayout);
      if (transferTimeLayout == null) {
        break missingId;
      }

      id = R.id.transferTimeText;
      TextViewExtended transferTimeText = rootView.findViewById(R.id.transferTimeText);
      if (transferTimeText == null) {
        break missingId;
      }

      // Only reached when all nine lookups succeed.
      return new TravelPlannerPasOptionsViewBinding((RelativeLayout) rootView, pasLayout, supportTool1, supportTool1Text, supportTool2, supportTool2Text, supportToolLayout1, supportToolLayout2, transferTime, transferTimeLayout, transferTimeText);
    }
    // Turns the recorded numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
