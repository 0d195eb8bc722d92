package de.talnedex.musicnavigator.data.model

import java.net.URLEncoder

data class SearchTermEntity(val url: String, val query: String, val filter: String?) {

    /**
     * query is URL-encoded and filter appended as given; "&t=" is added only when filter is
     * non-null.
     */
    val searchUrl: String
        get() = url + "?q=" + URLEncoder.encode(query, "UTF-8") + if (filter != null) "&t=$filter" else ""

}
