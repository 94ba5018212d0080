/*
 * Gives typed access to the children of one inflated layout whose root is a RelativeLayout, so
 * callers reach each child through a final field instead of repeated lookups. Callers get an
 * instance through one of the two inflate methods or through bind. Both inflate paths build the
 * view tree and then hand its root to bind, which is the only caller of the private constructor.
 * bind looks up thirty-six child ids in a fixed order and either builds the object from all of
 * them or throws, naming the first id it could not find. Once built, an instance holds no other
 * state and its fields never change.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.commonandroid.customviews.ButtonExtended;
import nl.ns.component.common.legacy.ui.views.TextViewExtended;
import nl.ns.spaghetti.R;

/**
 * Meets the ViewBinding contract by returning the layout root typed as RelativeLayout. Each field
 * refers to the live view object itself, so reading a field later sees the view's current state,
 * such as text typed into one of the EditText fields.
 */
public final class FragmentZakelijkTaxiBookDetailsBinding implements ViewBinding {
  /**
   * This is the same view bind received, cast to RelativeLayout. It is kept private and exposed
   * only through getRoot.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final View bevestigingDivider;

  @NonNull
  public final LinearLayout bevestigingHolder;

  @NonNull
  public final TextViewExtended contactName;

  @NonNull
  public final EditText email;

  @NonNull
  public final View emailDivider;

  @NonNull
  public final LinearLayout emailHolder;

  @NonNull
  public final RelativeLayout holder;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextViewExtended loadingText;

  @NonNull
  public final RelativeLayout loadingView;

  @NonNull
  public final TextViewExtended naarLabel;

  @NonNull
  public final TextViewExtended naarLocatie;

  @NonNull
  public final TextViewExtended ophaalLocatie;

  @NonNull
  public final LinearLayout ophaalLocatieHolder;

  @NonNull
  public final TextViewExtended ophaalLocatieLabel;

  @NonNull
  public final EditText phone;

  @NonNull
  public final View phoneDivider;

  @NonNull
  public final LinearLayout phoneHolder;

  @NonNull
  public final TextViewExtended prijsIndicatie;

  @NonNull
  public final LinearLayout prijsIndicatieHolder;

  @NonNull
  public final EditText remarks;

  @NonNull
  public final LinearLayout remarksHolder;

  @NonNull
  public final RelativeLayout resume;

  /**
   * sendEmail and sendSms are separate CheckBox views, so each keeps its own checked state, and
   * nothing in this class links the two.
   */
  @NonNull
  public final CheckBox sendEmail;

  @NonNull
  public final CheckBox sendSms;

  @NonNull
  public final ButtonExtended taxiBoeken;

  @NonNull
  public final TextViewExtended taxiCentrale;

  @NonNull
  public final View taxiCentraleDivider;

  @NonNull
  public final RelativeLayout taxiCentraleHolder;

  @NonNull
  public final TextViewExtended taxiCentraleLabel;

  @NonNull
  public final RelativeLayout taxiPrijsCentraleHolder;

  @NonNull
  public final TextViewExtended tijdstip;

  @NonNull
  public final View uwGegevensDivider;

  @NonNull
  public final LinearLayout uwGegevensHolder;

  @NonNull
  public final TextViewExtended vanLabel;

  @NonNull
  public final TextViewExtended vanLocatie;

