/*
 * Converts Previous, a pair of URLs, to and from XML for TikXml. fromXml skips the outer element's
 * attributes, then loops over its child elements. It sends UrlPrevious and UrlPreviousBackUp
 * through childElementBinders into a shared ValueHolder, and skips or rejects other tags depending
 * on exceptionOnUnreadXml. Once the children run out, it builds Previous from the holder. toXml
 * writes an outer element with the backup URL first and the main URL second.
 */
package de.talnedex.musicnavigator.remote.vtuner.model

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

// TikXml finds the adapter by the name "<model class>$$TypeAdapter".
class `Previous$$TypeAdapter` : TypeAdapter<Previous> {
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): Previous? {
        // TMP_url holds both URLs until reading ends.
        val TMP_url: ValueHolder = ValueHolder()
        while (reader.hasAttribute()) {
            val attributename: String = reader.nextAttributeName()
            // When exceptionOnUnreadXml is on, only attributes whose names start with xmlns pass.
            // All attributes are skipped without being stored.
            if (config.exceptionOnUnreadXml() && !attributename.startsWith("xmlns")) throw IOException("Could not map the xml attribute with the name '$attributename' at path ${reader.getPath()} to java class." + " Have you annotated such a field in your java class to map this xml attribute?" + " Otherwise you can turn this error message off with" + " TikXml.Builder().exceptionOnUnreadXml(false).build().")
            reader.skipAttributeValue()
        }
        do {
            // A pass handles one child element or one text run. The loop breaks when the next
            // token is neither, which is the end of this element's content.
            if (reader.hasElement()) reader.beginElement() else {
                // Loose text between children is skipped, or throws when exceptionOnUnreadXml is
                // on.
                if (reader.hasTextContent()) {
                    if (config.exceptionOnUnreadXml()) throw IOException("Could not map the xml element's text content at path '${reader.getPath()} to java class." + " Have you annotated such a field in your java class to map the xml element's text content?" + " Otherwise you can turn this error message off with" + " TikXml.Builder().exceptionOnUnreadXml(false).build().")
                    reader.skipTextContent()
                    continue
                }
                break
            }
            val tagElement = reader.nextElementName()
            // Unknown tags such as <Title> have no binder and go to the else branch.
            val childelementbinder = this.childElementBinders[tagElement]
            if (childelementbinder != null) {
                childelementbinder.fromXml(reader, config, TMP_url)
                // Closes the child after its binder read the text, leaving the reader at the next
                // sibling.
                reader.endElement()
            } else {
                if (config.exceptionOnUnreadXml()) throw IOException("Could not map the xml element with the tag name" + " <$tagElement> at path '${reader.getPath()}' to java class." + " Have you annotated such a field in your java class to map this xml attribute?" + " Otherwise you can turn this error message off with" + " TikXml.Builder().exceptionOnUnreadXml(false).build().")
                reader.skipRemainingElement()
            }
        } while (true)
        val result: Previous = Previous(
                url = TMP_url.url!!,
                urlBackup = TMP_url.urlBackup!!
        )
        return result
    }

    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: Previous?, tagName: String?) {
        if (value == null) return
        // Falls back to the tag name previous when the caller gives none.
        if (tagName == null) writer.beginElement("previous") else writer.beginElement(tagName)
        // Output order is UrlPreviousBackUp, then UrlPrevious. The reader maps children by tag
        // name, so this order does not matter when reading back.
        if (value.urlBackup != null) {
            writer.beginElement("UrlPreviousBackUp")
            if (value.urlBackup != null) writer.textContent(value.urlBackup)
            writer.endElement()
        }
        if (value.url != null) {
            writer.beginElement("UrlPrevious")
            if (value.url != null) writer.textContent(value.url)
            writer.endElement()
        }
        writer.endElement()
    }

    class ValueHolder {
        var url: String? = null

        var urlBackup: String? = null
    }

    private val childElementBinders: HashMap<String, ChildElementBinder<ValueHolder>> = java.util.HashMap<String, ChildElementBinder<ValueHolder>>()
            .also {
                it["UrlPreviousBackUp"] = object : ChildElementBinder<ValueHolder> {
                    override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder?) {
                        while (reader.hasAttribute()) {
                            val attributename: String = reader.nextAttributeName()
                            if (config.exceptionOnUnreadXml() && !attributename.startsWith("xmlns")) throw IOException("Unread attribute '$attributename' at path ${reader.getPath()}")
                            reader.skipAttributeValue()
                        }
                        // Repeated UrlPreviousBackUp elements overwrite each other, so the last
                        // one wins.
                        value!!.urlBackup = reader.nextTextContent()
                    }

                }
                it["UrlPrevious"] = object : ChildElementBinder<ValueHolder> {
                    override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder?) {
                        while (reader.hasAttribute()) {
                            val attributename: String = reader.nextAttributeName()
                            if (config.exceptionOnUnreadXml() && !attributename.startsWith("xmlns")) throw IOException("Unread attribute '$attributename' at path ${reader.getPath()}")
                            reader.skipAttributeValue()
                        }
                        // Stores the element's text as the main URL. A repeated UrlPrevious also
                        // keeps only the last value.
                        value!!.url = reader.nextTextContent()
                    }
                }
            }
}
