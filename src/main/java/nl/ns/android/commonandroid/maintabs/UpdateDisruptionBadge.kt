/*
 * Counts the current disruptions whose type is not prio_1 and pushes that number into the shared
 * BadgeModel singleton. The fetch is subscribed on the io scheduler and its result is delivered on
 * the main thread. The subscription goes into the caller's CompositeDisposable, so disposing that
 * container cancels a pending update.
 */
package nl.ns.android.commonandroid.maintabs

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import nl.ns.android.domein.global.BadgeModel
import nl.ns.android.service.backendapis.reisinfo.VerstoringenService
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.VerstoringContainer
import org.koin.java.KoinJavaComponent

class UpdateDisruptionBadge {

    /**
     * The service is resolved from Koin only when verstoringenService is first read.
     */
    private val serviceLazy = KoinJavaComponent.inject<VerstoringenService>(VerstoringenService::class.java)

    private val verstoringenService: VerstoringenService
        get() = serviceLazy.value

    operator fun invoke(compositeSubscription: CompositeDisposable) {
        // count() emits one Long once the stream completes; for example, five containers of which
        // two are prio_1 give 3.
        compositeSubscription.add(verstoringenService.retrieveActueleVerstoringen(false)
            .filter { vc -> vc.type != VerstoringContainer.VerstoringContainerType.prio_1 }
            .count()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(DisruptionCountUpdater, ErrorIgnorer))
    }

    /**
     * Narrows the Long count to Int before storing it on the badge model.
     */
    private object DisruptionCountUpdater : Consumer<Long> {
        override fun accept(l: Long) {
            BadgeModel.getInstance()
                .updateDisruptionCount(l.toInt())
        }
    }

    // Errors are ignored; the badge simply keeps its previous count.
    private object ErrorIgnorer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
        }
    }
}
