/*
 * Binds the btm_stop_header_view layout, whose inflate method inflates straight into a required
 * parent and then binds that parent. As a result, getRoot returns the parent, not a view the
 * layout created. bind looks up the two buttons and the header container in order and throws a
 * NullPointerException that names the first one missing.
 */
package nl.ns.feature.departures.stop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.feature.departures.stop.R;

public final class BtmStopHeaderViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever container the layout was inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton departSelector;

  @NonNull
  public final MaterialButton directionToggle;

  @NonNull
  public final RelativeLayout header;

  private BtmStopHeaderViewBinding(@NonNull View rootView,
      @NonNull MaterialButton departSelector, @NonNull MaterialButton directionToggle,
      @NonNull RelativeLayout header) {
    this.rootView = rootView;
    this.departSelector = departSelector;
    this.directionToggle = directionToggle;
    this.header = header;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BtmStopHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, because the layout is always attached to it and
    // the binding is built around it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind can then find them
    // among parent's descendants.
    inflater.inflate(R.layout.btm_stop_header_view, parent);
    return bind(parent);
  }

  @NonNull
  public static BtmStopHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.departSelector;
      MaterialButton departSelector = ViewBindings.findChildViewById(rootView, id);
      if (departSelector == null) {
        break missingId;
      }

      id = R.id.directionToggle;
      MaterialButton directionToggle = ViewBindings.findChildViewById(rootView, id);
      if (directionToggle == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      return new BtmStopHeaderViewBinding(rootView, departSelector, directionToggle, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
