/*
 * Settings view for push notifications. A switch subscribes or unsubscribes the national push
 * topic for the current language. A button opens the system notification settings and is shown
 * only on Android O and later. A spinner chooses the notification sound. The sound list is the
 * app's own sound, a "no sound" entry and the device's notification ringtones. The chosen sound's
 * URI string is stored in PropertyService under "seintjesGeluid" and played as a preview. Each
 * switch change also updates Preferences and records an analytics event.
 */
package nl.ns.android.activity.settings;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.SwitchCompat;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nl.ns.android.activity.R;
import nl.ns.android.pushmessaging.fcm.topics.TopicNameGenerator;
import nl.ns.android.pushmessaging.fcm.topics.TopicSubscriberUnsubscriber;
import nl.ns.android.service.PropertyService;
import nl.ns.android.util.Preferences;
import nl.ns.android.util.datetime.DurationInMillis;
import nl.ns.android.util.language.LanguageHelper;
import nl.ns.commonandroid.util.Optional;
import nl.ns.commonandroid.util.SuperAndroidQuery;
import nl.ns.lib.analytics.domain.AnalyticsTracker;

import org.koin.java.KoinJavaComponent;

public class InstellingenPushBerichtenView extends LinearLayout implements CompoundButton.OnCheckedChangeListener {

    private final Spinner soundSpinner;
    private TopicSubscriberUnsubscriber topicSubscriberUnsubscriber;
    private final SwitchCompat accPushNotificationSwitch;
    private final PropertyService propertyService = new PropertyService();
    /**
     * Field initializers run after the LinearLayout constructor returns, so getContext() is
     * already available when the sound list is built here.
     */
    private final List<NotificationSound> notificationSounds = getNotificationSounds();
    private AnalyticsTracker analyticsTracker = KoinJavaComponent.inject(AnalyticsTracker.class).getValue();

    public InstellingenPushBerichtenView(@NonNull Context context) {
        this(context, null);
    }

