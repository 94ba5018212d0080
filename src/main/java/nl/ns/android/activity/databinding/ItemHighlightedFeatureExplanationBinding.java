/*
 * Holds typed references to the three child views of the item_highlighted_feature_explanation
 * layout, which has a LinearLayout root. Both inflate overloads end in bind, and callers who
 * already have the inflated view can call bind directly. bind looks up each child by ID and builds
 * an instance only when all of them are found. The fields are final and are set once in the
 * private constructor, so each binding stays tied to the view tree it was built from.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mijnns.overview.views.NsButton;
import nl.ns.commonandroid.customviews.ButtonExtended;

public final class ItemHighlightedFeatureExplanationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonExtended headerSettings;

  @NonNull
  public final NsButton headerViewFeatures;

  @NonNull
  public final TextView tipsAmount;

  private ItemHighlightedFeatureExplanationBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonExtended headerSettings, @NonNull NsButton headerViewFeatures,
      @NonNull TextView tipsAmount) {
    this.rootView = rootView;
    this.headerSettings = headerSettings;
    this.headerViewFeatures = headerViewFeatures;
    this.tipsAmount = tipsAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHighlightedFeatureExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout parameters from a
    // container and is not attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHighlightedFeatureExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always asked not to attach, so the parent only supplies layout parameters
    // here. Attaching is done by hand below, so bind always receives the layout's own root and not
    // the parent. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_highlighted_feature_explanation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHighlightedFeatureExplanationBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.headerSettings;
      ButtonExtended headerSettings = rootView.findViewById(id);
      if (headerSettings == null) {
        break missingId;
      }

      id = R.id.headerViewFeatures;
      NsButton headerViewFeatures = rootView.findViewById(id);
      if (headerViewFeatures == null) {
        break missingId;
      }

      id = R.id.tipsAmount;
      TextView tipsAmount = rootView.findViewById(id);
      if (tipsAmount == null) {
        break missingId;
      }

      // Assumes the view passed in is the layout's LinearLayout root; any other root type fails
      // here with a ClassCastException.
      return new ItemHighlightedFeatureExplanationBinding((LinearLayout) rootView, headerSettings,
          headerViewFeatures, tipsAmount);
    }
    // The id variable still holds the ID of the lookup that failed, and getResourceName turns it
    // into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
