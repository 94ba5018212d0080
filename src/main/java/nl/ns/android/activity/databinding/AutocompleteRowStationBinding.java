/*
 * Binds an autocomplete station row to its FrameLayout root, a result type image and a station
 * name text view. The inflate overloads create the row and call bind. bind finds the image first
 * and then the name, and breaks out at the first one missing. The thrown message then carries that
 * view's resource name, so a successful binding always holds both children.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class AutocompleteRowStationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView resultType;

  @NonNull
  public final TextViewExtended stationName;

  private AutocompleteRowStationBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView resultType, @NonNull TextViewExtended stationName) {
    this.rootView = rootView;
    this.resultType = resultType;
    this.stationName = stationName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutocompleteRowStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutocompleteRowStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the container only supplies layout parameters and the row root is
    // returned for binding.
    View root = inflater.inflate(R.layout.autocomplete_row_station, parent, false);
    if (attachToParent) {
      // A non-null parent is needed whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutocompleteRowStationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.resultType;
      ImageView resultType = (ImageView) rootView.findViewById(id);
      if (resultType == null) {
        break missingId;
      }

      // id is overwritten before this lookup. If the image was found but stationName is missing,
      // the exception names stationName and not resultType.
      id = R.id.stationName;
      TextViewExtended stationName = (TextViewExtended) rootView.findViewById(id);
      if (stationName == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type fails this cast even after both lookups
      // succeed.
      return new AutocompleteRowStationBinding((FrameLayout) rootView, resultType, stationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
