package de.talnedex.musicnavigator.remote.vtuner.model

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * @param count ItemCount
 * Anzahl der untergeordneten Elemente Item
 * @property entryList Mehrere Item-Instanzen
 */
@Xml
data class ListOfItems(
        @PropertyElement(name = "ItemCount")
        val count: Int?,

        @Element(name = "Item")
        val entryList: List<Item>?
)
