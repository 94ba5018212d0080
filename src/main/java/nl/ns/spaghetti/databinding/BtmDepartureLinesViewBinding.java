/*
 * Binds the divider, the BtmStopHeaderView header and the lines RecyclerView of the
 * btm_departure_lines_view layout. inflate attaches the layout's views directly into the supplied
 * parent and then binds that parent, making it the root. bind checks divider, header and lines in
 * that order and throws an exception naming the first ID it cannot find, so a returned binding has
 * all three fields set.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.activity.publictransport.vertrektijden.common.BtmStopHeaderView;
import nl.ns.spaghetti.R;

/**
 * A view binding class for the btm_departure_lines_view layout file.
 */
public final class BtmDepartureLinesViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A plain View: any view class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final BtmStopHeaderView header;

  @NonNull
  public final RecyclerView lines;

  private BtmDepartureLinesViewBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull BtmStopHeaderView header, @NonNull RecyclerView lines) {
    this.rootView = rootView;
    this.divider = divider;
    this.header = header;
    this.lines = lines;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Bind the given binding to the provided root view.
   */
  @NonNull
  public static BtmDepartureLinesViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header;
      BtmStopHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.lines;
      RecyclerView lines = ViewBindings.findChildViewById(rootView, id);
      if (lines == null) {
        break missingId;
      }

      return new BtmDepartureLinesViewBinding(rootView, divider, header, lines);
    }
    // With header missing, divider is found, the header check breaks out, and the message names
    // the header ID; lines is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflate a new view binding and adds it as a child of {@code parent}.
   */
  @NonNull
  public static BtmDepartureLinesViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views become children of parent, so parent is what bind receives and what
    // getRoot later returns.
    inflater.inflate(R.layout.btm_departure_lines_view, parent);
    return bind(parent);
  }
}
