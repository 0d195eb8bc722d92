package de.talnedex.musicnavigator.remote.vtuner.model

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

// TikXml finds the adapter by the name "<model class>$$TypeAdapter".
class `Item$$TypeAdapter` : TypeAdapter<Item> {

    companion object {
        /**
         * The typed item for each ItemType value.
         */
        private val ITEM_TYPES: Map<String, Class<out TypedItem>> = mapOf(
                "Display" to Display::class.java,
                "Previous" to Previous::class.java,
                "Search" to Search::class.java,
                "ShowOnDemand" to ShowOnDemand::class.java
        )
    }

    /**
     * Reads the leading ItemType child, then hands the rest of the element to the adapter of the
     * typed item it names. An unknown ItemType fails the parse.
     */
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): Item? {
        // Item attributes are skipped. When the config rejects unread XML, only xmlns declarations
        // are allowed.
        while (reader.hasAttribute()) {
            val attributename: String = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !attributename.startsWith("xmlns")) throw IOException("Unread attribute '$attributename' at path ${reader.getPath()}")
            reader.skipAttributeValue()
        }
        // Text before the first child, such as whitespace, is skipped. Reaching the element's end
        // instead fails the parse.
        while (!reader.hasElement()) {
            if (!reader.hasTextContent()) throw IOException("Item without ItemType at path ${reader.getPath()}")
            reader.skipTextContent()
        }
        // ItemType must be the first child element.
        reader.beginElement()
        val tagElement = reader.nextElementName()
        if (tagElement != "ItemType") throw IOException("Item starts with <$tagElement> instead of <ItemType> at path ${reader.getPath()}")
        val itemType = reader.nextTextContent()
        reader.endElement()

        val typeClass = ITEM_TYPES[itemType] ?: throw IOException("Unknown ItemType '$itemType' at path ${reader.getPath()}")
        // The reader is still inside the Item element, so the typed adapter reads the remaining
        // children.
        val typedItem = config.getTypeAdapter(typeClass).fromXml(reader, config)
                ?: throw IOException("Empty $itemType item at path ${reader.getPath()}")
        return Item(typedItem)
    }

    /**
     * vTuner lists are only read, never written.
     */
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: Item?, tagName: String?) {
        throw UnsupportedOperationException("vTuner items are not written")
    }
}
