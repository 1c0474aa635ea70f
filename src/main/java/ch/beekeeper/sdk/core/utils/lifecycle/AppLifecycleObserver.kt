/*
 * Counts started activities through the application's callbacks and signals each rise from zero to
 * one, that is, each return to the foreground.
 */
package ch.beekeeper.sdk.core.utils.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/** Emits each time the app comes to the foreground: its first started activity after none was. */
class AppLifecycleObserver(application: Application) : Application.ActivityLifecycleCallbacks {

    /**
     * A PublishSubject keeps no value, so only subscribers present at that moment see a signal;
     * the view model adds its own starting item.
     */
    private val foreground = PublishSubject.create<Unit>()
    private var startedActivities = 0

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    fun observeForeground(): Observable<Unit> = foreground

    override fun onActivityStarted(activity: Activity) {
        // The post-increment compares the old count, so only a start out of zero emits.
        if (startedActivities++ == 0) foreground.onNext(Unit)
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
