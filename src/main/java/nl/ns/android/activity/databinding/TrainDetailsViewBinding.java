/*
 * Collects typed references to the children of train_details_view: two FrameLayouts, a
 * TextViewExtended, a LinearLayout and a plain divider View, all under a RelativeLayout root. The
 * inflate overloads create the tree and pass its root to bind. bind checks the five ids in order,
 * so when views are missing, only the earliest missing id in that order is reported. A successful
 * pass yields one holder whose final fields all point into the same tree.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class TrainDetailsViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout graphicalLine;

  @NonNull
  public final FrameLayout holder;

  @NonNull
  public final TextViewExtended showHideDienstregeling;

  @NonNull
  public final LinearLayout stopsObservable;

  private TrainDetailsViewBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull FrameLayout graphicalLine, @NonNull FrameLayout holder,
      @NonNull TextViewExtended showHideDienstregeling, @NonNull LinearLayout stopsObservable) {
    this.rootView = rootView;
    this.divider = divider;
    this.graphicalLine = graphicalLine;
    this.holder = holder;
    this.showHideDienstregeling = showHideDienstregeling;
    this.stopsObservable = stopsObservable;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainDetailsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainDetailsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still applies the root's layout attributes for
    // that parent type. The addView below does the attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.train_details_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainDetailsViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.divider;
      // divider is kept as a plain View, so a view of any type with this id is accepted without a
      // cast.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.graphicalLine;
      FrameLayout graphicalLine = (FrameLayout) rootView.findViewById(id);
      if (graphicalLine == null) {
        break missingId;
      }

      id = R.id.holder;
      FrameLayout holder = (FrameLayout) rootView.findViewById(id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.showHideDienstregeling;
      TextViewExtended showHideDienstregeling = (TextViewExtended) rootView.findViewById(id);
      if (showHideDienstregeling == null) {
        break missingId;
      }

      id = R.id.stopsObservable;
      LinearLayout stopsObservable = (LinearLayout) rootView.findViewById(id);
      if (stopsObservable == null) {
        break missingId;
      }

      // rootView is cast only here, after every child was found; a root that is not a
      // RelativeLayout, even with all ids present, throws ClassCastException.
      return new TrainDetailsViewBinding((RelativeLayout) rootView, divider, graphicalLine, holder,
          showHideDienstregeling, stopsObservable);
    }
    // id still holds the last id tried. Example: if divider and graphicalLine were found but
    // holder was not, id is R.id.holder and the message names that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
