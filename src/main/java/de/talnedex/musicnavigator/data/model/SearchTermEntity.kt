package de.talnedex.musicnavigator.data.model

data class SearchTermEntity(val url: String, val query: String, val filter: String?) {

    /**
     * query and filter are appended as given with no URL encoding; "&t=" is added only when filter
     * is non-null.
     */
    val searchUrl: String
        get() = url + "?q=" + query + if (filter != null) "&t=$filter" else ""

}
