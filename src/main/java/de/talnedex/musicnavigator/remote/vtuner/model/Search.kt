/*
 * Holds the search settings parsed from one XML element, each property bound to the child tag
 * named in its annotation; only textBox may be missing, and every other value is required.
 */
package de.talnedex.musicnavigator.remote.vtuner.model

import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml
data class Search(
        @PropertyElement(name = "SearchURL") val url: String,
        @PropertyElement(name = "SearchURLBackUp") val urlBackup: String,
        @PropertyElement(name = "SearchCaption") val caption: String,
        @PropertyElement(name = "SearchTextbox") val textBox: String?,
        @PropertyElement(name = "SearchButtonGo") val buttonGo: String,
        @PropertyElement(name = "SearchButtonCancel") val buttonCancel: String
) : TypedItem()
