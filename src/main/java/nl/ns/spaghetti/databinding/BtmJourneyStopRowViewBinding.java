/*
 * Gives typed access to the four child views of a journey stop row. inflate puts the row layout
 * into the caller's parent and then binds that parent, so getRoot returns the parent itself. bind
 * can also be used on its own, on any view that already holds the children. A binding is built
 * only when every child is found, so its fields are never null.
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

import nl.ns.android.commonandroid.times.TrainTimeView;
import nl.ns.spaghetti.R;

public final class BtmJourneyStopRowViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout extraInfo;

  @NonNull
  public final TextView name;

  @NonNull
  public final TrainTimeView time;

  private BtmJourneyStopRowViewBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull LinearLayout extraInfo, @NonNull TextView name, @NonNull TrainTimeView time) {
    this.rootView = rootView;
    this.divider = divider;
    this.extraInfo = extraInfo;
    this.name = name;
    this.time = time;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BtmJourneyStopRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, which is why the parent,
    // not a returned view, is passed to bind.
    inflater.inflate(R.layout.btm_journey_stop_row_view, parent);
    return bind(parent);
  }

  @NonNull
  public static BtmJourneyStopRowViewBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so leaving the block early leaves id naming the first
    // missing child. For example, if divider and extraInfo are found but name is absent, the
    // message ends in the resource name of R.id.name.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.extraInfo;
      LinearLayout extraInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (extraInfo == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.time;
      TrainTimeView time = (TrainTimeView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new BtmJourneyStopRowViewBinding(rootView, divider, extraInfo, name, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
