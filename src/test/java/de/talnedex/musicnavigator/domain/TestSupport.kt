package de.talnedex.musicnavigator.domain

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.BaseFlowableObserver
import de.talnedex.musicnavigator.domain.model.BrowseList
import de.talnedex.musicnavigator.domain.model.BrowseRow
import de.talnedex.musicnavigator.domain.model.BrowseRowType

import io.reactivex.schedulers.Schedulers

import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/** Runs a use case on the calling thread and delivers there. */
val direct = object : ThreadExecutor { override fun execute(command: Runnable) = command.run() }
/**
 * The trampoline runs delivery on the calling thread once the current work is done, so a test
 * needs no waiting.
 */
val trampoline = object : PostExecutionThread { override fun getScheduler() = Schedulers.trampoline() }

/** An implementation of T whose calls go to answer, by method name and arguments. */
inline fun <reified T> stub(noinline answer: (name: String, args: List<Any?>) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
        answer(method.name, args?.toList() ?: emptyList())
    } as T

/** Keeps what a flowable use case delivers and the thread it came on. */
class Collector<T> : BaseFlowableObserver<T>() {
    /**
     * onNext may run on another thread than the one polling awaitUntil, hence the concurrent list
     * and volatile fields.
     */
    val values = CopyOnWriteArrayList<T>()
    @Volatile var error: Throwable? = null
    @Volatile var thread: Thread? = null

    /**
     * Only the thread of the latest item is kept.
     */
    override fun onNext(t: T) { thread = Thread.currentThread(); values.add(t) }
    override fun onError(exception: Throwable) { error = exception }

    /** Waits up to two seconds until the condition holds. */
    fun awaitUntil(condition: Collector<T>.() -> Boolean): Boolean {
        // nanoTime cannot jump with the wall clock. The condition is polled every 5 ms, and its
        // last value is returned so the caller can assert it.
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(2)
        while (!condition() && System.nanoTime() < end) Thread.sleep(5)
        return condition()
    }
}

/**
 * The path carries the index; for example, row(7) has path "upnp:list:7".
 */
fun row(index: Int, name: String = "row $index", type: BrowseRowType = BrowseRowType.TRACK, detail1: String? = null) =
    BrowseRow("upnp:list:$index", index, type, name, null, null, null, null, null, detail1, null, null, null, null,
        hasContextMenu = false, disabled = false, info = null)

/**
 * A list of size rows, under the path the rows of row() extend.
 */
fun list(size: Int) = BrowseList("upnp:list", "list", size, null, null, null, null, hasContextMenu = false, invalid = false)
