/*
 * Binds an actions card rooted in a LinearLayout, with five IconTileButton children and four
 * Separator children, to typed fields. Both inflate overloads inflate the card detached,
 * optionally add it to a parent, and hand the new root to bind. bind finds each child by ID in a
 * fixed order and fails on the first one missing. Callers therefore get a binding whose fields are
 * all non-null, and reach the card itself through getRoot.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.commonv5.cards.IconTileButton;
import nl.ns.android.activity.reisplanner.commonv5.cards.Separator;

public final class ViewReismogelijkheidActionsCardBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot can return the concrete layout; bind casts the root to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconTileButton agenda;

  @NonNull
  public final Separator agendaSeparator;

  @NonNull
  public final IconTileButton more;

  @NonNull
  public final IconTileButton nsLab;

  @NonNull
  public final Separator nsLabSeparator;

  @NonNull
  public final IconTileButton save;

  @NonNull
  public final Separator saveSeparator;

  @NonNull
  public final IconTileButton share;

  @NonNull
  public final Separator shareSeparator;

  private ViewReismogelijkheidActionsCardBinding(@NonNull LinearLayout rootView,
      @NonNull IconTileButton agenda, @NonNull Separator agendaSeparator,
      @NonNull IconTileButton more, @NonNull IconTileButton nsLab, @NonNull Separator nsLabSeparator,
      @NonNull IconTileButton save, @NonNull Separator saveSeparator, @NonNull IconTileButton share,
      @NonNull Separator shareSeparator) {
    this.rootView = rootView;
    this.agenda = agenda;
    this.agendaSeparator = agendaSeparator;
    this.more = more;
    this.nsLab = nsLab;
    this.nsLabSeparator = nsLabSeparator;
    this.save = save;
    this.saveSeparator = saveSeparator;
    this.share = share;
    this.shareSeparator = shareSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * For a card not yet placed in any parent; the caller must add getRoot to a view tree itself.
   */
  @NonNull
  public static ViewReismogelijkheidActionsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReismogelijkheidActionsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a given parent supply layout params for the
    // root. The root is then added separately, so this method returns the card root rather than
    // the parent.
    View root = inflater.inflate(R.layout.view_reismogelijkheid_actions_card, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReismogelijkheidActionsCardBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the failure path knows which ID failed. For example, with
    // both agenda and more absent, the message names agenda, because the search stops at the first
    // null.
    int id;
    missingId: {
      id = R.id.agenda;
      IconTileButton agenda = (IconTileButton) rootView.findViewById(id);
      if (agenda == null) {
        break missingId;
      }

      id = R.id.agendaSeparator;
      Separator agendaSeparator = (Separator) rootView.findViewById(id);
      if (agendaSeparator == null) {
        break missingId;
      }

      id = R.id.more;
      IconTileButton more = (IconTileButton) rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.nsLab;
      IconTileButton nsLab = (IconTileButton) rootView.findViewById(id);
      if (nsLab == null) {
        break missingId;
      }

      id = R.id.nsLabSeparator;
      Separator nsLabSeparator = (Separator) rootView.findViewById(id);
      if (nsLabSeparator == null) {
        break missingId;
      }

      id = R.id.save;
      IconTileButton save = (IconTileButton) rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      id = R.id.saveSeparator;
      Separator saveSeparator = (Separator) rootView.findViewById(id);
      if (saveSeparator == null) {
        break missingId;
      }

      id = R.id.share;
      IconTileButton share = (IconTileButton) rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      id = R.id.shareSeparator;
      Separator shareSeparator = (Separator) rootView.findViewById(id);
      if (shareSeparator == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new ViewReismogelijkheidActionsCardBinding((LinearLayout) rootView, agenda,
          agendaSeparator, more, nsLab, nsLabSeparator, save, saveSeparator, share,
          shareSeparator);
    }
    // getResourceName gives the full resource name of the missing ID for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
