/*
 * Checks SupportFilesRemoteImpl, as RemoteModule provides it, in two ways: reading a manual file
 * bundled in the app's assets and fetching a tutorial file from a server. For the remote case, a
 * LocalHttpServer serves a file list and one file. The SERVER_URL_PROPERTY system property points
 * the remote at that server for the length of the test.
 */
package de.talnedex.musicnavigator.remote.ta

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import de.talnedex.musicnavigator.data.model.support_files.FileLanguageEntity
import de.talnedex.musicnavigator.data.model.support_files.ManualFileEntity
import de.talnedex.musicnavigator.data.model.support_files.SupportFileTypeEntity
import de.talnedex.musicnavigator.data.model.support_files.TutorialFileEntity
import de.talnedex.musicnavigator.remote.LocalHttpServer
import de.talnedex.musicnavigator.ui.injection.module.RemoteModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SupportFilesTest {

    private val module = RemoteModule()
    private val remote = module.provideInfoFilesRemote(
        ApplicationProvider.getApplicationContext<Context>(), module.provideSupportFilesService())

    @Test
    fun embeddedManualsAreReadFromTheAppsAssets() {
        val file = remote.getEmbeddedFile(FileLanguageEntity.EN, SupportFileTypeEntity.MANUAL).blockingGet() as ManualFileEntity

        assertEquals(SupportFileTypeEntity.MANUAL, file.metadata.type)
        assertEquals(FileLanguageEntity.EN, file.metadata.language)
        // The manual's entries are expected to be indexed from 0 in order, four for CALACDR.
        val manual = file.manuals.first { it.deviceId == "CALACDR" }
        assertEquals(listOf(0, 1, 2, 3), manual.entries.map { it.index })
        assertEquals(listOf("CALASR"), manual.refs)
    }

    @Test
    fun remoteFileIsTheOneTheServersFileListNames() {
        val server = LocalHttpServer(mapOf(
            "/support_files/files.json" to """[
                {"id": "manual_de", "version": "1.1", "language": "DE", "title": "Bedienungsanleitungen", "fileType": "DeviceManuals"},
                {"id": "tutorial_de_2", "version": "1.2", "language": "DE", "title": "Anleitungen", "fileType": "Tutorials"}]""",
            "/support_files/tutorial_de_2.json" to """{
                "metadata": {"id": "tutorial_de_2", "version": "1.2", "language": "DE", "title": "Anleitungen", "fileType": "Tutorials"},
                "content": [{"title": "Quellen", "tutorialId": "sources", "devices": ["CALACDR", "MP2000"],
                  "content": [{"title": "Quellen ordnen", "url": "https://updates.vendor.example/tutorials/de/sources.html"}]}]}"""
        ))
        // server.url("/") ends in a slash; the remote is expected to request
        // support_files/files.json and then support_files/ plus the file id and .json below it,
        // since any other path gets a 404.
        System.setProperty(SupportFilesRemoteImpl.SERVER_URL_PROPERTY, server.url("/"))
        try {
            // The list names two files; only tutorial_de_2 is a German tutorial file, and version
            // 1.2 shows it was the one fetched.
            val file = remote.getRemoteFile(FileLanguageEntity.DE, SupportFileTypeEntity.TUTORIAL).blockingGet() as TutorialFileEntity

            assertEquals("1.2", file.metadata.version)
            assertEquals(SupportFileTypeEntity.TUTORIAL, file.metadata.type)
            assertEquals(listOf("CALACDR", "MP2000"), file.tutorials.single().devices)
            assertEquals("Quellen ordnen", file.tutorials.single().entries.single().title)
        } finally {
            // Cleared, and the server stopped, even when an assertion fails, since this class has
            // no @After.
            System.clearProperty(SupportFilesRemoteImpl.SERVER_URL_PROPERTY)
            server.stop()
        }
    }
}
