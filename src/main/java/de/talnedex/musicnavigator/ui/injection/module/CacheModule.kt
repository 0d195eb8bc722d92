/*
 * Builds the app's persistent storage for the dependency graph. It creates four Room databases and
 * a preferences helper, and wraps each in the cache implementation that the data layer requests
 * through its repository interfaces. Every database provider is scoped @PerApplication, so all
 * caches that take the same database type share one instance. The devices database alone backs
 * three caches. When a cache is requested, Dagger first calls that cache's database provider,
 * which fixes the file name and the upgrade rules. Databases with a migration chain keep their
 * rows across schema changes, while the two built with destructive fallback can lose theirs.
 */
package de.talnedex.musicnavigator.ui.injection.module

import android.app.Application
import android.content.Context

import androidx.room.Room

import dagger.Module
import dagger.Provides

import de.talnedex.musicnavigator.cache.AirableCacheImpl
import de.talnedex.musicnavigator.cache.AppSettingsCacheImpl
import de.talnedex.musicnavigator.cache.BrowseCacheImpl
import de.talnedex.musicnavigator.cache.DeviceCacheImpl
import de.talnedex.musicnavigator.cache.DeviceSettingsCacheImpl
import de.talnedex.musicnavigator.cache.PlaylistCacheImpl
import de.talnedex.musicnavigator.cache.PreferencesHelper
import de.talnedex.musicnavigator.cache.SourceCacheImpl
import de.talnedex.musicnavigator.cache.SupportFilesCacheImpl
import de.talnedex.musicnavigator.cache.db.AirableCacheDatabase
import de.talnedex.musicnavigator.cache.db.AppDatabase
import de.talnedex.musicnavigator.cache.db.DevicesDatabase
import de.talnedex.musicnavigator.cache.db.MediaDatabase
import de.talnedex.musicnavigator.cache.db.PlaylistDatabase
import de.talnedex.musicnavigator.cache.migrations.DeviceMigration1to2
import de.talnedex.musicnavigator.cache.migrations.DeviceMigration2to3
import de.talnedex.musicnavigator.cache.migrations.DeviceMigration3to4
import de.talnedex.musicnavigator.cache.migrations.DeviceMigration4to5
import de.talnedex.musicnavigator.cache.migrations.MediaMigration1to2
import de.talnedex.musicnavigator.cache.migrations.MediaMigration2to3
import de.talnedex.musicnavigator.cache.migrations.MediaMigration3to4
import de.talnedex.musicnavigator.cache.migrations.MediaMigration4to5
import de.talnedex.musicnavigator.cache.migrations.MediaMigration5to6
import de.talnedex.musicnavigator.cache.migrations.MediaMigration6to7
import de.talnedex.musicnavigator.cache.migrations.MediaMigration7to8
import de.talnedex.musicnavigator.cache.migrations.PlaylistMigration1to2
import de.talnedex.musicnavigator.cache.migrations.PlaylistMigration2to3
import de.talnedex.musicnavigator.data.repository.AirableCache
import de.talnedex.musicnavigator.data.repository.AppSettingsCache
import de.talnedex.musicnavigator.data.repository.BrowseCache
import de.talnedex.musicnavigator.data.repository.DeviceCache
import de.talnedex.musicnavigator.data.repository.DeviceSettingsCache
import de.talnedex.musicnavigator.data.repository.PlaylistCache
import de.talnedex.musicnavigator.data.repository.SourceCache
import de.talnedex.musicnavigator.data.repository.SupportFilesCache
import de.talnedex.musicnavigator.ui.injection.scopes.PerApplication

@Module
class CacheModule {
    /**
     * Its only consumer here is the app settings cache, and the scope keeps one helper per
     * component.
     */
    @Provides
    @PerApplication
    internal fun providePreferencesHelper(context: Context): PreferencesHelper {
        return PreferencesHelper(context)
    }

