/*
 * Binds the pas_overstap_view layout, whose root is a RelativeLayout, to typed fields for two text
 * views and the layout itself. inflate creates the view tree with attach set to false, optionally
 * adds it to the parent, and passes it to bind. bind looks up the text views by ID and throws a
 * NullPointerException naming the first missing one. pasLayout and rootView hold the same object,
 * so a change made through one field is visible through the other.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class PasOverstapViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewExtended assistentieType;

  @NonNull
  public final RelativeLayout pasLayout;

  @NonNull
  public final TextViewExtended transferTimeText;

  private PasOverstapViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewExtended assistentieType, @NonNull RelativeLayout pasLayout,
      @NonNull TextViewExtended transferTimeText) {
    this.rootView = rootView;
    this.assistentieType = assistentieType;
    this.pasLayout = pasLayout;
    this.transferTimeText = transferTimeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasOverstapViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasOverstapViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pas_overstap_view, parent, false);
    // Attachment happens here rather than in the inflater, so the view passed to bind is always
    // the inflated root and never the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasOverstapViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only the two text views are found by ID; pasLayout comes from a cast of the root, so a
      // layout whose root is not a RelativeLayout fails with a ClassCastException rather than the
      // missing-ID error.
      id = R.id.assistentieType;
      TextViewExtended assistentieType = rootView.findViewById(id);
      if (assistentieType == null) {
        break missingId;
      }

      // The root view itself is the pasLayout
      RelativeLayout pasLayout = (RelativeLayout) rootView;

      id = R.id.transferTimeText;
      TextViewExtended transferTimeText = rootView.findViewById(id);
      if (transferTimeText == null) {
        break missingId;
      }

      return new PasOverstapViewBinding((RelativeLayout) rootView, assistentieType, pasLayout,
          transferTimeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
