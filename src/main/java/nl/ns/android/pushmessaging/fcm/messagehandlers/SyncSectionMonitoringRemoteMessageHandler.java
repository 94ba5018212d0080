/*
 * When a remote push message of this kind arrives, the handler asks the app to refresh its saved
 * trajectories by posting an event on the default EventBus.
 */
package nl.ns.android.pushmessaging.fcm.messagehandlers;

import android.content.Context;

import de.greenrobot.event.EventBus;

import nl.ns.android.activity.mytrips.trajecten.traject.events.RefreshTrajectenRequiredEvent;
import nl.ns.android.pushmessaging.fcm.RemoteMessageExtractor;

public class SyncSectionMonitoringRemoteMessageHandler extends BaseRemoteMessageHandler {

    public SyncSectionMonitoringRemoteMessageHandler(Context context, RemoteMessageExtractor remoteMessageExtractor) {
        super(context, remoteMessageExtractor);
    }

    @Override
    public void handleRemoteMessage() {
        // The event is posted as sticky, so a subscriber that registers after the push has been
        // handled still receives the most recent refresh request.
        EventBus.getDefault().postSticky(new RefreshTrajectenRequiredEvent());
    }

}
