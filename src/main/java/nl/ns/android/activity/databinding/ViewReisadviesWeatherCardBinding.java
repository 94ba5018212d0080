/*
 * Holds typed references to five children of the view_reisadvies_weather_card layout under a
 * LinearLayout root: an AppCompatTextView named buienradarLink, two TextViews named degrees and
 * windSpeed, and two AppCompatImageViews named weatherIcon and windHeading. Both inflate overloads
 * create a new root and pass it to bind, and bind can also be used on an existing root. bind
 * checks each id in order and throws a NullPointerException naming the first missing one, and the
 * root must be a LinearLayout.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;

public final class ViewReisadviesWeatherCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView buienradarLink;

  @NonNull
  public final TextView degrees;

  @NonNull
  public final AppCompatImageView weatherIcon;

  @NonNull
  public final AppCompatImageView windHeading;

  @NonNull
  public final TextView windSpeed;

  /**
   * Private; reached only from bind once all five lookups have returned views.
   */
  private ViewReisadviesWeatherCardBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView buienradarLink, @NonNull TextView degrees,
      @NonNull AppCompatImageView weatherIcon, @NonNull AppCompatImageView windHeading,
      @NonNull TextView windSpeed) {
    this.rootView = rootView;
    this.buienradarLink = buienradarLink;
    this.degrees = degrees;
    this.weatherIcon = weatherIcon;
    this.windHeading = windHeading;
    this.windSpeed = windSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReisadviesWeatherCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReisadviesWeatherCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value and uses the parent, if
    // given, only for layout parameters.
    View root = inflater.inflate(R.layout.view_reisadvies_weather_card, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReisadviesWeatherCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order is buienradarLink, degrees, weatherIcon, windHeading, windSpeed; for example, with
    // weatherIcon and windSpeed both absent, the exception names weatherIcon.
    missingId: {
      id = R.id.buienradarLink;
      AppCompatTextView buienradarLink = rootView.findViewById(id);
      if (buienradarLink == null) {
        break missingId;
      }

      id = R.id.degrees;
      TextView degrees = rootView.findViewById(id);
      if (degrees == null) {
        break missingId;
      }

      id = R.id.weatherIcon;
      AppCompatImageView weatherIcon = rootView.findViewById(id);
      if (weatherIcon == null) {
        break missingId;
      }

      id = R.id.windHeading;
      AppCompatImageView windHeading = rootView.findViewById(id);
      if (windHeading == null) {
        break missingId;
      }

      id = R.id.windSpeed;
      TextView windSpeed = rootView.findViewById(id);
      if (windSpeed == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even after every
      // child was found.
      return new ViewReisadviesWeatherCardBinding((LinearLayout) rootView, buienradarLink, degrees,
          weatherIcon, windHeading, windSpeed);
    }
    // getResourceName turns the failing numeric id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
