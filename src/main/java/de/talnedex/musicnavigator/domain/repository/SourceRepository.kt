package de.talnedex.musicnavigator.domain.repository

import de.talnedex.musicnavigator.domain.model.MediaType
import de.talnedex.musicnavigator.domain.model.PlaySource

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * A repository for interaction with locally saved sources (on the app).
 */
interface SourceRepository {
    /**
     * Retrieves all play sources saved locally.
     */
    fun getAllPlaySources(): Observable<List<PlaySource>>

    /**
     * Retrieve all play sources saved locally.
     * These are sources available in the app (the selectable journeys), which does not
     * have to be the actual supported services on the device.
     */
    fun getPlaySources(): Observable<List<PlaySource>>

    /**
     * Retrieves the play source for the given type.
     * @param mediaType The media type to retrieve a source for.
     * @return A stream of the media type to play, or an error; never empty.
     */
    fun getPlaySource(mediaType: MediaType): Single<PlaySource>

    /**
     * Set the given play source availability state.
     * @param sourceId The ID of the play source to set availability for.
     * @param available Whether the given source is available for browsing/playing.
     */
    fun setSourceAvailability(sourceId: Int, available: Boolean): Completable

    /**
     * Persist the given sets of play sources.
     */
    fun savePlaySources(playSources: List<PlaySource>): Completable

    /**
     * Retrieves the currently active play source,
     * as this is the source to be used for playing.
     */
    fun getActivePlaySource(): Observable<PlaySource>

    /**
     * Sets the given play source as active,
     * as this is the source to be used for playing.
     * @param source The play source to set as active.
     */
    fun setActivePlaySource(source: PlaySource): Completable

    /**
     * Sets the play source for the given type as active,
     * as this is the source to be used for playing.
     * @param mediaType The media type of the action.
     */
    fun setActivePlaySource(mediaType: MediaType): Completable

    /**
     * Retrieves the current play source for the configured play source type of the given play source.
     */
    fun getDevicePlaySource(source: PlaySource): PlaySource

    /**
     * Retrieve the play source for the given source ID.
     * @param sourceId The ID of the play source to find.
     */
    fun getPlaySource(sourceId: Int): Single<PlaySource>

    /**
     * Sets the play source for the active browse mode.
     * @param source The play source to set as active for browsing.
     */
    fun setActiveBrowseSource(source: PlaySource): Completable

    /**
     * Resets the play source for the active browse mode.
     */
    fun resetActiveBrowseSource(): Completable

    /**
     * Retrieves the play source for the active browse mode.
     */
    fun getActiveBrowseSource(): Observable<PlaySource>

    /**
     * Enable or disable switching of the active browse source.
     */
    fun setAcceptBrowseSourceChange(accept: Boolean): Completable

    /**
     * Retrieves whether the selected source is being switched to atm.
     */
    fun isSourceSwitching(): Observable<Boolean>

    /**
     * Set the play source switching to done.
     */
    fun setSourceSwitchDone(): Completable

    /**
     * Switch to the given source.
     * @param mediaType The music service type to set active for playing.
     * @param delay The delay before the source is set active.
     */
    fun switchActivePlaySource(mediaType: MediaType, delay: Long): Completable

    /**
     * Clears all locally stored sources, while removeDeviceSources removes only those of one
     * device.
     */
    fun clearDatabase(): Completable
    /**
     * The device ID is a String here, unlike the Int source IDs used elsewhere in this interface.
     */
    fun removeDeviceSources(deviceId: String): Completable
}
