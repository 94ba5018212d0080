/*
 * Holds typed references to the four children of the view_punctualiteit_prognose_rit layout under
 * a LinearLayout root: two ImageViews, a nested LinearLayout and a TextViewExtended. The inflate
 * overloads create the view hierarchy and hand its root to bind, and bind can also be called
 * directly on a root inflated elsewhere. bind looks the children up in a fixed order and throws a
 * NullPointerException naming the first id it cannot find, so callers never receive a partly
 * filled instance.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class ViewPunctualiteitPrognoseRitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView prognose;

  @NonNull
  public final LinearLayout punctualiteitHolder;

  @NonNull
  public final ImageView punctualiteitPlaatje;

  @NonNull
  public final TextViewExtended punctualiteitTekst;

  /**
   * Private constructor whose only caller is bind, reached after all four lookups returned views.
   */
  private ViewPunctualiteitPrognoseRitBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView prognose, @NonNull LinearLayout punctualiteitHolder,
      @NonNull ImageView punctualiteitPlaatje, @NonNull TextViewExtended punctualiteitTekst) {
    this.rootView = rootView;
    this.prognose = prognose;
    this.punctualiteitHolder = punctualiteitHolder;
    this.punctualiteitPlaatje = punctualiteitPlaatje;
    this.punctualiteitTekst = punctualiteitTekst;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPunctualiteitPrognoseRitBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPunctualiteitPrognoseRitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the new root as the return value, and the parent, if given, only
    // supplies layout parameters; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_punctualiteit_prognose_rit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPunctualiteitPrognoseRitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order is prognose, punctualiteitHolder, punctualiteitPlaatje, punctualiteitTekst; for
    // example, if only punctualiteitTekst is absent, the three earlier lookups succeed and the
    // exception names punctualiteitTekst.
    missingId: {
      id = R.id.prognose;
      ImageView prognose = rootView.findViewById(id);
      if (prognose == null) {
        break missingId;
      }

      id = R.id.punctualiteitHolder;
      // punctualiteitHolder is looked up by id like the other children rather than taken from the
      // root, so it must carry its own id in the layout.
      LinearLayout punctualiteitHolder = rootView.findViewById(id);
      if (punctualiteitHolder == null) {
        break missingId;
      }

      id = R.id.punctualiteitPlaatje;
      ImageView punctualiteitPlaatje = rootView.findViewById(id);
      if (punctualiteitPlaatje == null) {
        break missingId;
      }

      id = R.id.punctualiteitTekst;
      TextViewExtended punctualiteitTekst = rootView.findViewById(id);
      if (punctualiteitTekst == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ViewPunctualiteitPrognoseRitBinding((LinearLayout) rootView, prognose,
          punctualiteitHolder, punctualiteitPlaatje, punctualiteitTekst);
    }
    // Reports the id as its resource name so the failing view can be found in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
