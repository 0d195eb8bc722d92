/*
 * Maps an XML item with one Display text element to a TypedItem.
 */
package de.talnedex.musicnavigator.remote.vtuner.model

import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml
data class Display(
        @PropertyElement(name = "Display")
        val text: String
) : TypedItem()
