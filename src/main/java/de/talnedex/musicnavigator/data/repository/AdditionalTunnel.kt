package de.talnedex.musicnavigator.data.repository

import io.reactivex.Completable

/**
 * A tunnel that is set up with the device's address beside the microcontroller tunnel and closed
 * after it.
 */
interface AdditionalTunnel {
    fun setup(ip: String)

    /**
     * Closing is a Completable, so it can fail and is finished only when it completes.
     */
    fun disconnect(): Completable
}
