/*
 * Converts ListOfItems to and from XML for TikXml. fromXml reads the outer element's children in
 * any order. ItemCount goes through a binder into ValueHolder.count, and each Item is parsed by
 * the Item adapter fetched from the config and appended to ValueHolder.entryList. After the last
 * child, both values are copied into a new ListOfItems. toXml writes all Item entries first and
 * then ItemCount, again sending each Item through the Item adapter from the config.
 */
package de.talnedex.musicnavigator.remote.vtuner.model

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

// TikXml finds the adapter by the name "<model class>$$TypeAdapter".
class `ListOfItems$$TypeAdapter`() : TypeAdapter<ListOfItems> {
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): ListOfItems? {
        // TMP_count holds both the count and the item list while children are read.
        val TMP_count: ValueHolder = ValueHolder()
        while (reader.hasAttribute()) {
            val attributename: String = reader.nextAttributeName()
            // When exceptionOnUnreadXml is on, any attribute on the outer element throws unless
            // its name starts with xmlns; otherwise attributes are skipped unread.
            if (config.exceptionOnUnreadXml() && !attributename.startsWith("xmlns")) throw IOException("Could not map the xml attribute with the name '$attributename' at path ${reader.getPath()} to java class." + " Have you annotated such a field in your java class to map this xml attribute?" + " Otherwise you can turn this error message off with" + " TikXml.Builder().exceptionOnUnreadXml(false).build().")
            reader.skipAttributeValue()
        }
        do {
            // Each pass handles one child element or one text run. The loop breaks once the next
            // token is neither, which ends this element's content.
            if (reader.hasElement()) reader.beginElement() else {
                if (reader.hasTextContent()) {
                    if (config.exceptionOnUnreadXml()) throw IOException("Could not map the xml element's text content at path '${reader.getPath()} to java class." + " Have you annotated such a field in your java class to map the xml element's text content?" + " Otherwise you can turn this error message off with" + " TikXml.Builder().exceptionOnUnreadXml(false).build().")
                    reader.skipTextContent()
                    continue
                }
                break
            }
            val tagElement = reader.nextElementName()
            // Only Item and ItemCount have binders. Other tags are skipped, or throw when
            // exceptionOnUnreadXml is on.
            val childelementbinder = this.childElementBinders[tagElement]
            if (childelementbinder != null) {
                childelementbinder.fromXml(reader, config, TMP_count)
                reader.endElement()
            } else {
                if (config.exceptionOnUnreadXml()) throw IOException("Could not map the xml element with the tag name" + " <$tagElement> at path '${reader.getPath()}' to java class." + " Have you annotated such a field in your java class to map this xml attribute?" + " Otherwise you can turn this error message off with" + " TikXml.Builder().exceptionOnUnreadXml(false).build().")
                reader.skipRemainingElement()
            }
        } while (true)
        // Absent elements leave their fields null, so a listing with no children gives count null
        // and entryList null, not an empty list. For <ItemCount>2</ItemCount> followed by two Item
        // elements, the result has count 2 and two entries. The count is never compared with the
        // list size.
        val result: ListOfItems = ListOfItems(
                count = TMP_count.count,
                entryList = TMP_count.entryList
        )
        return result
    }

    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: ListOfItems?, tagName: String?) {
        if (value == null) return
        if (tagName == null) writer.beginElement("listOfItems") else writer.beginElement(tagName)
        if (value.entryList != null) {
            val list = value.entryList
            val size = list.size
            // Items are written in list order, each under the tag Item.
            for (i in 0..size - 1) {
                val item = list[i]
                config.getTypeAdapter<Item>(Item::class.java).toXml(writer, config, item, "Item")
            }
        }
        // ItemCount is written after the items, whatever order the input had. fromXml accepts
        // either order.
        if (value.count != null) {
            writer.beginElement("ItemCount")
            if (value.count != null) writer.textContent(value.count.toInt())
            writer.endElement()
        }
        writer.endElement()
    }

    class ValueHolder {
        var count: Int? = null
        var entryList: MutableList<Item>? = null
    }

    private val childElementBinders: HashMap<String, ChildElementBinder<ValueHolder>> = java.util.HashMap<String, ChildElementBinder<ValueHolder>>()
            .also {

                it["Item"] = object : ChildElementBinder<ValueHolder> {
                    override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder?) {
                        // The list is created on the first Item and reused for later ones, so
                        // entries keep document order.
                        value!!.entryList = if (value.entryList != null) value.entryList else java.util.ArrayList<Item>()
                        // The Item adapter reads the element's content, and the outer loop then
                        // calls endElement for it.
                        value.entryList!!.add(config.getTypeAdapter<Item>(Item::class.java).fromXml(reader, config))
                    }
                }
                it["ItemCount"] = object : ChildElementBinder<ValueHolder> {
                    override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder?) {
                        while (reader.hasAttribute()) {
                            val attributename: String = reader.nextAttributeName()
                            if (config.exceptionOnUnreadXml() && !attributename.startsWith("xmlns")) throw IOException("Unread attribute '$attributename' at path ${reader.getPath()}")
                            reader.skipAttributeValue()
                        }
                        // Parses the element's text as an Int. A repeated ItemCount overwrites the
                        // earlier value.
                        value!!.count = reader.nextTextContentAsInt()
                    }
                }
            }
}
