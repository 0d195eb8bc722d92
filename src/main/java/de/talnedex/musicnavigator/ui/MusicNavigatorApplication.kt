package de.talnedex.musicnavigator.ui

import android.content.Intent

import androidx.core.content.ContextCompat
import androidx.lifecycle.ProcessLifecycleOwner

import dagger.android.AndroidInjector
import dagger.android.support.DaggerApplication

import de.talnedex.musicnavigator.domain.interactor.play.GetPlayerServiceActive
import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.LogEnabledSetting
import de.talnedex.musicnavigator.presentation.ApplicationViewModel
import de.talnedex.musicnavigator.presentation.observers.LogErrorFlowableObserver
import de.talnedex.musicnavigator.ui.injection.DaggerApplicationComponent
import de.talnedex.musicnavigator.ui.logging.FileLoggingTree
import de.talnedex.musicnavigator.ui.notification.PlaybackControlService

import io.reactivex.disposables.Disposable

import javax.inject.Inject

import timber.log.Timber

/**
 * The app: builds the Dagger graph, writes the log file while logging is on in the app settings,
 * hands the process lifecycle (foreground, background) to [ApplicationViewModel], and runs the
 * playback service while the player service is active.
 */
class MusicNavigatorApplication : DaggerApplication() {

    @Inject
    lateinit var applicationViewModel: ApplicationViewModel

    @Inject
    lateinit var logEnabled: LogEnabledSetting

    @Inject
    lateinit var isServiceActive: GetPlayerServiceActive

    private var fileLoggingTree: FileLoggingTree? = null
    private var logEnabledDisposable: Disposable? = null

    /**
     * The component also fills this class's own fields: injection through the DaggerApplication
     * type sets only the Android injector.
     */
    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        // Injecting before returning fills the fields below. DaggerApplication calls this from its
        // own onCreate.
        val component = DaggerApplicationComponent.builder().application(this).build()
        component.inject(this)
        return component
    }

    override fun onCreate() {
        // Must come first, because it runs the injection that sets the lateinit fields used below.
        super.onCreate()

        // distinctUntilChanged keeps a repeated value from touching the tree. The subscription
        // lives as long as the process.
        logEnabledDisposable = logEnabled.get()
            .distinctUntilChanged()
            .subscribe({ enabled -> setFileLogging(enabled) }, { Timber.e(it, "logEnabled: ") })

        // The view model follows the whole process going to foreground and background, not any one
        // activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(applicationViewModel)

        isServiceActive.execute(object : LogErrorFlowableObserver<Boolean>() {
            override fun onNext(t: Boolean) {
                Timber.d("isServiceActive: $t")
                val intent = Intent(this@MusicNavigatorApplication, PlaybackControlService::class.java)
                if (t) {
                    // Allows a start from the background on newer Android; the service must then
                    // call startForeground promptly.
                    ContextCompat.startForegroundService(this@MusicNavigatorApplication, intent)
                } else {
                    // Stopping a service that is not running does nothing.
                    stopService(intent)
                }
            }
        })
    }

    private fun setFileLogging(enabled: Boolean) {
        // Plants at most one tree, even when true arrives twice.
        if (enabled && fileLoggingTree == null) {
            fileLoggingTree = FileLoggingTree(this).also { Timber.plant(it) }
        } else if (!enabled) {
            // Nothing is uprooted when logging was never on.
            fileLoggingTree?.let { Timber.uproot(it) }
            fileLoggingTree = null
        }
    }
}
