/*
 * Periodically scans Wi-Fi, keeps the access points of one fixed train SSID (strongest first) and
 * exposes them as WifiEndpoint readings. The wifiScanResults callback flow registers a broadcast
 * receiver and starts a scan every 31 seconds. Each results broadcast unregisters that receiver,
 * then filters and sorts the results and sends them downstream. startScanning collects this flow
 * and stores the mapped endpoints with a timestamp, and getWifiEndpoints returns them only while
 * they are recent. startScanning suspends until its coroutine is cancelled, so callers launch it
 * separately.
 */
package nl.ns.plugin.vehicledetection.detection

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import nl.ns.vehicledetection.api.vehicledetection.WifiEndpoint
import nl.ns.plugin.vehicledetection.config.logDebug
import nl.ns.plugin.vehicledetection.config.logError
import nl.ns.plugin.vehicledetection.config.logInfo

@SuppressLint("MissingPermission")
internal class TrainWifiScanner(private val appContext: Context) {

    private val wifiManager: WifiManager by lazy {
        appContext.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }
    /**
     * A cold flow: each collection runs its own receiver and scan loop, so two concurrent
     * startScanning calls would scan twice.
     */
    private val wifiScanResults: Flow<List<ScanResult>> = callbackFlow {
        val broadCastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The receiver removes itself on every broadcast, even when permission is missing,
                // so it handles one results broadcast per cycle until the loop registers it again.
                appContext.unregisterReceiver(this)
                if (ContextCompat.checkSelfPermission(
                        appContext,
                        ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    logDebug("Could not read scan results: ACCESS_FINE_LOCATION permission is not granted")
                    return
                }
                val scanResults = wifiManager.scanResults
                // Levels are negative dBm, so a -50 access point is placed before a -70 one.
                val trainScanResults = scanResults
                    .filter { it.SSID == "WiFi in de trein" }
                    .sortedByDescending { it.level }
                logDebug("Wifi scan results: \n ${trainScanResults.map { "${it.SSID} - ${it.level}\n" }}")
                // trySend doesn't suspend, and its result is ignored, so a list that can't be
                // buffered is dropped.
                trySend(trainScanResults)

            }
        }
        // This call loops forever, keeping the producer alive for as long as the flow is
        // collected.
        registerAndStartScan(broadCastReceiver)
        awaitClose {
            unregisterScanReceiver(broadCastReceiver)
        }
    }

    /**
     * Epoch millis of the last delivered scan. While it is 0, the age check in getWifiEndpoints
     * fails, so that method returns an empty list.
     */
    private var lastScanTime: Long = 0

    private var isScanning: Boolean = false

    private var wifiEndpoints: List<WifiEndpoint> = listOf()

    private suspend fun registerAndStartScan(
        scanReceiver: BroadcastReceiver,
    ) {
        flow<Unit> {
            // Triggers a new scan every 31 seconds
            emit(Unit) // Emits first event immediately
            while (true) {
                delay(31_000)
                emit(Unit) // Emits subsequent events after a delay
            }
        }.collect {
            appContext.registerReceiver(
                scanReceiver,
                IntentFilter("android.net.wifi.SCAN_RESULTS")
            )
            // The boolean from startScan isn't checked. A scan the system refuses simply yields no
            // broadcast this cycle.
            wifiManager.startScan()
        }
    }

    private fun unregisterScanReceiver(receiver: BroadcastReceiver) {
        // onReceive has usually already unregistered the receiver, so the IllegalArgumentException
        // path is the common one here.
        try {
            appContext.unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            // Receiver was already unregistered
        } catch (e: IllegalStateException) {
            logError(e)
        }
    }

    /**
     * Example: after a scan at t, a call at t+40s returns the stored endpoints, and a call at
     * t+70s returns an empty list.
     */
    fun getWifiEndpoints(): List<WifiEndpoint> {
        // Return an empty list if the last scan is older than 65 seconds
        return if ((System.currentTimeMillis() - lastScanTime) < 65_000) wifiEndpoints else listOf()
    }

    suspend fun startScanning() {
        wifiScanResults
            .onStart {
                isScanning = true
            }
            .onCompletion {
                isScanning = false
            }
            .map { scanResult ->
                scanResult.map { WifiEndpoint(it.BSSID, it.level.toDouble()) }
            }
            .onEach { newWifiEndpoints ->
                wifiEndpoints = newWifiEndpoints
                // The timestamp is refreshed on every delivered scan, including an empty one, so
                // "no train access points" also counts as fresh data.
                lastScanTime = System.currentTimeMillis()
                logInfo("Wifi scan: ${newWifiEndpoints.size} AP's")
            }
            .distinctUntilChanged()
            .collect()
    }

    companion object
}
