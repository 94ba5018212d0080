/*
 * Binds the departure times list layout: a divider, a header view, a message text and a
 * RecyclerView of routes. inflate attaches the layout's contents to the given parent and binds
 * against that parent. bind either returns all four children or throws a NullPointerException
 * naming the first id not found.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.activity.publictransport.vertrektijden.common.OvDepartureTimesHeaderView;
import nl.ns.commonandroid.customviews.TextViewExtended;

/**
 * Use this class to access the {@link View} instances of this layout.
 */
@SuppressWarnings("ALL")
public final class OvDepartureTimesViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final OvDepartureTimesHeaderView header;

  @NonNull
  public final TextViewExtended messageView;

  @NonNull
  public final RecyclerView routes;

  private OvDepartureTimesViewBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull OvDepartureTimesHeaderView header, @NonNull TextViewExtended messageView,
      @NonNull RecyclerView routes) {
    this.rootView = rootView;
    this.divider = divider;
    this.header = header;
    this.messageView = messageView;
    this.routes = routes;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OvDepartureTimesViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required: the contents are attached to it and bind runs on it, so getRoot returns
    // this same parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.ov_departure_times_view, parent);
    return bind(parent);
  }

  @NonNull
  public static OvDepartureTimesViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // A break from any check skips the constructor call, and id then holds the failing lookup. For
    // example, when divider and header exist but the message view does not, the message names
    // R.id.messageView.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header;
      OvDepartureTimesHeaderView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.messageView;
      TextViewExtended messageView = rootView.findViewById(id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.routes;
      RecyclerView routes = rootView.findViewById(id);
      if (routes == null) {
        break missingId;
      }

      return new OvDepartureTimesViewBinding(rootView, divider, header, messageView, routes);
    }
    // getResourceName supplies the readable id name for the message, looked up through the root
    // view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
