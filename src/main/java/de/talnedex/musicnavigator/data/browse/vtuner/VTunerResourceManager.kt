package de.talnedex.musicnavigator.data.browse.vtuner

import com.tickaroo.tikxml.TikXml

import de.talnedex.musicnavigator.data.model.vtuner.VTunerBrowseListEntity
import de.talnedex.musicnavigator.data.model.vtuner.VTunerBrowseRowEntity
import de.talnedex.musicnavigator.data.model.vtuner.VTunerBrowseRowEntityType
import de.talnedex.musicnavigator.data.model.vtuner.VTunerResource
import de.talnedex.musicnavigator.data.model.vtuner.VTunerSearchFormEntity
import de.talnedex.musicnavigator.remote.vtuner.model.Display
import de.talnedex.musicnavigator.remote.vtuner.model.ListOfItems
import de.talnedex.musicnavigator.remote.vtuner.model.Search
import de.talnedex.musicnavigator.remote.vtuner.model.ShowOnDemand

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Reads the vTuner radio database: XML lists of items, fetched from the urls the lists themselves
 * name. Each url has a backup url, which is asked when the first request fails. The root list is
 * reached by logging in with the device's MAC address at the login url.
 *
 * The search form is one item of a list; the last one read is kept for getSearchForm.
 */
class VTunerResourceManager(
    private val client: OkHttpClient,
    private val loginUrl: String
) {
    /**
     * Turning off exceptionOnUnreadXml skips tags that ListOfItems does not map instead of failing
     * the whole parse.
     */
    private val tikXml = TikXml.Builder().exceptionOnUnreadXml(false).build()
    private var searchForm: VTunerSearchFormEntity? = null

    /**
     * The login list has no backup url and starts at item 0. The map only widens the list to
     * VTunerResource.
     */
    fun login(mac: String): Single<VTunerResource> =
        browse("$loginUrl?mac=$mac", "", 0).map { it }

    /**
     * Rows are numbered from [from], the first item of the requested page.
     */
    fun browse(url: String, urlBackup: String, from: Int): Single<VTunerBrowseListEntity> {
        // E.g. from 20 turns "a?b=1" into "a?b=1&start=20" and "a" into "a?start=20"; from 0
        // leaves the url unchanged.
        val pagedUrl = { base: String -> if (from > 0) "$base${if (base.contains('?')) '&' else '?'}start=$from" else base }
        // The backup url is asked only after the first request fails, with the same start. Rows
        // still get the primary url as their list url.
        return read(pagedUrl(url))
            .onErrorResumeNext { error ->
                if (urlBackup.isEmpty()) Single.error(error) else read(pagedUrl(urlBackup))
            }
            .map { list -> mapList(url, list, from) }
    }

    /**
     * This fails until some list holding a search item has been mapped. The form is not tied to
     * the list it came from.
     */
    fun getSearchForm(): Single<VTunerSearchFormEntity> =
        Single.fromCallable { searchForm ?: throw IllegalStateException("No vTuner search form read yet") }

    private fun read(url: String): Single<ListOfItems> =
        Single.fromCallable {
            // use closes the response on every path, including the throw for an unsuccessful
            // status.
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IllegalStateException("vTuner request failed: ${response.code}")
                tikXml.read(response.body!!.source(), ListOfItems::class.java)
            }
        }.subscribeOn(Schedulers.io())

    private fun mapList(url: String, list: ListOfItems, from: Int): VTunerBrowseListEntity {
        val rows = mutableListOf<VTunerBrowseRowEntity>()
        // Indexes count only the rows added, so a search item leaves no gap: from 20 with a
        // display, a search and a show gives rows 20 and 21.
        list.entryList.orEmpty().forEach { item ->
            val index = from + rows.size
            when (val typed = item.typedItem) {
                is Display -> rows.add(VTunerBrowseRowEntity(index, VTunerBrowseRowEntityType.DISPLAY, typed.text, url, null))
                is ShowOnDemand -> rows.add(VTunerBrowseRowEntity(index, VTunerBrowseRowEntityType.SHOW_ON_DEMAND,
                    typed.name, typed.url, typed.urlBackup, logo = typed.logo, bookmark = typed.bookmark))
                is Search -> searchForm = VTunerSearchFormEntity(typed.url, typed.urlBackup, typed.caption,
                    typed.textBox, typed.buttonGo, typed.buttonCancel)
                // A link back to the previous list is not shown: the app navigates back itself.
                else -> {}
            }
        }
        // count is the figure the list reports, not the number of rows mapped here.
        return VTunerBrowseListEntity(url, list.count, rows)
    }
}
