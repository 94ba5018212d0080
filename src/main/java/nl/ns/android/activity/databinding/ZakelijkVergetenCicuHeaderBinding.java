/*
 * Binds the inflated header layout to typed fields. The inflate methods inflate the layout, attach
 * it to a parent only when asked, and pass the root to bind. bind looks up each required child by
 * ID and builds the holder from them. If any lookup finds nothing, no holder is built and the
 * exception names the resource of the ID that was not found.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class ZakelijkVergetenCicuHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dateHolder;

  @NonNull
  public final TextViewExtended datum;

  @NonNull
  public final TextViewExtended hoofdproduct;

  private ZakelijkVergetenCicuHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dateHolder, @NonNull TextViewExtended datum,
      @NonNull TextViewExtended hoofdproduct) {
    this.rootView = rootView;
    this.dateHolder = dateHolder;
    this.datum = datum;
    this.hoofdproduct = hoofdproduct;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZakelijkVergetenCicuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZakelijkVergetenCicuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false and added by hand afterwards, so the
    // root given to bind is the inflated view itself and not the parent.
    View root = inflater.inflate(R.layout.zakelijk_vergeten_cicu_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZakelijkVergetenCicuHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump to the shared error path below, with id
    // still holding the ID that failed; when every lookup succeeds, the method returns from inside
    // the block.
    missingId: {
      id = R.id.dateHolder;
      LinearLayout dateHolder = rootView.findViewById(id);
      if (dateHolder == null) {
        break missingId;
      }

      id = R.id.datum;
      TextViewExtended datum = rootView.findViewById(id);
      if (datum == null) {
        break missingId;
      }

      id = R.id.hoofdproduct;
      TextViewExtended hoofdproduct = rootView.findViewById(id);
      if (hoofdproduct == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; passing bind a view of another
      // class throws ClassCastException here.
      return new ZakelijkVergetenCicuHeaderBinding((RelativeLayout) rootView, dateHolder, datum,
          hoofdproduct);
    }
    // getResourceName turns the numeric ID into its readable "package:type/name" form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
