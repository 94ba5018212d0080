/*
 * Process-wide singleton that streams vehicle positions over a WebSocket and republishes them on
 * the event bus. Each start method records the vehicle ids to filter on, clears the current client
 * and opens a new connection to a URL built from the current environment. Incoming JSON is parsed
 * into Vehicles and posted only when it contains the tracked ids. Errors and close code 757 are
 * posted as error events. The start and stop methods are synchronized, while the connecting flag
 * is also written from client callbacks.
 */
package nl.ns.android.activity.ritinformatie.v5;

import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.List;

import kotlin.Lazy;

import nl.ns.android.activity.spoorkaart.service.VehiclePositionUpdatedEvent;
import nl.ns.android.activity.spoorkaart.service.Vehicles;
import nl.ns.android.commonandroid.util.StringJoiner;
import nl.ns.framework.network.environment.Environment;
import nl.ns.framework.network.environment.GetEnvironment;
import nl.ns.framework.network.websocket.WebSocketClient;
import nl.ns.lib.traindetails.data.api.virtueletrein.VirtualTrainApiConfig;

import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

public class VehiclePositionWebSocketListener {

    /**
     * Created eagerly and reached only through getInstance(), so every screen shares one
     * connection and one vehicle-id filter.
     */
    private static final VehiclePositionWebSocketListener INSTANCE = new VehiclePositionWebSocketListener();
    private final Lazy<GetEnvironment> getEnvironmentProvider = KoinJavaComponent.inject(GetEnvironment.class);
    @NonNull
    private List<String> vehicleIds = Collections.emptyList();
    /**
     * Volatile because the client's callbacks clear it, possibly on another thread, while the
     * synchronized start methods read it.
     */
    private volatile boolean connecting;
    private WebSocketClient client;

    private VehiclePositionWebSocketListener() {
    }

    private void connect(@NonNull String url) {
        connecting = true;
        // A fresh client per connection, so a pending disconnect of the old one cannot close it.
        client = KoinJavaComponent.get(WebSocketClient.class);
        client.setListener(new WebSocketClient.Listener() {
            @Override
            public void onMessage(@NonNull String text) {
                // The id list is read at message time, so a message that arrives after a restart
                // is filtered against the newest ids.
                final Vehicles vehicles = VirtualTrainApiConfig.INSTANCE
                        .getGson().fromJson(text, Vehicles.class);
                // An empty id list leaves the decision to containsVehicleIdentifiers; only
                // matching batches reach subscribers.
                if (vehicles.containsVehicleIdentifiers(vehicleIds)) {
                    EventBus.getDefault().post(new VehiclePositionUpdatedEvent(vehicles));
                }
            }

            @Override
            public void onMessage(@NonNull byte[] bytes) {
                Timber.w("Got a binary message!");
            }

            @Override
            public void onError(@NonNull Throwable error) {
                Timber.w(error);
                // Errors reach subscribers as an error event, which lets screens react without
                // knowing about the socket.
                EventBus.getDefault().post(VehiclePositionUpdatedEvent.error());
                connecting = false;
            }

            @Override
            public void onConnect() {
                connecting = false;
            }

            @Override
            public void onDisconnect(int code, @NonNull String reason) {
                connecting = false;
                // Close code 757 is reported as an error
                if (code == 757) {
                    Timber.w("Error: %s", reason);
                    EventBus.getDefault().post(VehiclePositionUpdatedEvent.error());
                }
            }
        });

        client.connect(url);

    }

    public static VehiclePositionWebSocketListener getInstance() {
        return INSTANCE;
    }

    private String getUrl() {
        final Environment environment = getEnvironmentProvider.getValue().invoke();
        // Dynamic environments derive the host from their API base URL; acceptance and every other
        // environment use fixed hosts.
        final String apiUrl = environment instanceof Environment.Dynamic ? ((Environment.Dynamic) environment).apiBaseUrl("/virtual-train/") : environment == Environment.Acceptance.INSTANCE ? "vehicles-acc.example" : "vehicles.example";
        return "wss://" + apiUrl + "/gps/treinen";
    }

    /**
     * Disconnect runs on a background thread, so it completes after the caller returns; the client
     * field is cleared at once.
     */
    private void stopIfConnected() {
        final WebSocketClient current = client;
        if (current != null) {
            client = null;
            // The old client is disconnected off the calling thread, because a disconnect can
            // block.
            AsyncTask.execute(current::disconnect);
        }
    }

    public synchronized void startMonitoringForOvRoute(final String routeId, final String provider) {
        // The route monitor filters on no vehicle ids; the route and the bus feature are passed as
        // query parameters instead.
        vehicleIds = Collections.emptyList();
        stopIfConnected();
        final String url = getUrl() + "?features=bus&route=" + routeId;

        // No new connection is opened while an earlier connect has not yet reported connect, error
        // or disconnect.
        if (!connecting) {
            connect(url);
        }
    }

    public synchronized void startMonitoringPosition(@Nullable final List<String> vehicleIds) {
        // Null is stored as an empty list, so the message filter never sees null.
        this.vehicleIds = vehicleIds == null ? Collections.emptyList() : vehicleIds;
        stopIfConnected();
        StringBuilder url = new StringBuilder(getUrl());
        // With ids 123 and 456 the URL ends in "/gps/treinen?ids=123,456"; with no ids the URL
        // carries no query.
        if (!this.vehicleIds.isEmpty()) {
            url.append("?ids=")
                    .append(StringJoiner.join(",", this.vehicleIds));
        }

        if (!connecting) {
            connect(url.toString());
        }
    }

    public synchronized void stop() {
        stopIfConnected();
    }

    /**
     * Monitors the unfiltered feed: no ids are stored and no query is added to the URL.
     */
    public synchronized void startMonitoringPosition() {
        vehicleIds = Collections.emptyList();
        stopIfConnected();
        if (!connecting) {
            connect(getUrl());
        }
    }

}
