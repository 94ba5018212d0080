/*
 * Binds the treinradar_marker_train layout, which has a LinearLayout root with two
 * TextViewExtended children, eenheid and snelheid. inflate inflates the layout and delegates to
 * bind, which finds both children by ID and throws as soon as either is absent.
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

public final class TreinradarMarkerTrainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewExtended eenheid;

  @NonNull
  public final TextViewExtended snelheid;

  private TreinradarMarkerTrainBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewExtended eenheid, @NonNull TextViewExtended snelheid) {
    this.rootView = rootView;
    this.eenheid = eenheid;
    this.snelheid = snelheid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TreinradarMarkerTrainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params here. The root is added by hand afterwards, so bind
   * receives the inflated root rather than the parent. parent must be non-null when attachToRoot
   * is true.
   */
  @NonNull
  public static TreinradarMarkerTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(R.layout.treinradar_marker_train, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TreinradarMarkerTrainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // eenheid is checked before snelheid, so if both are missing the exception names eenheid. The
    // root must be a LinearLayout for the cast below to succeed.
    missingId: {
      id = R.id.eenheid;
      TextViewExtended eenheid = rootView.findViewById(id);
      if (eenheid == null) {
        break missingId;
      }

      id = R.id.snelheid;
      TextViewExtended snelheid = rootView.findViewById(id);
      if (snelheid == null) {
        break missingId;
      }

      return new TreinradarMarkerTrainBinding((LinearLayout) rootView, eenheid, snelheid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
