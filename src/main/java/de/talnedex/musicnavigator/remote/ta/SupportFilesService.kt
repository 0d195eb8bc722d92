package de.talnedex.musicnavigator.remote.ta

import de.talnedex.musicnavigator.remote.ta.model.InfoFileMetadata
import de.talnedex.musicnavigator.remote.ta.model.InfoFileResource
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * The update server's support files. A relative url is taken from the server's fixed address.
 */
interface SupportFilesService {

    /** The metadata of every file on the server. */
    @GET
    fun getFileList(@Url url: String): Single<List<InfoFileMetadata>>

    /**
     * The support file at url, a ManualFile or a TutorialFile, as SupportFileConverterFactory
     * picks from its metadata.
     */
    @GET
    fun getFile(@Url url: String): Single<InfoFileResource>
}
