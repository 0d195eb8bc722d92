/*
 * Each test builds one database from CacheModule, or builds it directly for vTuner. It wraps the
 * database in the matching cache implementation, writes through that cache and reads the data back
 * to check ordering, paging, deletes and fallbacks. The private extension helpers move every Rx
 * call onto the io scheduler and block until it ends, so each assertion runs after the write it
 * depends on has finished. The migration test closes a database and stamps its file back to
 * version 1. A second database object over the same name then runs every migration on open.
 */
package de.talnedex.musicnavigator.cache

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.test.core.app.ApplicationProvider
import de.talnedex.musicnavigator.cache.db.VTunerDatabase
import de.talnedex.musicnavigator.data.model.BrowseListEntity
import de.talnedex.musicnavigator.data.model.MediaTypeEntity
import de.talnedex.musicnavigator.data.model.PlaySourceEntity
import de.talnedex.musicnavigator.data.model.PlayerDeviceEntity
import de.talnedex.musicnavigator.data.model.PlaylistTrackEntity
import de.talnedex.musicnavigator.data.model.SourceIconEntity
import de.talnedex.musicnavigator.data.model.airable.AirableActionEntity
import de.talnedex.musicnavigator.data.model.airable.AirableBrowseListEntity
import de.talnedex.musicnavigator.data.model.airable.AirableBrowseRowEntity
import de.talnedex.musicnavigator.data.model.airable.AirableIdEntity
import de.talnedex.musicnavigator.data.model.support_files.DeviceManualEntity
import de.talnedex.musicnavigator.data.model.support_files.FileLanguageEntity
import de.talnedex.musicnavigator.data.model.support_files.ManualFileEntity
import de.talnedex.musicnavigator.data.model.support_files.SupportFileContentEntryEntity
import de.talnedex.musicnavigator.data.model.support_files.SupportFileMetadataEntity
import de.talnedex.musicnavigator.data.model.support_files.SupportFileTypeEntity
import de.talnedex.musicnavigator.data.model.vtuner.VTunerBrowseRowEntity
import de.talnedex.musicnavigator.data.model.vtuner.VTunerBrowseRowEntityType
import de.talnedex.musicnavigator.ui.injection.module.CacheModule
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The databases as CacheModule builds them, used through the caches. Room refuses queries on the
 * main thread, which the test runs on, so every call is made on the io scheduler. A plain
 * Application is enough for Room: the app's own one needs its whole Dagger component.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CacheDatabasesTest {

    /**
     * Room uses this Robolectric-created application for its database files.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The module is called directly, without Dagger. Calling a provider twice gives two database
     * objects, which the migration test relies on.
     */
    private val module = CacheModule()

    /**
     * Robolectric loads its SQLite library on the first use from the main thread, not from the io
     * threads.
     */
    @Before
    fun loadSqlite() = SQLiteDatabase.create(null).close()

    /**
     * blockingAwait rethrows a failed write, so a failing cache call fails the test here.
     */
    private fun Completable.run() = subscribeOn(Schedulers.io()).blockingAwait()
    private fun <T> Single<T>.get(): T = subscribeOn(Schedulers.io()).blockingGet()
    /**
     * Room Flowables keep emitting. blockingFirst takes only the current state and then disposes
     * the subscription.
     */
    private fun <T> Flowable<T>.first(): T = subscribeOn(Schedulers.io()).blockingFirst()

    /**
     * Sources below refer to this player through deviceId "uuid-1". The copies change only uuid or
     * friendlyName.
     */
    private val player = PlayerDeviceEntity("uuid-1", "127.0.0.1", "Living room", "R1", "Receiver", "1", "Maker", null, null, true)

    @Test
    fun devicesKeepTheirSourcesInOrder() {
        val database = module.provideDevicesDatabase(app)
        val devices = DeviceCacheImpl(database)
        val sources = SourceCacheImpl(database)
        // Two players are saved. Then "uuid-1" is saved again as last used under a new name. The
        // test expects the last player to be "Lounge" and the count to stay 2, so the same uuid is
        // replaced, not added.
        devices.savePlayer(player).run()
        devices.savePlayer(player.copy(uuid = "uuid-2", friendlyName = "Kitchen")).run()
        devices.saveLastUsage(player.copy(friendlyName = "Lounge")).run()
        // Sources are saved as 0x0200, 0x0100, 0x0300. The read below expects that saved order,
        // not sorted ids.
        sources.saveSourceList(listOf(
            PlaySourceEntity(0x0200, name = "USB", mediaType = MediaTypeEntity.USB_MEDIA, deviceId = "uuid-1"),
            PlaySourceEntity(0x0100, name = "TV", deviceId = "uuid-1", customIcon = SourceIconEntity.TV),
            PlaySourceEntity(0x0300, name = "FM", deviceId = "uuid-1"))).run()
        // The entity passed has only id and deviceId set, yet 0x0300 is gone afterwards, so
        // removal does not need the other fields.
        sources.removeSource(PlaySourceEntity(0x0300, deviceId = "uuid-1")).run()

        assertEquals("Lounge", devices.getLastPlayer().get().friendlyName)
        assertEquals(2, devices.getAllPlayers().get().size)
        val read = sources.getPlayerSources("uuid-1").get()
        assertEquals(listOf(0x0200, 0x0100), read.map { it.id })
        assertEquals(MediaTypeEntity.USB_MEDIA, read[0].mediaType)
        assertEquals(SourceIconEntity.TV, read[1].customIcon)
        // Every source read back must have cashed set.
        assertTrue(read.all { it.cashed })
        // Sources belong to one device, so "uuid-2" has none.
        assertTrue(sources.getPlayerSources("uuid-2").get().isEmpty())
    }

    /**
     * Every track is built with id 0. The test later takes track ids from what it reads back. The
     * one art value fills all three art fields.
     */
    private fun track(name: String, art: String?) =
        PlaylistTrackEntity(0, name, "Artist", null, "http://127.0.0.1/$name", null, null, 1000L, art, art, art)

    @Test
    fun playlistsHoldTheirTracks() {
        val playlists = PlaylistCacheImpl(module.providePlaylistDatabase(app))
        val id = playlists.createPlaylist("Mix").get()
        playlists.addTrackToPlaylist(id, listOf(track("a", "a.jpg"), track("b", null), track("c", "c.jpg"))).run()

        val playlist = playlists.getPlaylist(id).first()
        assertEquals(3, playlist.size)
        // The playlist's art list keeps the non-null art of its tracks in order, so b, with null
        // art, is left out.
        assertEquals(listOf("a.jpg", "c.jpg"), playlist.albumArtUrl)
        // The arguments 1 and 2 give the second and third tracks, b and c.
        val tracks = playlists.getPlaylistTracks(id, 1, 2).get()
        assertEquals(listOf("b", "c"), tracks.map { it.name })
        assertEquals("c", playlists.getTrack(id, tracks[1].id).get().name)

        // After b is deleted and the playlist renamed, the listed size must follow the delete: 3
        // becomes 2.
        playlists.deleteTrack(id, tracks[0].id).run()
        playlists.renamePlaylist(id, "Best").run()
        assertEquals(listOf("Best" to 2), playlists.getAllPlaylists().first().map { it.name to it.size })
        playlists.deletePlaylist(id).run()
        assertTrue(playlists.getAllPlaylists().first().isEmpty())
        // Deleting the playlist must leave none of its tracks readable either.
        assertTrue(playlists.getPlaylistTracks(id, 0, 9).get().isEmpty())
    }

    /**
     * Each migrated database is written at its newest version, set back to version 1 and opened
     * again, so Room runs the whole chain of CacheModule's migrations and checks the tables.
     */
    @Test
    fun migrationsRunFromTheOldestVersionToTheNewest() {
        // The original database is closed before its file is stamped to version 1 through plain
        // SQLite. Room opens lazily, so asking the reopened object for readableDatabase performs
        // the open that runs the migrations. That open happens on the io scheduler, like every
        // other call here.
        fun reopenFromVersion1(name: String, database: RoomDatabase, reopened: RoomDatabase): Int {
            database.close()
            SQLiteDatabase.openDatabase(app.getDatabasePath(name).path, null, SQLiteDatabase.OPEN_READWRITE)
                .apply { version = 1 }.close()
            return Single.fromCallable { reopened.openHelper.readableDatabase.version }.get()
        }

        val devices = module.provideDevicesDatabase(app)
        DeviceCacheImpl(devices).savePlayer(player).run()
        val devicesAgain = module.provideDevicesDatabase(app)
        // Version 5 is where the devices chain ends. The player saved before must survive it.
        assertEquals(5, reopenFromVersion1("devices.db", devices, devicesAgain))
        assertEquals("uuid-1", DeviceCacheImpl(devicesAgain).getLastPlayer().get().uuid)

        val media = module.provideMediaDatabase(app)
        BrowseCacheImpl(media).saveList(BrowseListEntity("upnp:1", "Albums", 12)).run()
        val mediaAgain = module.provideMediaDatabase(app)
        // The media chain ends at 8, and the list saved before it keeps its size of 12.
        assertEquals(8, reopenFromVersion1("media.db", media, mediaAgain))
        assertEquals(12, BrowseCacheImpl(mediaAgain).getList("upnp:1").get().size)

        val playlists = module.providePlaylistDatabase(app)
        val id = PlaylistCacheImpl(playlists).createPlaylist("Mix").get()
        val playlistsAgain = module.providePlaylistDatabase(app)
        // The playlist chain ends at 3, and the playlist created before it keeps its name.
        assertEquals(3, reopenFromVersion1("playlist.db", playlists, playlistsAgain))
        assertEquals("Mix", PlaylistCacheImpl(playlistsAgain).getPlaylist(id).first().name)
    }

    private fun airableId(id: String) = AirableIdEntity("airable", "radio", id)

    /**
     * Rows get ids "r0", "r1" and so on, and only row 5 is given actions.
     */
    private fun airableRow(index: Int, actions: List<AirableActionEntity>? = null) =
        AirableBrowseRowEntity(airableId("r$index"), index, "Radio $index", "http://127.0.0.1/r$index", actions = actions)

    /**
     * Rows are read back by their relation to the list, from..to both included; a row's actions
     * come back with it.
     */
    @Test
    fun airableListsKeepTheirRowsAndActions() {
        val airable = AirableCacheImpl(module.provideAirableCacheDatabase(app))
        val action = AirableActionEntity(AirableIdEntity("airable", "action", "favorite"), "Favorite", "http://127.0.0.1/fav")
        val list = AirableBrowseListEntity(airableId("list"), "Radios", "http://127.0.0.1/list",
            entries = (0..4).map { airableRow(it) } + airableRow(5, listOf(action)), hasActions = false)
        // The list and its rows are stored by two separate calls, and both are needed before the
        // reads below.
        airable.addList(list).run()
        airable.addRows(list).run()

        assertEquals("Radios", airable.getList(list.id).get().title)
        assertEquals(listOf(2, 3, 4), airable.getRows(list, 2, 4).get().map { it.index })
        // The row is found by its id alone, without its list.
        val row = airable.getRowWithActions(airableId("r5")).get()
        assertEquals(listOf(action), row.actions)
        // hasActions was not passed when the row was built, yet it reads back true once the row
        // has an action.
        assertTrue(row.hasActions)
    }

    /**
     * A manual missing in the asked language is read in English.
     */
    @Test
    fun manualsFallBackToEnglish() {
        val supportFiles = SupportFilesCacheImpl(module.provideAppDatabase(app))
        val metadata = SupportFileMetadataEntity("manuals", "3", FileLanguageEntity.EN, "Manuals", SupportFileTypeEntity.MANUAL)
        // The entries are saved out of order, index 1 first. The read below expects Start before
        // Setup.
        val entries = listOf(SupportFileContentEntryEntity(1, "Setup", "http://127.0.0.1/2"),
            SupportFileContentEntryEntity(0, "Start", "http://127.0.0.1/1"))
        supportFiles.saveManualFile(ManualFileEntity(metadata, listOf(
            DeviceManualEntity("R1", "Receiver", "Receivers", listOf("R2"), "http://127.0.0.1/u", entries)))).run()

        // This lookup is subscribed inline because none of the helpers cover its return type. Its
        // result may be null, hence the "?.".
        assertEquals("3", supportFiles.getCachedFileVersion(FileLanguageEntity.EN, SupportFileTypeEntity.MANUAL)
            .subscribeOn(Schedulers.io()).blockingGet()?.version)
        // Only an English manual was saved, so the German request is answered in English.
        val manual = supportFiles.getManual("R1", FileLanguageEntity.DE).first()
        assertEquals(listOf("Start", "Setup"), manual.entries.map { it.title })
        // "R9" has no manual and is left out of the map. "R1" maps to its name.
        assertEquals(mapOf("R1" to "Receiver"), supportFiles.getManualRefs(listOf("R1", "R9"), FileLanguageEntity.DE).first())
    }

    /**
     * CacheModule has no provider for the vTuner database, so it is built here in memory.
     */
    @Test
    fun vTunerRowsArePagedByParent() {
        // Being in memory, nothing is left behind after the test.
        val database = Room.inMemoryDatabaseBuilder(app, VTunerDatabase::class.java).build()
        val vTuner = VTunerCacheImpl(database)
        val rows = (0..3).map { VTunerBrowseRowEntity(it, VTunerBrowseRowEntityType.STATION, "Station $it", "http://127.0.0.1/s$it", null) }
        vTuner.saveRows("http://127.0.0.1/top", rows).run()

        // For the parent address, the arguments 1 and 2 give rows 1 and 2.
        assertEquals(listOf(1, 2), vTuner.getRows("http://127.0.0.1/top", 1, 2).get().map { it.index })
        // Deleting by parent address removes every row saved under it.
        vTuner.deleteRows("http://127.0.0.1/top").run()
        assertTrue(vTuner.getRows("http://127.0.0.1/top", 0, 9).get().isEmpty())
    }
}