    public InstellingenPushBerichtenView(@NonNull final Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        final View rootview = View.inflate(context, R.layout.instellingen_pushberichten_view, this);
        soundSpinner = rootview.findViewById(R.id.soundSpinner);
        topicSubscriberUnsubscriber = new TopicSubscriberUnsubscriber(getContext());
        accPushNotificationSwitch = rootview.findViewById(R.id.pushBerichten);
        // The switch reflects the current topic subscription. It is checked before the listener is
        // attached, so restoring the state does not subscribe again or track an event.
        accPushNotificationSwitch.setChecked(topicSubscriberUnsubscriber.isSubscribedToTopic(TopicNameGenerator.getLandelijkePushProd(LanguageHelper.getLanguageCode())));
        accPushNotificationSwitch.setOnCheckedChangeListener(this);
        new SuperAndroidQuery(rootview)
                .id(R.id.notificationSettingsButton)
                .clicked(view -> onNotificationSettingsClicked(context, view));

        // Below Android O the button is hidden; the click handler checks the version too, because
        // onNotificationSettingsButtonClicked requires API O.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            rootview.findViewById(R.id.notificationSettingsButton).setVisibility(GONE);
        }
        setSoundSpinner();
    }

    private void onNotificationSettingsClicked(Context context, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            onNotificationSettingsButtonClicked(context);
        }
    }

    public class OnNotificationSoundSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            NotificationSound notificationSound = (NotificationSound) parent.getItemAtPosition(position);
            // The app sound and the no-sound entries store their literal URIs "nssound" and
            // "none"; ringtones store their full content URI.
            propertyService.createOrUpdateProperty("seintjesGeluid", notificationSound.getUri().toString());
            playNotificationSound(notificationSound.getUri());
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // empty
        }
    }

    private void attachSoundSpinnerListener() {
        soundSpinner.setOnItemSelectedListener(new OnNotificationSoundSelectedListener());
    }

    /**
     * Linear search comparing URI strings. It returns absent when nothing matches, for example for
     * the empty default or for a stored ringtone no longer on the device.
     */
    private Optional<NotificationSound> getNotificationSoundByUri(String notificationSoundUri) {

        for (NotificationSound notificationSound : notificationSounds) {
            if (notificationSound.getUri().toString().equals(notificationSoundUri)) {
                return Optional.of(notificationSound);
            }
        }
        return Optional.absent();
    }

    private void playNotificationSound(final Uri uri) {
        Optional<NotificationSound> sound = getNotificationSoundByUri(uri.toString());
        if (sound.isPresent()) {
            NotificationSound notificationSound = sound.get();
            // PHONE sounds play through a Ringtone and NS plays the bundled raw sound. NONE, or a
            // URI not in the list, plays nothing.
            if (notificationSound.getType() == NotificationSound.Type.PHONE) {
                Ringtone ringtone = RingtoneManager.getRingtone(getContext(), uri);
                ringtone.play();
            } else if (notificationSound.getType() == NotificationSound.Type.NS) {
                MediaPlayer mp = MediaPlayer.create(getContext(), R.raw.fluitje);
                // The MediaPlayer releases itself when playback completes, so each preview creates
                // and frees its own player.
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
            }
        }
    }

    private void setSoundSpinner() {
        ArrayAdapter<NotificationSound> adapter = new ArrayAdapter<>(getContext(), R.layout.instellingen_spinner_item, notificationSounds);
        adapter.setDropDownViewResource(R.layout.instellingen_spinner_row);
        soundSpinner.setAdapter(adapter);
        // With nothing stored, the default "" matches no entry, so position 0, the app's own
        // sound, is selected.
        Optional<NotificationSound> notificationSound = getNotificationSoundByUri(propertyService.getProperty("seintjesGeluid", ""));
        if (notificationSound.isPresent()) {
            int soundPosition = adapter.getPosition(notificationSound.get());
            // Passing false selects the item without animating the change.
            soundSpinner.setSelection(soundPosition, false);
        } else {
            soundSpinner.setSelection(0, false);
        }

        // The selection listener is attached only after a 200 ms delay, so that the initial
        // selection set above is not handled as a user choice that saves and plays a sound.
        postDelayed(InstellingenPushBerichtenView.this::attachSoundSpinnerListener, 200);
    }

    /**
     * Builds the sound list in a fixed order: the app sound at index 0, "no sound" at index 1,
     * then the device notification ringtones in cursor order.
     */
    public List<NotificationSound> getNotificationSounds() {
        RingtoneManager ringtoneManager = new RingtoneManager(getContext());
        ringtoneManager.setType(RingtoneManager.TYPE_NOTIFICATION);
        Cursor cursor = ringtoneManager.getCursor();
        List<NotificationSound> notificationSounds = new ArrayList<>();
        notificationSounds.add(new NotificationSound(NotificationSound.Type.NS, getContext().getString(R.string.instellingen_nsomroepbericht), Uri.parse("nssound")));
        notificationSounds.add(new NotificationSound(NotificationSound.Type.NONE, getContext().getString(R.string.instellingen_nosound), Uri.parse("none")));

        while (cursor.moveToNext()) {
            String notificationTitle = cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX);
            Uri notificationUri = Uri.parse(cursor.getString(RingtoneManager.URI_COLUMN_INDEX) + "/" + cursor.getString(RingtoneManager.ID_COLUMN_INDEX));
            notificationSounds.add(new NotificationSound(NotificationSound.Type.PHONE, notificationTitle, notificationUri));
        }
        return notificationSounds;
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        Preferences.setNotificationsEnabled(isChecked);
        String languageCode = LanguageHelper.getLanguageCode();
        // Each toggle event is tracked with a metric value of 0, with "aan" when switched on and
        // "uit" when switched off.
        Long metricValue = 0L;
        if (isChecked) {
            // The subscription starts now and lasts ten years, given in milliseconds.
            long duration = DurationInMillis.ONE_YEAR * 10L;
            this.analyticsTracker.trackEvent("landelijkepush", "prod", "aan", metricValue);
            topicSubscriberUnsubscriber.subscribeToTopic(TopicNameGenerator.getLandelijkePushProd(languageCode), new Date().getTime(), duration);
        } else {
            this.analyticsTracker.trackEvent("landelijkepush", "prod", "uit", metricValue);
            topicSubscriberUnsubscriber.unsubscribeFromTopic(TopicNameGenerator.getLandelijkePushProd(languageCode));
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onNotificationSettingsButtonClicked(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        // The later setAction replaces the first, so the intent opens the app-level notification
        // settings for this package.
        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        context.startActivity(intent);
    }
}
