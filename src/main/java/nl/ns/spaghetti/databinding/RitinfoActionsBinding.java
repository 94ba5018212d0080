/*
 * Wraps the ritinfo_actions layout, whose root is a LinearLayout, and holds typed references to
 * five required child views. Callers get an instance in one of two ways: by inflating the layout
 * through either inflate method, or by passing an already inflated root to bind. Both ways end in
 * bind, which looks up each child by id and fails on the first one that is absent. All fields are
 * final, so the references are fixed when the instance is built.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.commonandroid.customviews.ButtonExtended;
import nl.ns.spaghetti.R;

public final class RitinfoActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout crowdinessHolder;

  @NonNull
  public final ButtonExtended reportCrowdiness;

  @NonNull
  public final View separator;

  @NonNull
  public final ButtonExtended showOnMap;

  @NonNull
  public final FrameLayout showOnMapHolder;

  private RitinfoActionsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout crowdinessHolder, @NonNull ButtonExtended reportCrowdiness,
      @NonNull View separator, @NonNull ButtonExtended showOnMap,
      @NonNull FrameLayout showOnMapHolder) {
    this.rootView = rootView;
    this.crowdinessHolder = crowdinessHolder;
    this.reportCrowdiness = reportCrowdiness;
    this.separator = separator;
    this.showOnMap = showOnMap;
    this.showOnMapHolder = showOnMapHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RitinfoActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout parameters from any container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RitinfoActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are resolved against it, while
    // attaching is left to the caller's flag. When attachToParent is true the parent must be
    // non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.ritinfo_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RitinfoActionsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the error below names the first missing view.
    int id;
    // The labeled block lets each failed lookup jump straight past the return, so the code after
    // the block runs only when some view is missing.
    missingId: {
      id = R.id.crowdinessHolder;
      FrameLayout crowdinessHolder = ViewBindings.findChildViewById(rootView, id);
      if (crowdinessHolder == null) {
        break missingId;
      }

      id = R.id.reportCrowdiness;
      ButtonExtended reportCrowdiness = ViewBindings.findChildViewById(rootView, id);
      if (reportCrowdiness == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.showOnMap;
      ButtonExtended showOnMap = ViewBindings.findChildViewById(rootView, id);
      if (showOnMap == null) {
        break missingId;
      }

      id = R.id.showOnMapHolder;
      FrameLayout showOnMapHolder = ViewBindings.findChildViewById(rootView, id);
      if (showOnMapHolder == null) {
        break missingId;
      }

      // The cast requires the passed root to be a LinearLayout; any other root type throws
      // ClassCastException, but only after all five lookups have succeeded.
      return new RitinfoActionsBinding((LinearLayout) rootView, crowdinessHolder, reportCrowdiness,
          separator, showOnMap, showOnMapHolder);
    }
    // getResourceName turns the id into its full resource name of the form package:id/entry. For
    // example, when only the separator lookup fails, the name ends in id/separator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
