/*
 * Maps an item holding a previous-page URL and its backup URL.
 */
package de.talnedex.musicnavigator.remote.vtuner.model

import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml
data class Previous(
        @PropertyElement(name = "UrlPrevious")
        val url: String,

        @PropertyElement(name = "UrlPreviousBackUp")
        val urlBackup: String
) : TypedItem()
