/*
 * Gives typed access to the views of the ritinfo_actions layout, so callers skip their own view
 * lookups. Callers either use one of the inflate methods, which finish in bind, or pass an already
 * inflated tree straight to bind. bind looks up each of the five child views once, and the
 * resulting object keeps them together with the LinearLayout root.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.ButtonExtended;

public final class RitinfoActionsBinding implements ViewBinding {
  /**
   * Outermost view of the bound tree, kept private and reached only through getRoot.
   */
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
    // Inflates with no parent, so the new root is left detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RitinfoActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so the inflater can build matching layout params; attaching
    // is done in the next step. If attachToParent is true, the parent must not be null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.ritinfo_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RitinfoActionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any lookup that fails breaks out of this labelled block with id still set to the missing
    // view, and the code after the block reports it. For example, if reportCrowdiness is absent,
    // the break happens while id holds R.id.reportCrowdiness.
    missingId: {
      id = R.id.crowdinessHolder;
      FrameLayout crowdinessHolder = rootView.findViewById(id);
      if (crowdinessHolder == null) {
        break missingId;
      }

      id = R.id.reportCrowdiness;
      ButtonExtended reportCrowdiness = rootView.findViewById(id);
      if (reportCrowdiness == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.showOnMap;
      ButtonExtended showOnMap = rootView.findViewById(id);
      if (showOnMap == null) {
        break missingId;
      }

      id = R.id.showOnMapHolder;
      FrameLayout showOnMapHolder = rootView.findViewById(id);
      if (showOnMapHolder == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the
      // given root is not a LinearLayout.
      return new RitinfoActionsBinding((LinearLayout) rootView, crowdinessHolder, reportCrowdiness,
          separator, showOnMap, showOnMapHolder);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
