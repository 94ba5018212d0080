/*
 * Card offering an international ticket. update sets the text, and the price when one is given.
 * Without a price it hides the price and "from" labels, removes the button's drawables and
 * relabels the button. A button tap logs an analytics event and then opens the link, or a site URL
 * from resources when the link is null, with an ACTION_VIEW intent.
 */
package nl.ns.android.activity.prijzen.extra;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.util.SuperAndroidQuery;
import nl.ns.framework.analytics.AnalyticsTracker;

import org.koin.java.KoinJavaComponent;

public class NsiBuyTicketView extends FrameLayout {

    private SuperAndroidQuery saq;
    /**
     * Resolved through Koin when the view is constructed, before any constructor body runs.
     */
    private AnalyticsTracker analyticsTracker = (AnalyticsTracker) KoinJavaComponent.inject(AnalyticsTracker.class).getValue();

    public NsiBuyTicketView(Context context) {
        super(context);
        initLayout(context);
    }

    public NsiBuyTicketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public NsiBuyTicketView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context);
    }

    private void openBuyTicketSite(final String buyTicketLink, final View v) {
        analyticsTracker.trackLegacyEvent(
            "Prijzen",
            "tickets",
            "International",
            1L
        );
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A null link falls back to the prijzen_nsi_site string resource.
        intent.setData(Uri.parse(buyTicketLink == null ? getResources().getString(R.string.prijzen_nsi_site) : buyTicketLink));
        // NEW_TASK allows the start from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getContext().startActivity(intent);
    }

    private void initLayout(Context ctx) {
        View view;
        view = inflate(ctx, R.layout.nsi_buy_tickets, this);
        saq = new SuperAndroidQuery(view);
    }

    /**
     * Each call captures its own link, so the listener follows the latest update.
     */
    @NonNull
    private OnClickListener onKoopTicketButtonPressed(@Nullable String buyTicketLink) {
        return v -> openBuyTicketSite(buyTicketLink, v);
    }

    public void update(String text, @Nullable String buyTicketLink, @Nullable String price) {
        saq.id(R.id.text).text(text);
        // The click listener is replaced on every update, whether or not a price is given.
        saq.id(R.id.buyTicket).clicked(onKoopTicketButtonPressed(buyTicketLink));
        if (price != null) {
            saq.id(R.id.price).text(price);
        } else {
            // With no price, the button no longer shows its drawables and is relabelled with
            // prijzen_nsi_ga_naar_site.
            saq.id(R.id.from).gone();
            saq.id(R.id.price).gone();
            saq.id(R.id.buyTicket).getTextView().setCompoundDrawables(null, null, null, null);
            saq.id(R.id.buyTicket).text(R.string.prijzen_nsi_ga_naar_site);
        }
    }
}
