/*
 * Renders one saved-trip card. It shows either a repeat-days or date header, a notification
 * switch, and a popup context menu. update binds a MijnReis and chooses between a compact regular
 * layout and the full layout. Toggling the switch sends a snooze change through
 * ItineraryRepository, then stores the new flag locally through SavedTripsService. Menu choices
 * and taps on the notification labels are passed to the OnContextMenuClickListener together with
 * the trip bound most recently.
 */
package nl.ns.android.activity.mytrips.savedtrips;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import hirondelle.date4j.DateTime;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Optional;

import java.util.Locale;

import kotlin.Lazy;

import nl.ns.android.activity.mytrips.domein.trajectbewaking.UserPreferences;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.AppUser;
import nl.ns.android.domein.MijnReis;
import nl.ns.android.domein.seintjes.ItineraryRepository;
import nl.ns.android.domein.trajecten.OpgeslagenReisHerhaalDagen;
import nl.ns.android.service.SavedTripsService;
import nl.ns.android.service.SavedTripsServiceImpl;
import nl.ns.component.common.util.Constants;
import nl.ns.component.legacy.commonandroid.util.SuperAndroidQuery;
import nl.ns.framework.analytics.AnalyticsTracker;
import nl.ns.spaghetti.R;

import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

public class OpgeslagenReisItemView extends RelativeLayout {

    /**
     * Pattern for date4j's DateTime.format, applied with the default locale.
     */
    private static final String DATE_PATTERN = "WWWW DD MMMM YYYY";

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final Lazy<ItineraryRepository> itineraryRepository = KoinJavaComponent.inject(ItineraryRepository.class);
    private final Lazy<AnalyticsTracker> analyticsTracker = KoinJavaComponent.inject(AnalyticsTracker.class);

    private TextView date;
    private SwitchCompat switchNotifications;
    private OpgeslagenReisReismogelijkheidView reismogelijkheidView;
    private OnContextMenuClickListener onContextMenuClickListener;
    private SavedTripsService savedTripsService;
    private View contextMenu;
    private View cardHolder;
    private SuperAndroidQuery saq;
    /**
     * Set by update. The click handlers read it when a click happens, so they act on whichever
     * trip is currently bound.
     */
    private MijnReis mijnReis;

    public OpgeslagenReisItemView(Context context) {
        super(context);
        init(context, null);
    }

