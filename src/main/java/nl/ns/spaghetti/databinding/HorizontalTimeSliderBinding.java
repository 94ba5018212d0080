/*
 * Binds the horizontal_time_slider layout into a caller's parent and exposes three children: a
 * LinearLayout, a TextView and an ObservableHorizontalScrollView. inflate adds the views to parent
 * and calls bind on parent, so the parent doubles as the root. bind checks the three ids in order
 * and throws on the first one that is absent.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.activity.mytrips.customviews.ObservableHorizontalScrollView;
import nl.ns.spaghetti.R;

public final class HorizontalTimeSliderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout holder;

  @NonNull
  public final TextView selectedTime;

  @NonNull
  public final ObservableHorizontalScrollView timePicker;

  /**
   * Called only from bind, with three verified views and the parent as root.
   */
  private HorizontalTimeSliderBinding(@NonNull View rootView, @NonNull LinearLayout holder,
      @NonNull TextView selectedTime, @NonNull ObservableHorizontalScrollView timePicker) {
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
    // A null parent is rejected before inflation. There is no overload without a parent, so every
    // binding created by inflate is rooted in a container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.horizontal_time_slider, parent);
    return bind(parent);
  }

  @NonNull
  public static HorizontalTimeSliderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    // If holder and timePicker were both missing, holder comes first and is the id reported, and
    // selectedTime and timePicker are then never looked up.
    missingId: {
      id = R.id.holder;
      LinearLayout holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.selectedTime;
      TextView selectedTime = ViewBindings.findChildViewById(rootView, id);
      if (selectedTime == null) {
        break missingId;
      }

      id = R.id.timePicker;
      ObservableHorizontalScrollView timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      return new HorizontalTimeSliderBinding(rootView, holder, selectedTime, timePicker);
    }
    // id names the lookup that failed, so the message identifies the first absent view, for
    // example one ending in id/selectedTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