    /**
     * Room runs the registered migrations as a chain from the installed schema version to the
     * current one. For example, a file at version 2 goes through 2to3, then 3to4, then 4to5. If a
     * version step has no registered migration and there is no fallback, Room throws on open
     * instead of dropping data, so each schema bump needs a new migration added here.
     */
    @Provides
    @PerApplication
    internal fun provideDevicesDatabase(application: Application): DevicesDatabase {
        return Room.databaseBuilder(application.applicationContext, DevicesDatabase::class.java, "devices.db")
                .addMigrations(DeviceMigration1to2())
                .addMigrations(DeviceMigration2to3())
                .addMigrations(DeviceMigration3to4())
                .addMigrations(DeviceMigration4to5())
                .build()
    }

    /**
     * This cache receives the same scoped DevicesDatabase instance as the source cache and the
     * device settings cache, so all three read and write one file.
     */
    @Provides
    @PerApplication
    internal fun provideDeviceSourceCache(database: DevicesDatabase): DeviceCache {
        return DeviceCacheImpl(database)
    }

    @Provides
    @PerApplication
    internal fun providePlaySourceCache(database: DevicesDatabase): SourceCache {
        return SourceCacheImpl(database)
    }

    /**
     * This is the same chained upgrade as the devices database, but with seven steps. A media.db
     * at version 1 passes through every migration in order and ends at version 8.
     */
    @Provides
    @PerApplication
    internal fun provideMediaDatabase(application: Application): MediaDatabase {
        return Room.databaseBuilder(application.applicationContext, MediaDatabase::class.java, "media.db")
                .addMigrations(MediaMigration1to2())
                .addMigrations(MediaMigration2to3())
                .addMigrations(MediaMigration3to4())
                .addMigrations(MediaMigration4to5())
                .addMigrations(MediaMigration5to6())
                .addMigrations(MediaMigration6to7())
                .addMigrations(MediaMigration7to8())
                .build()
    }

    @Provides
    @PerApplication
    internal fun provideBrowseCache(database: MediaDatabase): BrowseCache {
        return BrowseCacheImpl(database)
    }


    /**
     * This chain has two steps, and the data in playlist.db survives a schema change only through
     * these migrations.
     */
    @Provides
    @PerApplication
    internal fun providePlaylistDatabase(application: Application): PlaylistDatabase {
        return Room.databaseBuilder(application.applicationContext, PlaylistDatabase::class.java, "playlist.db")
                .addMigrations(PlaylistMigration1to2())
                .addMigrations(PlaylistMigration2to3())
                .build()
    }

    @Provides
    @PerApplication
    internal fun providePlaylistCache(database: PlaylistDatabase): PlaylistCache {
        return PlaylistCacheImpl(database)
    }

    /**
     * No migrations are registered. With destructive fallback, any schema version change makes
     * Room drop and recreate the tables, so cached entries are lost instead of the open failing.
     */
    @Provides
    @PerApplication
    internal fun provideAirableCacheDatabase(application: Application): AirableCacheDatabase {
        return Room.databaseBuilder(application.applicationContext, AirableCacheDatabase::class.java, "airable_cache.db")
                .fallbackToDestructiveMigration()
                .build()
    }

    @Provides
    @PerApplication
    internal fun provideAirableCache(airableCacheDatabase: AirableCacheDatabase): AirableCache {
        return AirableCacheImpl(airableCacheDatabase)
    }

    /**
     * This cache is backed by the PreferencesHelper rather than by any Room database.
     */
    @Provides
    @PerApplication
    internal fun provideAppSettingsCache(preferences: PreferencesHelper): AppSettingsCache {
        return AppSettingsCacheImpl(preferences)
    }

    /**
     * This is the third consumer of DevicesDatabase. Device settings live in the same file as
     * devices and sources, so they follow the device migration chain above.
     */
    @Provides
    @PerApplication
    internal fun provideSettingsCache(database: DevicesDatabase): DeviceSettingsCache {
        return DeviceSettingsCacheImpl(database)
    }

    /**
     * Like the airable cache database, this one has no migrations and uses destructive fallback,
     * so support file entries stored here do not survive a schema version change.
     */
    @Provides
    @PerApplication
    internal fun provideAppDatabase(application: Application): AppDatabase {
        return Room.databaseBuilder(application.applicationContext, AppDatabase::class.java, "app_database")
                .fallbackToDestructiveMigration()
                .build()
    }

    @Provides
    @PerApplication
    internal fun provideSupportFilesCache(database: AppDatabase): SupportFilesCache {
        return SupportFilesCacheImpl(database)
    }
}
