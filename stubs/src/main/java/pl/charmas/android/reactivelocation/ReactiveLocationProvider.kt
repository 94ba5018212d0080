// Stand-in for Android-ReactiveLocation (pl.charmas.android:android-reactive-location, RxJava 1), not that library's code.
package pl.charmas.android.reactivelocation

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import com.google.android.gms.location.LocationServices
import rx.Emitter
import rx.Observable

/** Location updates as RxJava 1 observables, handed on to the fused location provider. */
class ReactiveLocationProvider(private val context: Context) {

    /** Emits the last known location, if there is one, and completes. */
    val lastKnownLocation: Observable<Location>
        @SuppressLint("MissingPermission")
        get() = Observable.create({ emitter ->
            LocationServices.getFusedLocationProviderClient(context).lastLocation
                .addOnSuccessListener { location ->
                    if (location != null) emitter.onNext(location)
                    emitter.onCompleted()
                }
                .addOnFailureListener { emitter.onError(it) }
        }, Emitter.BackpressureMode.BUFFER)
}
