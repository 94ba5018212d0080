/*
 * Card view for one saved trip. update binds a MijnReis in one of two modes. The full mode shows a
 * date or repeat-days header and a notifications switch; the compact mode hides those and changes
 * the card background and margins. Flipping the switch sends a snooze request through
 * ItenaryRepository and stores the new enabled flag on the trip once the request ends. Clicks on
 * the popup menu, the notifications row and the label forward an item ID and the bound trip to the
 * registered listener, so update must run before those clicks.
 */
package nl.ns.android.activity.mytrips.opgeslagenreizen;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import hirondelle.date4j.DateTime;

import java.util.Locale;
import java.util.TimeZone;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.UserPreferences;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.AppUser;
import nl.ns.android.domein.MijnReis;
import nl.ns.android.domein.seintjes.ItenaryRepository;
import nl.ns.android.domein.trajecten.OpgeslagenReisHerhaalDagen;
import nl.ns.android.service.OpgeslagenReizenService;
import nl.ns.android.service.OpgeslagenReizenServiceImpl;
import nl.ns.android.util.DateUtil;
import nl.ns.commonandroid.util.Optional;
import nl.ns.commonandroid.util.SuperAndroidQuery;
import nl.ns.framework.analytics.AnalyticsTracker;

import org.koin.java.KoinJavaComponent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class OpgeslagenReisItemView extends RelativeLayout {
    /**
     * A date4j pattern: full weekday name, day, full month name and four-digit year.
     */
    private static final String DATE_PATTERN = "WWWW DD MMMM YYYY";
    private final String TAG = getClass().getSimpleName();
    private TextView date;
    private OnContextMenuClickListener onContextMenuClickListener;
    private SuperAndroidQuery saq;
    private MijnReis mijnReis;
    private OpgeslagenReisReismogelijkheidView reismogelijkheidView;
    private OpgeslagenReizenService opgeslagenReizenService;
    private SwitchCompat switchNotifications;
    private View cardHolder;
    private View contextMenu;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private ItenaryRepository itenaryRepository;
    private AnalyticsTracker analyticsTracker;

    public OpgeslagenReisItemView(Context context) {
        super(context);
        // Both dependencies are resolved from Koin before init sets up the listeners that use
        // them.
        itenaryRepository = KoinJavaComponent.<ItenaryRepository>inject(ItenaryRepository.class).getValue();
        analyticsTracker = KoinJavaComponent.<AnalyticsTracker>inject(AnalyticsTracker.class).getValue();
        init(context, null);
    }

    public OpgeslagenReisItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itenaryRepository = KoinJavaComponent.<ItenaryRepository>inject(ItenaryRepository.class).getValue();
        analyticsTracker = KoinJavaComponent.<AnalyticsTracker>inject(AnalyticsTracker.class).getValue();
        init(context, attrs);
    }

    private void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The switch state is tracked as the label "1" or "0".
        analyticsTracker.trackLegacyEvent("MijnReizen","OpgeslagenReisNotificaties", String.valueOf(isChecked?1:0),0L);
        enableOrDisableNotifications(isChecked);
    }

    private void enableOrDisableNotifications(final boolean enable) {
        // backendId stays null when there is no user or the user has no backend ID, and that null
        // is passed to snooze.
        Optional<AppUser> user = UserPreferences.getUser();
        String backendId = null;
        if (user.isPresent() && user.get().getBackendId().isPresent()) {
            backendId = user.get().getBackendId().get();
        }

        // Capturing the trip now means a later update that binds another trip does not change
        // which trip this request saves.
        final MijnReis trip = mijnReis;
        // The snooze flag is the inverse of enable, so turning notifications on sends false.
        // doOnTerminate runs on both completion and error, so the local flag is saved whatever the
        // server replies; it sits before observeOn, so observeOn does not move it to the main
        // thread.
        compositeSubscription.add(itenaryRepository.snooze(backendId, trip.itenaryId, !enable)
                .doOnTerminate(() -> saveSeintjesEnabled(trip, enable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> logSnoozeUpdated(enable, v),
                        throwable -> logError(throwable)));
    }

    private void saveSeintjesEnabled(MijnReis trip, boolean enable) {
        trip.getTravelRequest().setSeintjesEnabled(enable);
        opgeslagenReizenService.saveOrUpdate(trip);
    }

    private void logSnoozeUpdated(boolean enable, Void v) {
        // Logs the snooze value, the inverse of enable, at warning level.
        Log.w(TAG, "Updated notifications snooze, set to: " + !enable);
    }

    private void logError(Throwable throwable) {
        Log.e(TAG, throwable.getMessage(), throwable);
    }

    private void init(Context context, AttributeSet attrs) {
        View inflate = inflate(context, R.layout.opgeslagenreis_item_view, this);
        saq = new SuperAndroidQuery(inflate);
        cardHolder = saq.id(R.id.cardHolder).getView();
        opgeslagenReizenService = new OpgeslagenReizenServiceImpl(context);
        date = (TextView) inflate.findViewById(R.id.date);
        reismogelijkheidView = (OpgeslagenReisReismogelijkheidView) inflate.findViewById(R.id.reismogelijkheid);
        switchNotifications = (SwitchCompat) inflate.findViewById(R.id.notificationSwitch);
        // The same method reference is set again in update after being removed there.
        switchNotifications.setOnCheckedChangeListener(this::onCheckedChanged);
        inflate.findViewById(R.id.tripNotifications).setOnClickListener(this::onTripNotificationsClicked);
        saq.id(R.id.meldingenInstellenLabel).clicked(this::onMeldingenLabelClicked);
        contextMenu = inflate.findViewById(R.id.contextMenu);
        contextMenu.setOnClickListener(this::onContextMenuClicked);
    }

    private void onContextMenuClicked(View view) {
        // The popup opens only when a listener is registered, because its item clicks go straight
        // to that listener.
        if (onContextMenuClickListener != null) {
            showPopupMenu(contextMenu);
        }
    }

    private boolean onPopupMenuItemClicked(MenuItem menuItem) {
        // Returning true marks the menu click as handled.
        onContextMenuClickListener.onMenuItemClicked(menuItem.getItemId(), mijnReis);
        return true;
    }

    private void onMeldingenLabelClicked(View view) {
        analyticsTracker.trackLegacyEvent("MijnReizen","OpgeslagenReis", "SeintjesAanpassen", 0L);
        // This click and a tap on the notifications row both send R.id.modify, the same ID as the
        // popup's modify item.
        onContextMenuClickListener.onMenuItemClicked(R.id.modify, mijnReis);
    }

    private void onTripNotificationsClicked(View view) {
        analyticsTracker.trackLegacyEvent("MijnReizen","OpgeslagenReis", "SeintjesAanpassen", 0L);
        onContextMenuClickListener.onMenuItemClicked(R.id.modify, mijnReis);
    }

    private void showPopupMenu(View view) {
        PopupMenu popup = new PopupMenu(getContext(), view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_menu_opgeslagenreis_item, popup.getMenu());
        popup.setOnMenuItemClickListener(this::onPopupMenuItemClicked);
        popup.show();
    }

    private void updateDateHeader(MijnReis tripToBind) {
        // The trip date becomes a date4j DateTime in the device's default time zone; get requires
        // the conversion to return a value.
        Optional<DateTime> dateTime = DateUtil.dateToDateTime(tripToBind.getTravelRequest().getDate(), TimeZone.getDefault());
        DateTime dt = dateTime.get();

        // A trip with repeat days shows those days instead of its date.
        if (tripToBind.herhaalDagen.heeftHerhalingen()) {
            StringBuilder builder = new StringBuilder(getContext().getString(R.string.meldingen_herhaaltElke) + " ");

            boolean startBuilding = true;
            OpgeslagenReisHerhaalDagen herhaalDagen = tripToBind.herhaalDagen;

            // Fewer than three days are appended in their full form, three to six days in short
            // form joined by ", ", and all seven as the single literal "dag" after the label.
            if (herhaalDagen.aantalHerhaaldagen() < 3) {
                for (OpgeslagenReisHerhaalDagen.HerhaalDag herhaalDag : herhaalDagen.herhaalDagen) {
                    if (herhaalDag.herhaal) {
                        if (!startBuilding) {
                            builder.append(", ");
                        }
                        builder.append(herhaalDag.dag);
                        // After the first day is appended, each later day gets a ", " separator in
                        // front of it.
                        startBuilding = false;
                    }
                }
            } else {
                if (herhaalDagen.aantalHerhaaldagen() == 7) {
                    builder.append("dag");
                } else {
                    for (OpgeslagenReisHerhaalDagen.HerhaalDag herhaalDag : herhaalDagen.herhaalDagen) {
                        if (herhaalDag.herhaal) {
                            if (!startBuilding) {
                                builder.append(", ");
                            }
                            builder.append(herhaalDag.dag.getKorteNotatie());
                            startBuilding = false;
                        }
                    }
                }
            }

            date.setText(builder.toString());
        } else {
            date.setText(dt.format(DATE_PATTERN, Locale.getDefault()));
        }
    }

    public void setOnContextMenuClickListener(OnContextMenuClickListener onContextMenuClickListener) {
        this.onContextMenuClickListener = onContextMenuClickListener;
    }

    public void update(MijnReis tripToBind, boolean compact) {
        mijnReis = tripToBind;

        saq.id(R.id.date).visibleOrGone(!compact);
        saq.id(R.id.tripNotifications).visibleOrGone(!compact);
        saq.id(R.id.separator).visibleOrGone(!compact);

        if (!compact) {
            updateDateHeader(tripToBind);
            // The listener is detached while the stored state is applied, so binding does not fire
            // onCheckedChanged and send a snooze request.
            switchNotifications.setOnCheckedChangeListener(null);
            switchNotifications.setChecked(tripToBind.getTravelRequest().isSeintjesEnabled());
            switchNotifications.setOnCheckedChangeListener(this::onCheckedChanged);
        } else {
            // Compact mode uses a rounded elevation background and zero margins on the card.
            ViewCompat.setBackground(cardHolder, ContextCompat.getDrawable(getContext(), R.drawable.card_material_elevation1_rounded));
            LayoutParams layoutParams = (LayoutParams) cardHolder.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            cardHolder.setLayoutParams(layoutParams);
        }
        // The trip details are bound in both modes.
        reismogelijkheidView.update(tripToBind);
    }

    /**
     * Receives either the ID of the popup item that was clicked or R.id.modify, together with the
     * bound trip.
     */
    public interface OnContextMenuClickListener {
        void onMenuItemClicked(int itemId, MijnReis trip);
    }
}
