/*
 * Models one on-demand show as tikxml maps it from XML, each property bound to a child element by
 * tag name; name, URL, backup URL and bookmark pass through HTML unescaping, while ID and logo are
 * kept as read.
 */
package de.talnedex.musicnavigator.remote.vtuner.model

import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml
import com.tickaroo.tikxml.converter.htmlescape.HtmlEscapeStringConverter

/**
 * Only logo is nullable, so a parsed element lacking any other child cannot produce an instance.
 */
@Xml
data class ShowOnDemand(
    @PropertyElement(name = "ShowOnDemandID")
    val id: String,

    @PropertyElement(
        name = "ShowOnDemandName",
        converter = HtmlEscapeStringConverter::class
    )
    val name: String,

    @PropertyElement(
        name = "ShowOnDemandURL",
        converter = HtmlEscapeStringConverter::class
    )
    val url: String,

    @PropertyElement(
        name = "ShowOnDemandURLBackUp",
        converter = HtmlEscapeStringConverter::class
    )
    val urlBackup: String,

    @PropertyElement(
        name = "BookmarkShow",
        converter = HtmlEscapeStringConverter::class
    )
    val bookmark: String,

    @PropertyElement(name = "Logo")
    val logo: String?
) : TypedItem()
