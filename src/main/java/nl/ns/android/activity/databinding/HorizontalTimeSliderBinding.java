/*
 * Binds the three views of the horizontal_time_slider layout: a LinearLayout, a TextViewExtended
 * and an ObservableHorizontalScrollView. Only a parent-taking inflate exists. It inflates the
 * layout into that parent and binds the parent, so the binding's root is the container the caller
 * supplied. bind checks the three IDs in order and throws on the first one that is absent.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mytrips.opgeslagenreizen.ObservableHorizontalScrollView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class HorizontalTimeSliderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout holder;

  @NonNull
  public final TextViewExtended selectedTime;

  @NonNull
  public final ObservableHorizontalScrollView timePicker;

  private HorizontalTimeSliderBinding(@NonNull View rootView, @NonNull LinearLayout holder,
      @NonNull TextViewExtended selectedTime, @NonNull ObservableHorizontalScrollView timePicker) {
    this.rootView = rootView;
    this.holder = holder;
    this.selectedTime = selectedTime;
    this.timePicker = timePicker;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalTimeSliderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here, before the inflater is used, with a NullPointerException whose
    // message is parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.horizontal_time_slider, parent);
    return bind(parent);
  }

  @NonNull
  public static HorizontalTimeSliderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run holder, selectedTime, then timePicker. If both holder and timePicker are
      // missing, only holder is named in the exception.
      id = R.id.holder;
      LinearLayout holder = rootView.findViewById(id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.selectedTime;
      TextViewExtended selectedTime = rootView.findViewById(id);
      if (selectedTime == null) {
        break missingId;
      }

      id = R.id.timePicker;
      ObservableHorizontalScrollView timePicker = rootView.findViewById(id);
      if (timePicker == null) {
        break missingId;
      }

      // No cast is applied to rootView, so the root may be of any View type.
      return new HorizontalTimeSliderBinding(rootView, holder, selectedTime, timePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
