/*
 * Binds the day, month and year text views of the travel_date_badge_view layout to fields. inflate
 * places the layout's content inside the given parent, which must be non-null, and binds against
 * that parent. bind looks the views up in day, month, year order and throws a NullPointerException
 * naming the first absent one.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class TravelDateBadgeViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextViewExtended day;

  @NonNull
  public final TextViewExtended month;

  @NonNull
  public final TextViewExtended year;

  private TravelDateBadgeViewBinding(@NonNull View rootView, @NonNull TextViewExtended day,
      @NonNull TextViewExtended month, @NonNull TextViewExtended year) {
    this.rootView = rootView;
    this.day = day;
    this.month = month;
    this.year = year;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelDateBadgeViewBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below and skips the
    // constructor, so reaching the return means all three views were found.
    missingId: {
      id = R.id.day;
      TextViewExtended day = rootView.findViewById(R.id.day);
      if (day == null) {
        break missingId;
      }

      id = R.id.month;
      TextViewExtended month = rootView.findViewById(R.id.month);
      if (month == null) {
        break missingId;
      }

      id = R.id.year;
      TextViewExtended year = rootView.findViewById(R.id.year);
      if (year == null) {
        break missingId;
      }

      return new TravelDateBadgeViewBinding(rootView, day, month, year);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TravelDateBadgeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.travel_date_badge_view, parent);
    // Binding the parent means lookups search its whole subtree, including any views it held
    // before this inflate.
    return bind(parent);
  }
}
