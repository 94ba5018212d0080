/*
 * Binds the add-card screen's layout to typed view references, so callers reach each widget
 * through a field instead of looking it up by id. Callers either inflate the layout, which hands
 * the new root to bind, or pass an already inflated root to bind directly. bind looks up every
 * required view under the root in a fixed order. On the first id that finds nothing it stops and
 * throws, naming that id, and only when all lookups succeed is the binding built. The root must be
 * a CoordinatorLayout, and it also backs the coordinatorLayout field.
 */
package nl.ns.feature.addcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import nl.ns.component.common.legacy.ui.radiopanel.RadioPanel;
import nl.ns.component.common.legacy.ui.views.loader.TopBarLoader;
import nl.ns.feature.addcard.R;
import nl.ns.android.generic.view.UnselectableEditText;

/**
 * Holds one final reference per required view; each is set once in the constructor, and none is
 * null once bind has returned.
 */
public final class ActivityAddOvchipcardBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which the ViewBinding interface requires.
     */
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final MaterialButton addCardButton;
    @NonNull
    public final LinearLayout addPanel;
    @NonNull
    public final LinearLayout businessContent;
    @NonNull
    public final TextView businessDescription;
    @NonNull
    public final MaterialButton businessLoginButton;
    @NonNull
    public final UnselectableEditText cardExpiration;
    @NonNull
    public final TextView cardExpirationLabel;
    @NonNull
    public final TextInputEditText cardName;
    @NonNull
    public final UnselectableEditText cardNumber;
    @NonNull
    public final TextView cardNumberLabel;
    @NonNull
    public final RadioPanel cardType;
    @NonNull
    public final LinearLayout consumerContent;
    /**
     * Refers to the same object as rootView, because bind takes it from the root itself rather
     * than from a child lookup.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final TextInputLayout editNameLayout;
    @NonNull
    public final TextInputLayout editNumberLayout;
    @NonNull
    public final TextInputLayout editValidityLayout;
    @NonNull
    public final TopBarLoader loader;
    @NonNull
    public final LinearLayout namePanel;
    @NonNull
    public final ComposeView privacyComposable;
    /**
     * Filled from the scroll_view id, so the field name and the resource id differ.
     */
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Private, so instances come only from bind, which passes arguments only after every lookup
     * has found its view.
     */
    private ActivityAddOvchipcardBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton addCardButton,
            @NonNull LinearLayout addPanel, @NonNull LinearLayout businessContent,
            @NonNull TextView businessDescription, @NonNull MaterialButton businessLoginButton,
            @NonNull UnselectableEditText cardExpiration, @NonNull TextView cardExpirationLabel,
            @NonNull TextInputEditText cardName, @NonNull UnselectableEditText cardNumber,
            @NonNull TextView cardNumberLabel, @NonNull RadioPanel cardType,
            @NonNull LinearLayout consumerContent, @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull TextInputLayout editNameLayout, @NonNull TextInputLayout editNumberLayout,
            @NonNull TextInputLayout editValidityLayout, @NonNull TopBarLoader loader,
            @NonNull LinearLayout namePanel, @NonNull ComposeView privacyComposable,
            @NonNull ScrollView scrollView, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.addCardButton = addCardButton;
        this.addPanel = addPanel;
        this.businessContent = businessContent;
        this.businessDescription = businessDescription;
        this.businessLoginButton = businessLoginButton;
        this.cardExpiration = cardExpiration;
        this.cardExpirationLabel = cardExpirationLabel;
        this.cardName = cardName;
        this.cardNumber = cardNumber;
        this.cardNumberLabel = cardNumberLabel;
        this.cardType = cardType;
        this.consumerContent = consumerContent;
        this.coordinatorLayout = coordinatorLayout;
        this.editNameLayout = editNameLayout;
        this.editNumberLayout = editNumberLayout;
        this.editValidityLayout = editValidityLayout;
        this.loader = loader;
        this.namePanel = namePanel;
        this.privacyComposable = privacyComposable;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddOvchipcardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes in the XML have no parent to
        // build layout params from and are dropped; use the three-argument form to keep them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddOvchipcardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes parent only so the inflater can build layout params for the root, with
        // attachToRoot false so the view is not added yet. Attaching happens below only when
        // asked, and bind runs on the root either way.
        View root = inflater.inflate(R.layout.activity_add_ovchipcard, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddOvchipcardBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it still names the view that
        // was not found.
        int id;
        // Each lookup below sets id first, then searches the root's descendants, and a null result
        // breaks out of this labeled block to the error path, skipping the constructor. For
        // example, if addCardButton is found but addPanel is absent, id is left at R.Id.addPanel
        // and the exception names that view.
        missingId: {
            id = R.Id.addCardButton;
            // findChildViewById returns null when no descendant of the root has the id. The result
            // is cast to the declared type unchecked, so a view of another class under this id
            // fails with ClassCastException rather than a missing-view error.
            MaterialButton addCardButton = ViewBindings.findChildViewById(rootView, id);
            if (addCardButton == null) {
                break missingId;
            }

            id = R.Id.addPanel;
            LinearLayout addPanel = ViewBindings.findChildViewById(rootView, id);
            if (addPanel == null) {
                break missingId;
            }

            id = R.Id.businessContent;
            LinearLayout businessContent = ViewBindings.findChildViewById(rootView, id);
            if (businessContent == null) {
                break missingId;
            }

            id = R.Id.businessDescription;
            TextView businessDescription = ViewBindings.findChildViewById(rootView, id);
            if (businessDescription == null) {
                break missingId;
            }

            id = R.Id.businessLoginButton;
            MaterialButton businessLoginButton = ViewBindings.findChildViewById(rootView, id);
            if (businessLoginButton == null) {
                break missingId;
            }

            id = R.Id.cardExpiration;
            UnselectableEditText cardExpiration = ViewBindings.findChildViewById(rootView, id);
            if (cardExpiration == null) {
                break missingId;
            }

            id = R.Id.cardExpirationLabel;
            TextView cardExpirationLabel = ViewBindings.findChildViewById(rootView, id);
            if (cardExpirationLabel == null) {
                break missingId;
            }

            id = R.Id.cardName;
            TextInputEditText cardName = ViewBindings.findChildViewById(rootView, id);
            if (cardName == null) {
                break missingId;
            }

            id = R.Id.cardNumber;
            UnselectableEditText cardNumber = ViewBindings.findChildViewById(rootView, id);
            if (cardNumber == null) {
                break missingId;
            }

            id = R.Id.cardNumberLabel;
            TextView cardNumberLabel = ViewBindings.findChildViewById(rootView, id);
            if (cardNumberLabel == null) {
                break missingId;
            }

            id = R.Id.cardType;
            RadioPanel cardType = ViewBindings.findChildViewById(rootView, id);
            if (cardType == null) {
                break missingId;
            }

            id = R.Id.consumerContent;
            LinearLayout consumerContent = ViewBindings.findChildViewById(rootView, id);
            if (consumerContent == null) {
                break missingId;
            }

            // No lookup here: the root itself serves as the coordinator layout. The cast throws
            // ClassCastException if the root is another type, and that only surfaces after the
            // lookups above have all succeeded.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            id = R.Id.editNameLayout;
            TextInputLayout editNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (editNameLayout == null) {
                break missingId;
            }

            id = R.Id.editNumberLayout;
            TextInputLayout editNumberLayout = ViewBindings.findChildViewById(rootView, id);
            if (editNumberLayout == null) {
                break missingId;
            }

            id = R.Id.editValidityLayout;
            TextInputLayout editValidityLayout = ViewBindings.findChildViewById(rootView, id);
            if (editValidityLayout == null) {
                break missingId;
            }

            id = R.Id.loader;
            TopBarLoader loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = R.Id.namePanel;
            LinearLayout namePanel = ViewBindings.findChildViewById(rootView, id);
            if (namePanel == null) {
                break missingId;
            }

            id = R.Id.privacyComposable;
            ComposeView privacyComposable = ViewBindings.findChildViewById(rootView, id);
            if (privacyComposable == null) {
                break missingId;
            }

            // The resource id uses an underscore, while the local and field names are camel case.
            id = R.Id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.Id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when every lookup found its view. The root is cast again for the
            // rootView parameter, so rootView and coordinatorLayout end up as the same instance.
            return new ActivityAddOvchipcardBinding((CoordinatorLayout) rootView, addCardButton, addPanel,
                    businessContent, businessDescription, businessLoginButton, cardExpiration, cardExpirationLabel,
                    cardName, cardNumber, cardNumberLabel, cardType, consumerContent, coordinatorLayout,
                    editNameLayout, editNumberLayout, editValidityLayout, loader, namePanel, privacyComposable,
                    scrollView, toolbar);
        }
        // Turns the numeric id into its resource name, in package:type/entry form, so the message
        // is readable; this needs the root's Resources to know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException, so a failed bind reaches callers as that unchecked
        // type rather than as a checked exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
