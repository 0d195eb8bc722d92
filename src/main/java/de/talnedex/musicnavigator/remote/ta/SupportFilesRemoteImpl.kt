package de.talnedex.musicnavigator.remote.ta

import android.content.Context
import de.talnedex.musicnavigator.data.model.support_files.FileLanguageEntity
import de.talnedex.musicnavigator.data.model.support_files.SupportFileEntity
import de.talnedex.musicnavigator.data.model.support_files.SupportFileTypeEntity
import de.talnedex.musicnavigator.data.repository.SupportFilesRemote
import de.talnedex.musicnavigator.remote.ta.mapper.InfoFileMapper
import de.talnedex.musicnavigator.remote.ta.model.InfoFileResource
import de.talnedex.musicnavigator.remote.ta.model.ManualFile
import de.talnedex.musicnavigator.remote.ta.model.TutorialFile
import de.talnedex.musicnavigator.remote.ta.parser.SupportFileConverterFactory
import io.reactivex.Single

/**
 * The manuals and tutorials: the copies in the app's assets and those on the update server. Both
 * keep them under support_files/, a file named by its id, e.g. support_files/manual_en.json; the
 * server also lists its files in support_files/files.json.
 */
class SupportFilesRemoteImpl(
    private val context: Context,
    private val supportFilesService: SupportFilesService
) : SupportFilesRemote {

    companion object {
        /**
         * System property that points the support files at another server, e.g.
         * "http://127.0.0.1:8090/"; unset, the server's fixed address is used.
         */
        const val SERVER_URL_PROPERTY = "musicnavigator.supportFiles.url"
        private const val FOLDER = "support_files"
        private const val FILE_LIST = "$FOLDER/files.json"
    }

    private val parser = SupportFileConverterFactory()

    override fun getEmbeddedFile(language: FileLanguageEntity, type: SupportFileTypeEntity): Single<SupportFileEntity> {
        // The asset is opened on subscription, and a missing file fails the Single with an
        // IOException.
        return Single.fromCallable {
            // The type and language names are joined by an underscore and lowercased to find the
            // asset file.
            val name = "${type.name}_${language.name}".lowercase()
            context.assets.open("$FOLDER/$name.json").reader().use { parser.parseFile(it) }
        }.map { mapToEntity(it) }
    }

    /**
     * Fails with NoSuchElementException when the server has no such file.
     */
    override fun getRemoteFile(language: FileLanguageEntity, type: SupportFileTypeEntity): Single<SupportFileEntity> {
        // The list entry is matched by enum names, so the language and file type constants must be
        // spelled as in the server's metadata. The first match wins.
        return supportFilesService.getFileList(getUrl(FILE_LIST))
            .map { files -> files.first { it.language == language.name && it.fileType.name == type.name } }
            .flatMap { supportFilesService.getFile(getUrl("$FOLDER/${it.id}.json")) }
            .map { mapToEntity(it) }
    }

    private fun getUrl(path: String): String =
        System.getProperty(SERVER_URL_PROPERTY)?.let { "${it.removeSuffix("/")}/$path" } ?: path

    private fun mapToEntity(file: InfoFileResource): SupportFileEntity = when (file) {
        is ManualFile -> InfoFileMapper.mapManualToEntity(file)
        is TutorialFile -> InfoFileMapper.mapTutorialToEntity(file)
        else -> throw IllegalArgumentException("Unknown support file $file")
    }
}
