/*
 * Construction starts a read loop on a new thread; each UTF-8 line is parsed and pushed to the
 * PublishSubject of the reply name it contains, so subscribers see only lines that arrive after
 * they subscribe. Unknown lines and parse failures that throw ResponseException are logged, and
 * reading goes on; end of stream or an IO error ends the loop and reaches onError unless release
 * came first.
 */
package de.talnedex.musicnavigator.tunnel.streamingclient

import de.talnedex.musicnavigator.data.model.airable.AirableServiceCredentials

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.io.InputStream
import java.io.OutputStream

import timber.log.Timber

/**
 * Writes requests to the streaming client and reads its reply lines on a thread of their own,
 * each line to the subject of its reply name. A read error, unless after release, goes to onError.
 */
class RequestProcessor(
    input: InputStream,
    private val output: OutputStream,
    private val onError: (Throwable) -> Unit
) {

    /**
     * These are declared before readDisposable so that, with properties initialised in order, the
     * subjects exist before the reading thread can route a line.
     */
    val airableAuthUtilSubject: PublishSubject<String> = PublishSubject.create()
    val airableRootSubject: PublishSubject<String> = PublishSubject.create()
    val airablePasswordSubject: PublishSubject<String> = PublishSubject.create()
    val airableCredentialsSubject: PublishSubject<AirableServiceCredentials> = PublishSubject.create()

    @Volatile
    private var released = false

    private val readDisposable: Disposable = Observable.create<String> { emitter ->
        val reader = input.bufferedReader(Charsets.UTF_8)
        try {
            while (!emitter.isDisposed) {
                // readLine returns null at end of stream; turning that into an exception sends it
                // down the error path to onError.
                val line = reader.readLine() ?: throw java.io.EOFException("Streaming client closed")
                emitter.onNext(line)
            }
        } catch (e: java.io.IOException) {
            // tryOnError drops the error when the subscription is already disposed, as after
            // release, instead of passing it to RxJava's global error handler.
            emitter.tryOnError(e)
        }
    }
        .subscribeOn(Schedulers.newThread())
        .subscribe({ route(it) }, { if (!released) onError(it) })

    /**
     * Writes only when subscribed, once per subscription.
     */
    fun sendRequest(request: Request): Completable = Completable.fromAction {
        synchronized(output) {
            output.write(request.build().toByteArray(Charsets.UTF_8))
            output.flush()
        }
    }

    /**
     * Stops reading; the connection is closed by its owner.
     */
    fun release() {
        released = true
        readDisposable.dispose()
    }

    private fun route(line: String) {
        try {
            when {
                line.contains(AuthUrlResponse.NAME) -> airableAuthUtilSubject.onNext(AuthUrlResponse(line).parse())
                line.contains(AirableRootResponse.NAME) -> airableRootSubject.onNext(AirableRootResponse(line).parse())
                line.contains(AirablePasswordResponse.NAME) -> airablePasswordSubject.onNext(AirablePasswordResponse(line).parse())
                line.contains(AirableCredentialsResponse.NAME) -> airableCredentialsSubject.onNext(AirableCredentialsResponse(line).parse())
                else -> Timber.w("route: unknown reply [$line]")
            }
        } catch (e: ResponseException) {
            Timber.e(e, "route: ")
        }
    }
}
