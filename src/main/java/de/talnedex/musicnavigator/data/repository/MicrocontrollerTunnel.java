/*
 * Declares the command and event surface of the device link. connect returns a stream of
 * connection states. Most other members either send one command as a Completable or expose an
 * Observable of what the device reports. The local queue uses both sides: three send calls push a
 * slot by source id and index, and four streams (track counter, stop, URL hash, next-track
 * request) report back.
 */
package de.talnedex.musicnavigator.data.repository;

import de.talnedex.musicnavigator.data.model.ConnectionStateEntity;
import de.talnedex.musicnavigator.data.model.DeviceBrowseListEntity;
import de.talnedex.musicnavigator.data.model.DeviceStatusEntity;
import de.talnedex.musicnavigator.data.model.MediaStatusEntity;
import de.talnedex.musicnavigator.data.model.MimeTypeEntity;
import de.talnedex.musicnavigator.data.model.PlaySourceEntity;
import de.talnedex.musicnavigator.data.model.VolumeInfoEntity;
import de.talnedex.musicnavigator.data.model.tunnel.AlbumArtistEntity;
import de.talnedex.musicnavigator.data.model.tunnel.AlbumNameEntity;
import de.talnedex.musicnavigator.data.model.tunnel.CurrentTrackEntity;
import de.talnedex.musicnavigator.data.model.tunnel.CurrentTrackTimeEntity;
import de.talnedex.musicnavigator.data.model.tunnel.PlaybackControlCommand;
import de.talnedex.musicnavigator.data.model.tunnel.RdsPsEntity;
import de.talnedex.musicnavigator.data.model.tunnel.RdsTextEntity;
import de.talnedex.musicnavigator.data.model.tunnel.SettingEntity;
import de.talnedex.musicnavigator.data.model.tunnel.SettingsListEntity;
import de.talnedex.musicnavigator.data.model.tunnel.SettingsUpdatesListEntity;
import de.talnedex.musicnavigator.data.model.tunnel.StationSelectionEntity;
import de.talnedex.musicnavigator.data.model.tunnel.TotalMediaTimeEntity;
import de.talnedex.musicnavigator.data.model.tunnel.TotalTrackTimeEntity;
import de.talnedex.musicnavigator.data.model.tunnel.TrackArtistEntity;
import de.talnedex.musicnavigator.data.model.tunnel.TrackNameEntity;
import de.talnedex.musicnavigator.data.model.tunnel.TuningFrequencyEntity;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import kotlin.Unit;

/**
 * The device's microcontroller tunnel (port 50001): connection, sources, browse lists, volume,
 * playback, settings menus and the URLs of the local queue. Declared in Java so that its getters
 * read as properties (tunnel.browseList) in Kotlin.
 */
public interface MicrocontrollerTunnel {

    Completable disconnect();

    /**
     * newConnection is passed through with the ip. Connection failures also have a stream of their
     * own in getConnectionError.
     */
    Observable<ConnectionStateEntity> connect(String ip, boolean newConnection);

    Observable<Throwable> getConnectionError();

    /**
     * A one-shot Integer reply, unlike the streaming getters around it.
     */
    Single<Integer> masterAddress();

    Observable<PlaySourceEntity> getPlaySources();

    Observable<MediaStatusEntity> getMediaStatus();

    Observable<Integer> getSourceSelect();

    Completable selectSource(PlaySourceEntity source);

    /**
     * Takes a raw int command rather than an entity.
     */
    Completable selectSubdevice(int selectCommand);

    Observable<DeviceStatusEntity> getDeviceStatus();

    Completable togglePower();

    Completable powerOn();

    Completable powerOff();

    Observable<DeviceBrowseListEntity> getBrowseList();

    Observable<DeviceBrowseListEntity> getFavoritesList();

    Completable selectItem(int sourceId, int itemNumber);

    /**
     * selectPreset and removePreset address a preset by source and number, while addPreset takes
     * no arguments.
     */
    Completable selectPreset(int sourceId, int itemNumber);

    Completable removePreset(int sourceId, int presetNumber);

    Completable addPreset();

    Observable<VolumeInfoEntity> getVolumeInfo();

    /**
     * setVolume sends an int level, while volumeUp and volumeDown carry no value.
     */
    Completable setVolume(int volume);

    Completable volumeUp();

    Completable volumeDown();

    Completable mute();

    /**
     * Each time and metadata field has a stream of its own entity type, so callers combine them as
     * needed.
     */
    Observable<CurrentTrackTimeEntity> getCurrentTrackTime();

    Observable<TotalMediaTimeEntity> getTotalMediaTime();

    Observable<TotalTrackTimeEntity> getTotalTrackTime();

    Observable<AlbumNameEntity> getAlbumName();

    Observable<AlbumArtistEntity> getAlbumArtist();

    Observable<TrackNameEntity> getTrackName();

    Observable<TrackArtistEntity> getTrackArtist();

    Observable<RdsTextEntity> getRdsText();

    Observable<CurrentTrackEntity> getCurrentTrack();

    Observable<TuningFrequencyEntity> getTuningFrequency();

    Observable<RdsPsEntity> getRdsPs();

    Completable stopPlayBack();

    Completable togglePlayback();

    Completable prevPlayback();

    Completable nextPlayback();

    Completable repeatPlayback();

    Completable shufflePlayback();

    Completable fastForward();

    Completable fastBackward();

    Completable toggleTray();

    /**
     * Takes an int time, as PlaybackSource.seekToTime does.
     */
    Completable seekToTime(int time);

    /**
     * Speakers A and B each have a toggle as well as explicit on and off commands.
     */
    Completable toggleSpA();

    Completable toogleSpB();

    Completable turnSpAOn();

    Completable turnSpAOff();

    Completable turnSpBOn();

    Completable turnSpBOff();

    Completable switchVolumeZone();

    Observable<SettingsListEntity> getSettings();

    Observable<SettingsUpdatesListEntity> getSettingUpdates();

    /**
     * Menus are named by id and source, and sendUpdateMenu writes back one SettingEntity of the
     * kind getSettings delivers.
     */
    Completable sendEnterMenu(int id, int source);

    Completable sendLeaveMenu(int id, int source);

    Completable sendUpdateMenu(SettingEntity setting);

    /**
     * sendTrackUrl and sendCryptTrackUrl share one signature. Together with sendTrackMime, all
     * three address a queue slot by sourceId and index.
     */
    Completable sendTrackUrl(int sourceId, int index, String url);

    Completable sendCryptTrackUrl(int sourceId, int index, String url);

    Completable sendTrackMime(int sourceId, int index, MimeTypeEntity mimeType, String mimeName);

    /**
     * kotlin.Unit is the element type of these signal streams, so Kotlin callers see
     * Observable<Unit> and the events carry no data.
     */
    Observable<Unit> getIncrementTrackCounter();

    Observable<Unit> getPlaylistStopEvent();

    /**
     * These two streams carry Integer payloads instead.
     */
    Observable<Integer> getCurrentUrlHash();

    Observable<Integer> getNextTrackRequest();

    Observable<Unit> deviceConfigurationChanged();

    /**
     * A per-source stream keyed by sourceId.
     */
    Observable<StationSelectionEntity> getStationSelectionForSource(int sourceId);

    Observable<PlaybackControlCommand> getPlaybackControlCommands();
}
