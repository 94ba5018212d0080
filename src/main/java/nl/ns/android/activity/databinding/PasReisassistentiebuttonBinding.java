/*
 * Binds the pas_reisassistentiebutton layout to its root LinearLayout, a plain View named rulerTop
 * and a text view. inflate produces the tree, optionally attaches it to the given parent, and
 * hands it to bind. bind finds both children by ID and throws a NullPointerException naming the
 * first one absent.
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

public final class PasReisassistentiebuttonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View rulerTop;

  @NonNull
  public final TextViewExtended text;

  private PasReisassistentiebuttonBinding(@NonNull LinearLayout rootView, @NonNull View rulerTop,
      @NonNull TextViewExtended text) {
    this.rootView = rootView;
    this.rulerTop = rulerTop;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasReisassistentiebuttonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasReisassistentiebuttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pas_reisassistentiebutton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasReisassistentiebuttonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rulerTop is typed as a plain View, so a view of any class carrying this ID satisfies the
      // lookup.
      id = R.id.rulerTop;
      View rulerTop = rootView.findViewById(id);
      if (rulerTop == null) {
        break missingId;
      }

      id = R.id.text;
      TextViewExtended text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws a
      // ClassCastException here, after both children have already been found.
      return new PasReisassistentiebuttonBinding((LinearLayout) rootView, rulerTop, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
