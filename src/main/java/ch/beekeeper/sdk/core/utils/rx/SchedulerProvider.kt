/*
 * Names the schedulers the view model uses: io for cache reads, Android's main thread for
 * delivery.
 */
package ch.beekeeper.sdk.core.utils.rx

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class SchedulerProvider {
    val io: Scheduler get() = Schedulers.io()
    val main: Scheduler get() = AndroidSchedulers.mainThread()
}
