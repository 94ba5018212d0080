/*
 * Payment step of the ticket checkout. It shows either a trip header or a simple product header,
 * an order summary, email, payment method and terms fields, and a pay button priced from the
 * basket. updateBasket must run before the pay button is pressed, since executePayment writes the
 * email and consent choices into the stored basket. Pressing pay validates the three inputs,
 * disables the button and asks the hosting context to send the payment request; errorLoading
 * re-enables it. The hosting context must implement InitiatePaymentCallbacks and be an
 * InitiatePaymentActivity, since close and bank-selector requests are forwarded by casting it.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.api.client.util.Strings;

import kotlin.Unit;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.common.OnCloseClickListener;
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.common.TicketSimpleProductHeader;
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.common.TicketTripHeader;
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.Bank;
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.PaymentMethod;
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.basket.TicketBasket;
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.basket.TicketBasketDataProvider;
import nl.ns.android.commonandroid.loader.TopBarLoader;
import nl.ns.android.domein.prijzen.CurrencyFormatter;
import nl.ns.android.mobiletickets.domain.catalogue.Proposition;
import nl.ns.commonandroid.util.SuperAndroidQuery;
import nl.ns.framework.analytics.AnalyticsTracker;

import org.koin.java.KoinJavaComponent;

import rx.Subscription;

public class InitiatePaymentView extends RelativeLayout implements OnCloseClickListener, PaymentSelector.OnOpenBankSelectorListener {

    private final SuperAndroidQuery saq;

    private final TicketTripHeader header;

    private final OrderSummaryView summaryView;

    private final TicketSimpleProductHeader simpleProductHeader;

    private final EmailSelector emailSelector;

    private final PaymentSelector paymentSelector;

    private final TicketsTermsAndConditionsView termsAndConditions;

    private final TopBarLoader topBarLoader;

    /**
     * Resolved from Koin when the view is constructed.
     */
    private CurrencyFormatter currencyFormatter = KoinJavaComponent.inject(CurrencyFormatter.class).getValue();

    private TicketBasket basket;

    private AnalyticsTracker analyticsTracker = KoinJavaComponent.inject(AnalyticsTracker.class).getValue();

    public InitiatePaymentView(Context context) {
        this(context, null);
    }

    public InitiatePaymentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        saq = new SuperAndroidQuery(inflate(context, R.layout.initiate_payment_view, this));
        // Render the shadow view with a software layer
        saq.id(R.id.bottomShadow).getView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        header = saq.id(R.id.header).getView(TicketTripHeader.class);
        summaryView = saq.id(R.id.summary).getView(OrderSummaryView.class);
        simpleProductHeader = saq.id(R.id.simpleProductHeader).getView(TicketSimpleProductHeader.class);
        emailSelector = saq.id(R.id.emailSelector).getView(EmailSelector.class);
        paymentSelector = saq.id(R.id.paymentSelector).getView(PaymentSelector.class);
        termsAndConditions = saq.id(R.id.termsAndConditions).getView(TicketsTermsAndConditionsView.class);
        topBarLoader = saq.id(R.id.loader).getView(TopBarLoader.class);
        // Clicks go through executePayment, which does nothing unless all inputs pass validation.
        saq.id(R.id.payButton).clicked(this::executePayment);
        paymentSelector.setOnOpenBankSelectorListener(this);
    }

    /**
     * Matches a Kotlin lambda that returns Unit; null is returned in its place.
     */
    private Unit onSimpleProductCloseRequested() {
        onCloseClicked();
        return null;
    }

    private void executePayment(View v) {
        // Checked with short-circuit &&: if the email is invalid, the terms and payment checks are
        // not run, so only the first failing input is evaluated.
        if (emailSelector.isValid() && termsAndConditions.isValid() && paymentSelector.isValid()) {
            analyticsTracker.trackLegacyEvent("Prijzen", "tickets", "on_pay_tickets_clicked", 1L);
            basket.setEmail(emailSelector.getEmail());
            basket.setConditionsAccepted(termsAndConditions.isTermsAndConditionsAccepted());
            basket.setSpecialOffersAccepted(termsAndConditions.isSpecialOffersAccepted());
            // Disabled before the request so a second tap cannot send it again while it runs;
            // errorLoading turns it back on.
            setPaymentButtonEnabled(false);
            ((InitiatePaymentCallbacks) getContext()).executePaymentRequest();
        }
    }

    public void errorLoading() {
        // Lets the user retry after a failed request and shows the loader's error state.
        setPaymentButtonEnabled(true);
        topBarLoader.onError();
    }

    public void hideLoader() {
        topBarLoader.stopLoading();
    }

    @Override
    public void onCloseClicked() {
        ((InitiatePaymentActivity) getContext()).close();
    }

    @Override
    public void onOpenBankSelectorClicked() {
        ((InitiatePaymentActivity) getContext()).openBankSelector();
    }

    public void setMessage(String message) {
        TextView messageText = saq.id(R.id.message).getTextView();
        // Null and empty both hide the message view, so passing either one clears an earlier
        // message.
        if (!Strings.isNullOrEmpty(message)) {
            messageText.setVisibility(VISIBLE);
            messageText.setText(message);
        } else {
            messageText.setVisibility(GONE);
        }
    }

    public void setPaymentButtonEnabled(boolean enabled) {
        saq.id(R.id.payButton).enabled(enabled);
    }

    public void showLoader() {
        topBarLoader.startLoading();
    }

    public void update(TicketBasket basket, Proposition proposition) {
        // A non-null proposition means a single product rather than a trip. The simple header then
        // shows the proposition title and travel date, and its close action goes through
        // onSimpleProductCloseRequested. Otherwise the trip header shows the basket.
        if (proposition != null) {
            header.setVisibility(GONE);
            simpleProductHeader.setVisibility(VISIBLE);
            simpleProductHeader.update(proposition.getTitle(), basket.getTravelDate());
            simpleProductHeader.setOnCloseClickListener(this::onSimpleProductCloseRequested);
        } else {
            header.setVisibility(VISIBLE);
            simpleProductHeader.setVisibility(GONE);
            header.update(basket);
            header.setOnCloseClickListener(this);
        }
        summaryView.setTicketBasket(basket);
    }

    public Subscription updateBasket(TicketBasket basket) {
        this.basket = basket;
        // The pay button text is rebuilt from the basket price each time a basket arrives.
        saq.id(R.id.payButton).text(getContext().getString(R.string.tickets_checkout_payment_details_footer_button_next, currencyFormatter.format(basket.getPrijs())));
        if (basket.getSelectedBank().isPresent()) {
            paymentSelector.updateSelectedBank(basket.getSelectedBank().get());
        }
        // Only IDEAL is pushed to the selector; any other stored method leaves the selector as it
        // is.
        if (basket.getPaymentMethod().isPresent()) {
            if (basket.getPaymentMethod().get() == PaymentMethod.IDEAL) {
                paymentSelector.setPaymentMethod(basket.getPaymentMethod().get());
            }
        }
        // Takes the first email the provider emits and fills the field. Errors are ignored and
        // leave the field unchanged. The returned Subscription lets the caller cancel the lookup.
        return new TicketBasketDataProvider(getContext()).getEmail(basket).take(1).subscribe(emailSelector::setEmail, e -> { });
    }

    public void updateSelectedBank(Bank selectedBank) {
        paymentSelector.updateSelectedBank(selectedBank);
    }
}
