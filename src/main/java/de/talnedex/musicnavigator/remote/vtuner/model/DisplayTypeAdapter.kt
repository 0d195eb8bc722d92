/*
 * Reads and writes Display objects as XML for TikXml. fromXml skips the outer element's
 * attributes, then walks its child elements and hands each known tag to a binder from
 * childElementBinders, which fills a shared ValueHolder. When no child element or text is left, it
 * builds the Display from the holder. toXml does the reverse and writes an outer element that
 * wraps a single Display child. The binder map is filled once per adapter instance and is only
 * read after that.
 */
package de.talnedex.musicnavigator.remote.vtuner.model

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

// TikXml finds the adapter by the name "<model class>$$TypeAdapter".
class `Display$$TypeAdapter` : TypeAdapter<Display> {
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): Display? {
        // Collects parsed child values until all children are read, because Display itself is
        // immutable.
        val TMP_text: ValueHolder = ValueHolder()
        // Attributes on the outer element carry no data. When exceptionOnUnreadXml is on, any
        // attribute whose name does not start with xmlns throws.
        while (reader.hasAttribute()) {
            val attributename: String = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !attributename.startsWith("xmlns")) throw IOException("Could not map the xml attribute with the name '$attributename' at path ${reader.getPath()} to java class." + " Have you annotated such a field in your java class to map this xml attribute?" + " Otherwise you can turn this error message off with" + " TikXml.Builder().exceptionOnUnreadXml(false).build().")
            reader.skipAttributeValue()
        }
        do {
            // Each pass consumes one child element or one run of text. The loop breaks at the
            // first point where neither is present, which is the end of this element's content.
            if (reader.hasElement()) reader.beginElement() else {
                if (reader.hasTextContent()) {
                    if (config.exceptionOnUnreadXml()) throw IOException("Could not map the xml element's text content at path '${reader.getPath()} to java class." + " Have you annotated such a field in your java class to map the xml element's text content?" + " Otherwise you can turn this error message off with" + " TikXml.Builder().exceptionOnUnreadXml(false).build().")
                    reader.skipTextContent()
                    continue
                }
                break
            }
            val tagElement = reader.nextElementName()
            // Tags without a binder are skipped, or rejected when exceptionOnUnreadXml is on. For
            // example, an <Extra/> child throws in that mode and is ignored otherwise.
            val childelementbinder = this.childElementBinders[tagElement]
            if (childelementbinder != null) {
                childelementbinder.fromXml(reader, config, TMP_text)
                // Closes the child the binder read, so the next pass starts at its sibling.
                reader.endElement()
            } else {
                if (config.exceptionOnUnreadXml()) throw IOException("Could not map the xml element with the tag name" + " <$tagElement> at path '${reader.getPath()}' to java class." + " Have you annotated such a field in your java class to map this xml attribute?" + " Otherwise you can turn this error message off with" + " TikXml.Builder().exceptionOnUnreadXml(false).build().")
                reader.skipRemainingElement()
            }
        } while (true)
        val result: Display = Display(
                text = TMP_text.text!!
        )
        return result
    }

    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: Display?, tagName: String?) {
        // A null value writes nothing, not even an empty element.
        if (value == null) return
        // With no tag name, the outer element is named display.
        if (tagName == null) writer.beginElement("display") else writer.beginElement(tagName)
        if (value.text != null) {
            writer.beginElement("Display")
            if (value.text != null) writer.textContent(value.text)
            writer.endElement()
        }
        writer.endElement()
    }

    class ValueHolder {
        var text: String? = null
    }

    private val childElementBinders: HashMap<String, ChildElementBinder<ValueHolder>> = java.util.HashMap<String, ChildElementBinder<ValueHolder>>()
            .also {
                it["Display"] = object : ChildElementBinder<ValueHolder> {
                    override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder?) {
                        while (reader.hasAttribute()) {
                            val attributename: String = reader.nextAttributeName()
                            if (config.exceptionOnUnreadXml() && !attributename.startsWith("xmlns")) throw IOException("Unread attribute '$attributename' at path ${reader.getPath()}")
                            reader.skipAttributeValue()
                        }
                        value!!.text = reader.nextTextContent()
                    }

                }
            }
}
