/*
 * Reads a vTuner ListOfItems document with TikXml and checks that each Item becomes the typed
 * model its ItemType element names. Four items cover Previous, Display, Search and ShowOnDemand.
 * The asserts check the count, the item classes in order, the text fields, a missing search text
 * box and the decoding of XML entities.
 */
package de.talnedex.musicnavigator.remote.vtuner

import com.tickaroo.tikxml.TikXml
import de.talnedex.musicnavigator.remote.vtuner.model.Display
import de.talnedex.musicnavigator.remote.vtuner.model.ListOfItems
import de.talnedex.musicnavigator.remote.vtuner.model.Previous
import de.talnedex.musicnavigator.remote.vtuner.model.Search
import de.talnedex.musicnavigator.remote.vtuner.model.ShowOnDemand
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test

class VTunerListTest {

    @Test
    fun listItemsBecomeTheTypedItemTheirItemTypeNames() {
        val xml = """<?xml version="1.0" encoding="UTF-8" standalone="yes"?>
            <ListOfItems>
              <ItemCount>4</ItemCount>
              <Item><ItemType>Previous</ItemType>
                <UrlPrevious>http://vtuner.example/setupapp/ta/asp/BrowseXML/loginXML.asp?gofile=</UrlPrevious>
                <UrlPreviousBackUp>http://vtuner2.example/setupapp/ta/asp/BrowseXML/loginXML.asp?gofile=</UrlPreviousBackUp></Item>
              <Item><ItemType>Display</ItemType><Display>Jazz stations</Display></Item>
              <Item><ItemType>Search</ItemType>
                <SearchURL>http://vtuner.example/setupapp/ta/asp/BrowseXML/Search.asp?sSearchtype=2</SearchURL>
                <SearchURLBackUp>http://vtuner2.example/setupapp/ta/asp/BrowseXML/Search.asp?sSearchtype=2</SearchURLBackUp>
                <SearchCaption>Search stations</SearchCaption><SearchButtonGo>Search</SearchButtonGo>
                <SearchButtonCancel>Cancel</SearchButtonCancel></Item>
              <Item><ItemType>ShowOnDemand</ItemType><ShowOnDemandID>42</ShowOnDemandID>
                <ShowOnDemandName>Rock &amp; Roll &#39;59</ShowOnDemandName>
                <ShowOnDemandURL>http://vtuner.example/ShowEpisodes.asp?id=42&amp;p=1</ShowOnDemandURL>
                <ShowOnDemandURLBackUp>http://vtuner2.example/ShowEpisodes.asp?id=42&amp;p=1</ShowOnDemandURLBackUp>
                <BookmarkShow>http://vtuner.example/Bookmark.asp?id=42</BookmarkShow></Item>
            </ListOfItems>"""

        // With exceptionOnUnreadXml off, elements the model classes do not map are skipped instead
        // of failing the read.
        val list = TikXml.Builder().exceptionOnUnreadXml(false).build()
            .read(Buffer().writeUtf8(xml), ListOfItems::class.java)

        assertEquals(4, list.count)
        // typedItem turns each raw entry into the class its ItemType names, keeping the document's
        // order.
        val items = list.entryList!!.map { it.typedItem }
        assertEquals(
            listOf(Previous::class, Display::class, Search::class, ShowOnDemand::class),
            items.map { it::class })
        assertEquals("Jazz stations", (items[1] as Display).text)
        // The Search item has no text-box element, so textBox stays null.
        assertEquals(null, (items[2] as Search).textBox)
        val show = items[3] as ShowOnDemand
        // The XML entities &amp; and &#39; are decoded to & and '.
        assertEquals("Rock & Roll '59", show.name)
        assertEquals("http://vtuner.example/ShowEpisodes.asp?id=42&p=1", show.url)
    }
}
