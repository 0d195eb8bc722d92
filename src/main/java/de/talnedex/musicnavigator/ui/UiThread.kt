/*
 * Supplies the Android main-thread scheduler as the domain layer's post-execution thread, so
 * observed results arrive on the UI thread.
 */
package de.talnedex.musicnavigator.ui

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

class UiThread @Inject constructor() : PostExecutionThread {
    override fun getScheduler(): Scheduler = AndroidSchedulers.mainThread()

}