  /**
   * Private, so instances come only from bind, which guarantees that every argument is a view it
   * found. The parameter order matches the order in which bind passes the views.
   */
  private FragmentZakelijkTaxiBookDetailsBinding(@NonNull RelativeLayout root,
      @NonNull View bevestigingDivider, @NonNull LinearLayout bevestigingHolder,
      @NonNull TextViewExtended contactName, @NonNull EditText email, @NonNull View emailDivider,
      @NonNull LinearLayout emailHolder, @NonNull RelativeLayout holder,
      @NonNull ProgressBar loadingProgress, @NonNull TextViewExtended loadingText,
      @NonNull RelativeLayout loadingView, @NonNull TextViewExtended naarLabel,
      @NonNull TextViewExtended naarLocatie, @NonNull TextViewExtended ophaalLocatie,
      @NonNull LinearLayout ophaalLocatieHolder, @NonNull TextViewExtended ophaalLocatieLabel,
      @NonNull EditText phone, @NonNull View phoneDivider, @NonNull LinearLayout phoneHolder,
      @NonNull TextViewExtended prijsIndicatie, @NonNull LinearLayout prijsIndicatieHolder,
      @NonNull EditText remarks, @NonNull LinearLayout remarksHolder, @NonNull RelativeLayout resume,
      @NonNull CheckBox sendEmail, @NonNull CheckBox sendSms, @NonNull ButtonExtended taxiBoeken,
      @NonNull TextViewExtended taxiCentrale, @NonNull View taxiCentraleDivider,
      @NonNull RelativeLayout taxiCentraleHolder, @NonNull TextViewExtended taxiCentraleLabel,
      @NonNull RelativeLayout taxiPrijsCentraleHolder, @NonNull TextViewExtended tijdstip,
      @NonNull View uwGegevensDivider, @NonNull LinearLayout uwGegevensHolder,
      @NonNull TextViewExtended vanLabel, @NonNull TextViewExtended vanLocatie) {
    // These are plain assignments with no checks of their own; the non-null guarantee comes
    // entirely from bind.
    this.root = root;
    this.bevestigingDivider = bevestigingDivider;
    this.bevestigingHolder = bevestigingHolder;
    this.contactName = contactName;
    this.email = email;
    this.emailDivider = emailDivider;
    this.emailHolder = emailHolder;
    this.holder = holder;
    this.loadingProgress = loadingProgress;
    this.loadingText = loadingText;
    this.loadingView = loadingView;
    this.naarLabel = naarLabel;
    this.naarLocatie = naarLocatie;
    this.ophaalLocatie = ophaalLocatie;
    this.ophaalLocatieHolder = ophaalLocatieHolder;
    this.ophaalLocatieLabel = ophaalLocatieLabel;
    this.phone = phone;
    this.phoneDivider = phoneDivider;
    this.phoneHolder = phoneHolder;
    this.prijsIndicatie = prijsIndicatie;
    this.prijsIndicatieHolder = prijsIndicatieHolder;
    this.remarks = remarks;
    this.remarksHolder = remarksHolder;
    this.resume = resume;
    this.sendEmail = sendEmail;
    this.sendSms = sendSms;
    this.taxiBoeken = taxiBoeken;
    this.taxiCentrale = taxiCentrale;
    this.taxiCentraleDivider = taxiCentraleDivider;
    this.taxiCentraleHolder = taxiCentraleHolder;
    this.taxiCentraleLabel = taxiCentraleLabel;
    this.taxiPrijsCentraleHolder = taxiPrijsCentraleHolder;
    this.tijdstip = tijdstip;
    this.uwGegevensDivider = uwGegevensDivider;
    this.uwGegevensHolder = uwGegevensHolder;
    this.vanLabel = vanLabel;
    this.vanLocatie = vanLocatie;
  }

  /**
   * When inflate was called with attachToParent true, this view is already a child of that parent.
   * Otherwise the caller must add it to a hierarchy.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * to anything.
   */
  @NonNull
  public static FragmentZakelijkTaxiBookDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it directly
   * with no null check.
   */
  @NonNull
  public static FragmentZakelijkTaxiBookDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater returns the parent instead of
    // the layout root, and bind would then cast the parent to RelativeLayout and search the wrong
    // tree. Passing parent still lets the inflater build layout params that suit it.
    View root = inflater.inflate(R.layout.fragment_zakelijk_taxi_book_details, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout's own top view. The view
    // is added with the layout params generated for parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if bind throws, the root has already been added to parent.
    return bind(root);
  }

