/*
 * Binds the app to the Cling Android UPnP service and hands the service out as a Single. A
 * BehaviorSubject works as a lock. bind waits for it to read false, createService sets it true
 * before calling bindService, and the connection callbacks set it false again. Once connected, the
 * SingleSubject keeps the service, so later bind calls reuse it. unbind interrupts Cling threads,
 * fails a still-pending subject and holds the lock for two seconds.
 */
package de.talnedex.musicnavigator.upnp

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.SingleSubject
import org.fourthline.cling.android.AndroidUpnpService
import timber.log.Timber
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class UpnpServiceConnection @Inject constructor(val context: Context) : ServiceConnection {

    private var upnpService: SingleSubject<AndroidUpnpService>? = null
    /**
     * Starts false so the first bind proceeds at once.
     */
    private val bindingLock = BehaviorSubject.createDefault<Boolean>(false)
    private var shutdownDelayDisposable: Disposable? = null

    override fun onServiceConnected(className: ComponentName, service: IBinder) {
        Timber.v("onServiceConnected: ")
        upnpService?.onSuccess(service as AndroidUpnpService)
        bindingLock.onNext(false)
    }

    override fun onServiceDisconnected(className: ComponentName) {
        Timber.v("onServiceDisconnected: ")
        // Dropping the subject makes the next bind create and bind a fresh one.
        upnpService = null
        bindingLock.onNext(false)
    }

    fun bind(): Single<AndroidUpnpService> {

        return bindingLock
            .filter { it == false }
            .firstOrError()
            .flatMap {
                Timber.d("Bind AndroidUpnpService: service is null = ${upnpService == null}")
                if (upnpService == null) {
                    createService()
                }
                // Not null here, since createService has just assigned it if it was null.
                upnpService!!
            }
    }

    fun unbind(): Completable {

        return Completable
            .fromCallable {
            Timber.d("Unbind AndroidUpnpService")
            cleanupClingThreads()

            if (upnpService != null) {
                startShutdownDelay()
                context.unbindService(this)
                upnpService?.let {
                    // Callers still waiting on bind get an error instead of waiting forever.
                    if (!it.hasValue()) it.onError(IllegalStateException("Service unbound before it connected"))
                }
                upnpService = null
            }
        }
    }

    private fun createService() {
        bindingLock.onNext(true)
        upnpService = SingleSubject.create()

        context.bindService(
            Intent(context, AndroidUpnpServiceImpl::class.java),
            this,
            Context.BIND_AUTO_CREATE
        )
    }

    private fun startShutdownDelay() {
        // Disposing an earlier timer keeps only one delay running.
        shutdownDelayDisposable?.dispose()
        shutdownDelayDisposable = Completable
            .timer(2000L, TimeUnit.MILLISECONDS)
            .doOnSubscribe { bindingLock.onNext(true) }
            .doOnComplete { bindingLock.onNext(false) }
            .subscribe()
    }

    // Interrupts every running thread whose name starts with "cling"
    private fun cleanupClingThreads() {
        val threadSet = Thread.getAllStackTraces().keys
        val clingThreadList = ArrayList<Thread>()

        for (thread in threadSet) {
            val name = thread.name
            if (name.startsWith("cling")) {
                clingThreadList.add(thread)
            }
        }

        for (thread in clingThreadList) {
            Timber.d("Killing thread #${thread.id} ${thread.name}")

            try {
                // A failure to interrupt one thread is logged, and the loop goes on with the next
                // thread.
                thread.interrupt()
            } catch (e: Exception) {
                Timber.e(e, "Interrupting Cling thread is failed")
            }
        }
    }
}
