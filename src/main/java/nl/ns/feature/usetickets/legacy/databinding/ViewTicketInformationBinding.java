/*
 * Gives typed access to the chevron image, info holder and title of the view_ticket_information
 * layout. inflate puts the layout's views straight into the given parent and then binds that
 * parent, so the parent becomes the root. bind throws an exception naming the first required ID it
 * cannot find.
 */
package nl.ns.feature.usetickets.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.feature.usetickets.legacy.R;

public final class ViewTicketInformationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final RelativeLayout infoHolder;

  @NonNull
  public final TextView title;

  private ViewTicketInformationBinding(@NonNull View rootView, @NonNull ImageView chevron,
      @NonNull RelativeLayout infoHolder, @NonNull TextView title) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.infoHolder = infoHolder;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTicketInformationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id on the missing view;
    // a layout without infoHolder ends here with id equal to R.id.infoHolder.
    missingId: {
      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.infoHolder;
      RelativeLayout infoHolder = ViewBindings.findChildViewById(rootView, id);
      if (infoHolder == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewTicketInformationBinding(rootView, chevron, infoHolder, title);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewTicketInformationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the inflated views to parent, which is why parent, not a returned
    // view, is bound next.
    inflater.inflate(R.layout.view_ticket_information, parent);
    return bind(parent);
  }
}