    public OpgeslagenReisItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * backendId is null when there is no stored user or the user has no backend id. The snooze
     * flag is the inverse of enabled: turning the switch off sends snooze true. The trip is copied
     * to a final local, so a later update() cannot change which trip the callback saves.
     */
    private void enableOrDisableNotifications(boolean enabled) {
        Optional<AppUser> user = UserPreferences.getUser();
        String backendId = user.isPresent() && user.get().getBackendId().isPresent() ? user.get().getBackendId().get() : null;

        final MijnReis trip = mijnReis;
        compositeDisposable.add(itineraryRepository.getValue().snooze(backendId, trip.itenaryId, !enabled)
                .doOnTerminate(() -> {
                    trip.getTravelRequest().setSeintjesEnabled(enabled);
                    savedTripsService.saveOrUpdate(trip);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> Timber.w("Updated notifications snooze, set to: %b", !enabled), e -> Timber.w(e, "Update notification snooze failed"))
        );
    }

    private void init(Context context, AttributeSet attrs) {
        View view = View.inflate(context, R.layout.opgeslagenreis_item_view, this);
        saq = new SuperAndroidQuery(view);
        cardHolder = saq.id(R.id.cardHolder).getView();
        // Each item view creates its own SavedTripsServiceImpl from the view's context.
        savedTripsService = new SavedTripsServiceImpl(context);
        date = view.findViewById(R.id.date);
        reismogelijkheidView = view.findViewById(R.id.reismogelijkheid);
        switchNotifications = view.findViewById(R.id.notificationSwitch);
        switchNotifications.setOnCheckedChangeListener((compoundButton, enabled) -> onCheckedChanged(compoundButton, enabled));
        // The tripNotifications row and the meldingenInstellenLabel share one action: an analytics
        // event, then R.id.modify is forwarded with the current trip.
        findViewById(R.id.tripNotifications).setOnClickListener(view1 -> {
            analyticsTracker.getValue().trackLegacyEvent("MijnReizen",
                    "OpgeslagenReis", "SeintjesAanpassen", 0L);
            onContextMenuClickListener.onMenuItemClicked(R.id.modify, mijnReis);
        });
        saq.id(R.id.meldingenInstellenLabel).clicked(v -> {
            analyticsTracker.getValue().trackLegacyEvent("MijnReizen",
                    "OpgeslagenReis", "SeintjesAanpassen", 0L);
            onContextMenuClickListener.onMenuItemClicked(R.id.modify, mijnReis);
        });

        contextMenu = view.findViewById(R.id.contextMenu);
        contextMenu.setOnClickListener(view12 -> {
            // The popup opens only once a listener has been set.
            if (onContextMenuClickListener != null) {
                showPopupMenu(contextMenu);
            }
        });
    }

    private void onCheckedChanged(CompoundButton compoundButton, boolean enabled) {
        analyticsTracker.getValue().trackLegacyEvent("MijnReizen",
                "OpgeslagenReisNotificaties", String.valueOf(enabled ? 1L : 0L), 0L);
        enableOrDisableNotifications(enabled);
    }

    private void showPopupMenu(View v) {
        PopupMenu popupMenu = new PopupMenu(getContext(), v);
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        menuInflater.inflate(R.menu.popup_menu_opgeslagenreis_item, popupMenu.getMenu());
        // Every chosen item is forwarded by its id with the bound trip. Returning true marks the
        // click as handled.
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            onContextMenuClickListener.onMenuItemClicked(menuItem.getItemId(), mijnReis);
            return true;
        });
        popupMenu.show();
    }

    /**
     * For a repeating trip the header is a prefix followed by a space and then the days. With
     * fewer than three days it lists each day's default string form. With exactly seven it appends
     * the literal "dag". With three to six it lists each day's getKorteNotatie(). Days are
     * separated by ", " and appear in the order of herhaalDagen. A non-repeating trip shows the
     * travel request's date, or now, in Constants.DEFAULT_TIMEZONE.
     */
    private void updateDateHeader(MijnReis mijnReis) {

        if (mijnReis.herhaalDagen.heeftHerhalingen()) {
            StringBuilder headerBuilder = new StringBuilder(getContext().getString(nl.ns.component.common.legacy.ui.R.string.meldingen_herhaaltElke) + " ");
            OpgeslagenReisHerhaalDagen reisHerhaalDagen = mijnReis.herhaalDagen;
            if (reisHerhaalDagen.aantalHerhaaldagen() < 3) {
                boolean first = true;
                for (OpgeslagenReisHerhaalDagen.HerhaalDag herhaalDag : reisHerhaalDagen.herhaalDagen) {
                    if (herhaalDag.herhaal) {
                        if (!first) {
                            headerBuilder.append(", ");
                        }
                        first = false;
                        headerBuilder.append(herhaalDag.dag);
                    }
                }
            } else {
                if (mijnReis.herhaalDagen.aantalHerhaaldagen() == 7) {
                    headerBuilder.append("dag");
                } else {
                    boolean first = true;
                    for (OpgeslagenReisHerhaalDagen.HerhaalDag herhaalDag : reisHerhaalDagen.herhaalDagen) {
                        if (herhaalDag.herhaal) {
                            if (!first) {
                                headerBuilder.append(", ");
                            }
                            first = false;
                            headerBuilder.append(herhaalDag.dag.getKorteNotatie());
                        }
                    }
                }
            }

            date.setText(headerBuilder.toString());
        } else {
            DateTime dateTime = DateTime.forInstant(mijnReis.getTravelRequest().getDateOrNow().getTime(), Constants.DEFAULT_TIMEZONE);
            date.setText(dateTime.format(DATE_PATTERN, Locale.getDefault()));
        }
    }

    /**
     * When isRegularItem is true, the date, notification row and separator are hidden, and the
     * card gets a rounded background with zero margins. When it is false those rows are shown and
     * filled in.
     */
    public void update(MijnReis mijnReis, boolean isRegularItem) {
        this.mijnReis = mijnReis;
        saq.id(R.id.date).visibleOrGone(!isRegularItem);
        saq.id(R.id.tripNotifications).visibleOrGone(!isRegularItem);
        saq.id(R.id.separator).visibleOrGone(!isRegularItem);
        if (!isRegularItem) {
            updateDateHeader(mijnReis);
            // The listener is detached while setChecked runs. Otherwise setting the bound value
            // would count as a user toggle, sending a snooze request and an analytics event.
            switchNotifications.setOnCheckedChangeListener(null);
            switchNotifications.setChecked(mijnReis.getTravelRequest().isSeintjesEnabled());
            switchNotifications.setOnCheckedChangeListener((compoundButton, enabled) -> onCheckedChanged(compoundButton, enabled));
        } else {
            ViewCompat.setBackground(cardHolder, ContextCompat.getDrawable(getContext(), R.drawable.card_material_elevation1_rounded));
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) cardHolder.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            cardHolder.setLayoutParams(layoutParams);
        }
        // The trip-option view is refreshed on both paths.
        reismogelijkheidView.update(mijnReis);
    }

    public void setOnContextMenuClickListener(OnContextMenuClickListener onContextMenuClickListener) {
        this.onContextMenuClickListener = onContextMenuClickListener;
    }

    public interface OnContextMenuClickListener {
        void onMenuItemClicked(int itemId, MijnReis mijnReis);
    }
}
