/*
 * Binds the views of the fragment_zakelijk_taxi_book_details layout to typed, final fields, so
 * callers reach them without doing their own ID lookups. Callers either inflate the layout through
 * one of the two inflate methods or pass an already inflated tree to bind. Both paths end in bind,
 * which looks up 36 views by ID in a fixed order and only then calls the private constructor. If
 * any lookup returns null, no object is built and a NullPointerException names the first missing
 * ID. The root must be a RelativeLayout, and getRoot returns that same view.
 */
package nl.ns.android.activity.databinding;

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

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.ButtonExtended;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class FragmentZakelijkTaxiBookDetailsBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same view object that was passed to bind,
   * narrowed to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and non-null because bind builds an instance only after all 36
   * lookups succeed, so callers need no null checks on any of them.
   */
  @NonNull
  public final View bevestigingDivider;

  @NonNull
  public final LinearLayout bevestigingHolder;

  @NonNull
  public final TextViewExtended contactName;

  /**
   * email, phone and remarks are the only EditText fields; the binding keeps just the view
   * references, so their text is always read live from these views.
   */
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
   * sendEmail and sendSms are separate CheckBox references; nothing in this class ties their
   * checked states together.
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
   * Only bind calls this constructor. The arguments are positional, and many share a type such as
   * TextViewExtended or LinearLayout, so swapping two of them in the call would compile and
   * silently bind the wrong view to a field.
   */
  private FragmentZakelijkTaxiBookDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull View bevestigingDivider, @NonNull LinearLayout bevestigingHolder,
      @NonNull TextViewExtended contactName, @NonNull EditText email, @NonNull View emailDivider,
      @NonNull LinearLayout emailHolder, @NonNull RelativeLayout holder,
      @NonNull ProgressBar loadingProgress, @NonNull TextViewExtended loadingText,
      @NonNull RelativeLayout loadingView, @NonNull TextViewExtended naarLabel,
      @NonNull TextViewExtended naarLocatie, @NonNull TextViewExtended ophaalLocatie,
      @NonNull LinearLayout ophaalLocatieHolder, @NonNull TextViewExtended ophaalLocatieLabel,
      @NonNull EditText phone, @NonNull View phoneDivider, @NonNull LinearLayout phoneHolder,
      @NonNull TextViewExtended prijsIndicatie, @NonNull LinearLayout prijsIndicatieHolder,
      @NonNull EditText remarks, @NonNull LinearLayout remarksHolder,
      @NonNull RelativeLayout resume, @NonNull CheckBox sendEmail, @NonNull CheckBox sendSms,
      @NonNull ButtonExtended taxiBoeken, @NonNull TextViewExtended taxiCentrale,
      @NonNull View taxiCentraleDivider, @NonNull RelativeLayout taxiCentraleHolder,
      @NonNull TextViewExtended taxiCentraleLabel,
      @NonNull RelativeLayout taxiPrijsCentraleHolder, @NonNull TextViewExtended tijdstip,
      @NonNull View uwGegevensDivider, @NonNull LinearLayout uwGegevensHolder,
      @NonNull TextViewExtended vanLabel, @NonNull TextViewExtended vanLocatie) {
    this.rootView = rootView;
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
   * Returns the layout's top-level RelativeLayout, which the owner attaches or returns as its
   * content view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and is not attached;
   * the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static FragmentZakelijkTaxiBookDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZakelijkTaxiBookDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use the parent only to build the
    // root's LayoutParams, while attaching stays under the control of the flag below.
    View root = inflater.inflate(R.layout.fragment_zakelijk_taxi_book_details, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the freshly inflated tree, so a layout resource that lacks a required ID
    // fails here rather than later in the caller.
    return bind(root);
  }

  /**
   * Looks up each required view under rootView, or rootView itself, by its ID, and stops at the
   * first null. A view with the right ID but a different class makes the typed assignment throw
   * ClassCastException instead.
   */
  @NonNull
  public static FragmentZakelijkTaxiBookDetailsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it still names the view that was not
    // found, which the error message below relies on.
    int id;
    // Labeled block: any break skips the constructor call and lands on the throw after the block,
    // so the exception is the only way out of a failed lookup.
    missingId: {
      id = R.id.bevestigingDivider;
      View bevestigingDivider = rootView.findViewById(id);
      if (bevestigingDivider == null) {
        break missingId;
      }

      // From here on, the generic findViewById result is cast to the declared widget type on
      // assignment, so a mismatched view class fails on this line, not later in a caller.
      id = R.id.bevestigingHolder;
      LinearLayout bevestigingHolder = rootView.findViewById(id);
      if (bevestigingHolder == null) {
        break missingId;
      }

      id = R.id.contactName;
      TextViewExtended contactName = rootView.findViewById(id);
      if (contactName == null) {
        break missingId;
      }

      // Lookups run in field order, and only the first failure is reported. For example, if both
      // email and phone are absent, id still holds R.id.email at the break, so the message names
      // email.
      id = R.id.email;
      EditText email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailDivider;
      View emailDivider = rootView.findViewById(id);
      if (emailDivider == null) {
        break missingId;
      }

      id = R.id.emailHolder;
      LinearLayout emailHolder = rootView.findViewById(id);
      if (emailHolder == null) {
        break missingId;
      }

      id = R.id.holder;
      RelativeLayout holder = rootView.findViewById(id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      ProgressBar loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.loadingText;
      TextViewExtended loadingText = rootView.findViewById(id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.loadingView;
      RelativeLayout loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.naarLabel;
      TextViewExtended naarLabel = rootView.findViewById(id);
      if (naarLabel == null) {
        break missingId;
      }

      id = R.id.naarLocatie;
      TextViewExtended naarLocatie = rootView.findViewById(id);
      if (naarLocatie == null) {
        break missingId;
      }

      id = R.id.ophaalLocatie;
      TextViewExtended ophaalLocatie = rootView.findViewById(id);
      if (ophaalLocatie == null) {
        break missingId;
      }

      id = R.id.ophaalLocatieHolder;
      LinearLayout ophaalLocatieHolder = rootView.findViewById(id);
      if (ophaalLocatieHolder == null) {
        break missingId;
      }

      id = R.id.ophaalLocatieLabel;
      TextViewExtended ophaalLocatieLabel = rootView.findViewById(id);
      if (ophaalLocatieLabel == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phoneDivider;
      View phoneDivider = rootView.findViewById(id);
      if (phoneDivider == null) {
        break missingId;
      }

      id = R.id.phoneHolder;
      LinearLayout phoneHolder = rootView.findViewById(id);
      if (phoneHolder == null) {
        break missingId;
      }

      id = R.id.prijsIndicatie;
      TextViewExtended prijsIndicatie = rootView.findViewById(id);
      if (prijsIndicatie == null) {
        break missingId;
      }

      id = R.id.prijsIndicatieHolder;
      LinearLayout prijsIndicatieHolder = rootView.findViewById(id);
      if (prijsIndicatieHolder == null) {
        break missingId;
      }

      id = R.id.remarks;
      EditText remarks = rootView.findViewById(id);
      if (remarks == null) {
        break missingId;
      }

      id = R.id.remarksHolder;
      LinearLayout remarksHolder = rootView.findViewById(id);
      if (remarksHolder == null) {
        break missingId;
      }

      id = R.id.resume;
      RelativeLayout resume = rootView.findViewById(id);
      if (resume == null) {
        break missingId;
      }

      id = R.id.sendEmail;
      CheckBox sendEmail = rootView.findViewById(id);
      if (sendEmail == null) {
        break missingId;
      }

      id = R.id.sendSms;
      CheckBox sendSms = rootView.findViewById(id);
      if (sendSms == null) {
        break missingId;
      }

      id = R.id.taxiBoeken;
      ButtonExtended taxiBoeken = rootView.findViewById(id);
      if (taxiBoeken == null) {
        break missingId;
      }

      id = R.id.taxiCentrale;
      TextViewExtended taxiCentrale = rootView.findViewById(id);
      if (taxiCentrale == null) {
        break missingId;
      }

      id = R.id.taxiCentraleDivider;
      View taxiCentraleDivider = rootView.findViewById(id);
      if (taxiCentraleDivider == null) {
        break missingId;
      }

      id = R.id.taxiCentraleHolder;
      RelativeLayout taxiCentraleHolder = rootView.findViewById(id);
      if (taxiCentraleHolder == null) {
        break missingId;
      }

      id = R.id.taxiCentraleLabel;
      TextViewExtended taxiCentraleLabel = rootView.findViewById(id);
      if (taxiCentraleLabel == null) {
        break missingId;
      }

      id = R.id.taxiPrijsCentraleHolder;
      RelativeLayout taxiPrijsCentraleHolder = rootView.findViewById(id);
      if (taxiPrijsCentraleHolder == null) {
        break missingId;
      }

      id = R.id.tijdstip;
      TextViewExtended tijdstip = rootView.findViewById(id);
      if (tijdstip == null) {
        break missingId;
      }

      id = R.id.uwGegevensDivider;
      View uwGegevensDivider = rootView.findViewById(id);
      if (uwGegevensDivider == null) {
        break missingId;
      }

      id = R.id.uwGegevensHolder;
      LinearLayout uwGegevensHolder = rootView.findViewById(id);
      if (uwGegevensHolder == null) {
        break missingId;
      }

      id = R.id.vanLabel;
      TextViewExtended vanLabel = rootView.findViewById(id);
      if (vanLabel == null) {
        break missingId;
      }

      // This is the last required lookup; passing it means all 36 locals are non-null when the
      // constructor is called.
      id = R.id.vanLocatie;
      TextViewExtended vanLocatie = rootView.findViewById(id);
      if (vanLocatie == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout. It is reached only
      // after every lookup has succeeded.
      return new FragmentZakelijkTaxiBookDetailsBinding((RelativeLayout) rootView,
          bevestigingDivider, bevestigingHolder, contactName, email, emailDivider, emailHolder,
          holder, loadingProgress, loadingText, loadingView, naarLabel, naarLocatie, ophaalLocatie,
          ophaalLocatieHolder, ophaalLocatieLabel, phone, phoneDivider, phoneHolder, prijsIndicatie,
          prijsIndicatieHolder, remarks, remarksHolder, resume, sendEmail, sendSms, taxiBoeken,
          taxiCentrale, taxiCentraleDivider, taxiCentraleHolder, taxiCentraleLabel,
          taxiPrijsCentraleHolder, tijdstip, uwGegevensDivider, uwGegevensHolder, vanLabel,
          vanLocatie);
    }
    // getResourceName returns the ID in package:type/entry form, which is easier to read than the
    // raw integer. The local name does not clash with the label, because Java keeps labels in a
    // separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only R.id.tijdstip is absent, the first 31 lookups succeed, the break happens
    // with id equal to R.id.tijdstip, and the message ends with that ID's package:id/tijdstip
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
