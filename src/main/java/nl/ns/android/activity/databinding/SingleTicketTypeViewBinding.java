/*
 * Gives typed, non-null access to the icon, numberOfPersons and type views of the
 * single_ticket_type_view layout. inflate adds the layout's views into the given parent and binds
 * against it, so the parent is the root; bind throws a NullPointerException naming the first of
 * the three ids not found.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class SingleTicketTypeViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextViewExtended numberOfPersons;

  @NonNull
  public final TextViewExtended type;

  private SingleTicketTypeViewBinding(@NonNull View rootView, @NonNull AppCompatImageView icon,
      @NonNull TextViewExtended numberOfPersons, @NonNull TextViewExtended type) {
    this.rootView = rootView;
    this.icon = icon;
    this.numberOfPersons = numberOfPersons;
    this.type = type;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTicketTypeViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Control leaves this block only by a break, since success returns inside it; id then holds
    // the failed lookup.
    missingId: {
      id = R.id.icon;
      // The generic findViewById result is cast to AppCompatImageView on assignment, so a
      // different view class under this id throws ClassCastException.
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.numberOfPersons;
      TextViewExtended numberOfPersons = rootView.findViewById(id);
      if (numberOfPersons == null) {
        break missingId;
      }

      id = R.id.type;
      TextViewExtended type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      return new SingleTicketTypeViewBinding(rootView, icon, numberOfPersons, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SingleTicketTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // A non-null parent means this overload attaches the inflated views to parent, which bind then
    // searches.
    inflater.inflate(R.layout.single_ticket_type_view, parent);
    return SingleTicketTypeViewBinding.bind(parent);
  }
}
