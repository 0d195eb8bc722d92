/*
 * Given the player's IP and a timestamp, yields the logs as one String.
 */
package de.talnedex.musicnavigator.data.repository.logs

import io.reactivex.Single

/**
 * Fetches the player's logs.
 */
interface DeviceLogsManager {
    fun getDeviceLogs(deviceIp: String, timestamp: Long): Single<String>
}