  /**
   * Also works on a view tree inflated elsewhere, as long as its root is a RelativeLayout and its
   * descendants carry every id looked up below.
   */
  @NonNull
  public static FragmentZakelijkTaxiBookDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    // The labelled block holds the success path. Each failed lookup breaks out of it to the error
    // code that follows, skipping the return. id is assigned before each lookup, so after a break
    // it still holds the id that was not found. For example, if both phone and remarks are absent,
    // the break happens at phone because it is checked first, and only phone is reported.
    missingId: {
      // Lookups run in the same order as the constructor parameters. Changing that order changes
      // which id is reported when several are absent, but not the result when all are present.
      id = R.id.bevestigingDivider;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. If rootView is not a ViewGroup, this first lookup returns null and
      // bevestigingDivider is reported as missing.
      View bevestigingDivider = ViewBindings.findChildViewById(rootView, id);
      if (bevestigingDivider == null) {
        break missingId;
      }

      id = R.id.bevestigingHolder;
      // The lookup is generic, so the declared type of the local decides the cast. A view with
      // this id but of another class throws ClassCastException at this assignment instead of
      // reaching the missing-id path.
      LinearLayout bevestigingHolder = ViewBindings.findChildViewById(rootView, id);
      if (bevestigingHolder == null) {
        break missingId;
      }

      id = R.id.contactName;
      TextViewExtended contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailDivider;
      View emailDivider = ViewBindings.findChildViewById(rootView, id);
      if (emailDivider == null) {
        break missingId;
      }

      id = R.id.emailHolder;
      LinearLayout emailHolder = ViewBindings.findChildViewById(rootView, id);
      if (emailHolder == null) {
        break missingId;
      }

      id = R.id.holder;
      RelativeLayout holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.loadingText;
      TextViewExtended loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.loadingView;
      RelativeLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.naarLabel;
      TextViewExtended naarLabel = ViewBindings.findChildViewById(rootView, id);
      if (naarLabel == null) {
        break missingId;
      }

      id = R.id.naarLocatie;
      TextViewExtended naarLocatie = ViewBindings.findChildViewById(rootView, id);
      if (naarLocatie == null) {
        break missingId;
      }

      id = R.id.ophaalLocatie;
      TextViewExtended ophaalLocatie = ViewBindings.findChildViewById(rootView, id);
      if (ophaalLocatie == null) {
        break missingId;
      }

      id = R.id.ophaalLocatieHolder;
      LinearLayout ophaalLocatieHolder = ViewBindings.findChildViewById(rootView, id);
      if (ophaalLocatieHolder == null) {
        break missingId;
      }

      id = R.id.ophaalLocatieLabel;
      TextViewExtended ophaalLocatieLabel = ViewBindings.findChildViewById(rootView, id);
      if (ophaalLocatieLabel == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phoneDivider;
      View phoneDivider = ViewBindings.findChildViewById(rootView, id);
      if (phoneDivider == null) {
        break missingId;
      }

      id = R.id.phoneHolder;
      LinearLayout phoneHolder = ViewBindings.findChildViewById(rootView, id);
      if (phoneHolder == null) {
        break missingId;
      }

      id = R.id.prijsIndicatie;
      TextViewExtended prijsIndicatie = ViewBindings.findChildViewById(rootView, id);
      if (prijsIndicatie == null) {
        break missingId;
      }

      id = R.id.prijsIndicatieHolder;
      LinearLayout prijsIndicatieHolder = ViewBindings.findChildViewById(rootView, id);
      if (prijsIndicatieHolder == null) {
        break missingId;
      }

      id = R.id.remarks;
      EditText remarks = ViewBindings.findChildViewById(rootView, id);
      if (remarks == null) {
        break missingId;
      }

      id = R.id.remarksHolder;
      LinearLayout remarksHolder = ViewBindings.findChildViewById(rootView, id);
      if (remarksHolder == null) {
        break missingId;
      }

      id = R.id.resume;
      RelativeLayout resume = ViewBindings.findChildViewById(rootView, id);
      if (resume == null) {
        break missingId;
      }

      id = R.id.sendEmail;
      CheckBox sendEmail = ViewBindings.findChildViewById(rootView, id);
      if (sendEmail == null) {
        break missingId;
      }

      id = R.id.sendSms;
      CheckBox sendSms = ViewBindings.findChildViewById(rootView, id);
      if (sendSms == null) {
        break missingId;
      }

      id = R.id.taxiBoeken;
      // The same cast rule applies to the project's own view classes: the view with this id must
      // be a ButtonExtended or a subclass of it.
      ButtonExtended taxiBoeken = ViewBindings.findChildViewById(rootView, id);
      if (taxiBoeken == null) {
        break missingId;
      }

      id = R.id.taxiCentrale;
      TextViewExtended taxiCentrale = ViewBindings.findChildViewById(rootView, id);
      if (taxiCentrale == null) {
        break missingId;
      }

      id = R.id.taxiCentraleDivider;
      View taxiCentraleDivider = ViewBindings.findChildViewById(rootView, id);
      if (taxiCentraleDivider == null) {
        break missingId;
      }

      id = R.id.taxiCentraleHolder;
      RelativeLayout taxiCentraleHolder = ViewBindings.findChildViewById(rootView, id);
      if (taxiCentraleHolder == null) {
        break missingId;
      }

      id = R.id.taxiCentraleLabel;
      TextViewExtended taxiCentraleLabel = ViewBindings.findChildViewById(rootView, id);
      if (taxiCentraleLabel == null) {
        break missingId;
      }

      id = R.id.taxiPrijsCentraleHolder;
      RelativeLayout taxiPrijsCentraleHolder = ViewBindings.findChildViewById(rootView, id);
      if (taxiPrijsCentraleHolder == null) {
        break missingId;
      }

      id = R.id.tijdstip;
      TextViewExtended tijdstip = ViewBindings.findChildViewById(rootView, id);
      if (tijdstip == null) {
        break missingId;
      }

      id = R.id.uwGegevensDivider;
      View uwGegevensDivider = ViewBindings.findChildViewById(rootView, id);
      if (uwGegevensDivider == null) {
        break missingId;
      }

      id = R.id.uwGegevensHolder;
      LinearLayout uwGegevensHolder = ViewBindings.findChildViewById(rootView, id);
      if (uwGegevensHolder == null) {
        break missingId;
      }

      id = R.id.vanLabel;
      TextViewExtended vanLabel = ViewBindings.findChildViewById(rootView, id);
      if (vanLabel == null) {
        break missingId;
      }

      id = R.id.vanLocatie;
      TextViewExtended vanLocatie = ViewBindings.findChildViewById(rootView, id);
      if (vanLocatie == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The cast to RelativeLayout is not covered by
      // the null checks, so a root of another class throws ClassCastException here.
      return new FragmentZakelijkTaxiBookDetailsBinding((RelativeLayout) rootView,
          bevestigingDivider, bevestigingHolder, contactName, email, emailDivider, emailHolder,
          holder, loadingProgress, loadingText, loadingView, naarLabel, naarLocatie, ophaalLocatie,
          ophaalLocatieHolder, ophaalLocatieLabel, phone, phoneDivider, phoneHolder, prijsIndicatie,
          prijsIndicatieHolder, remarks, remarksHolder, resume, sendEmail, sendSms, taxiBoeken,
          taxiCentrale, taxiCentraleDivider, taxiCentraleHolder, taxiCentraleLabel,
          taxiPrijsCentraleHolder, tijdstip, uwGegevensDivider, uwGegevensHolder, vanLabel,
          vanLocatie);
    }
    // Turns the int id into its full resource name through the root view's resources, so the
    // message names the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A failed bind surfaces as this exception; the method never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
