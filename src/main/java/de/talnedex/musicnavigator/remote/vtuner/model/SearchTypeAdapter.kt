/*
 * Converts a Search to and from XML for TikXml. fromXml expects the reader to be positioned inside
 * the Search element, at its attributes. It skips those attributes, then looks up each child
 * element's tag name in childElementBinders, and each binder stores that child's text in a mutable
 * ValueHolder. Once no child or text remains, the holder becomes an immutable Search, which fails
 * if a required value never arrived. toXml goes the other way and writes one child element per
 * non-null property inside an element named by defaultName or "search".
 */
package de.talnedex.musicnavigator.remote.vtuner.model

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

// TikXml locates this adapter by its generated class name.
class `Search$$TypeAdapter` : TypeAdapter<Search> {
    /**
     * Maps each child tag name to the binder that fills the matching ValueHolder field; the keys
     * are case-sensitive, so for example <searchurl> finds no binder and is treated as unmapped.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>>

    init {
        // The six binders below differ only in their tag name and the holder field they set, so a
        // new child needs both a key here and a field in ValueHolder.
        childElementBinders = HashMap()
        childElementBinders["SearchButtonCancel"] = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                // Skip all attributes; unexpected ones fail if the config demands it.
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    // Names beginning with xmlns, such as xmlns:v, are namespace declarations and
                    // are skipped even in strict mode; for <SearchButtonCancel id="2">, a strict
                    // config throws on id, while a lenient one skips it.
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '$attrName' at path ${reader.path}")
                    }
                    reader.skipAttributeValue()
                }

                // Reads the text only after all attributes are consumed; a repeated
                // SearchButtonCancel overwrites the earlier value, so the last one wins.
                holder.buttonCancel = reader.nextTextContent()
            }
        }

        childElementBinders["SearchTextbox"] = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                // Skip all attributes; unexpected ones fail if the config demands it.
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '$attrName' at path ${reader.path}")
                    }
                    reader.skipAttributeValue()
                }

                // Search.textBox is nullable, so this is the only field that may stay unset: a
                // missing SearchTextbox child yields null instead of an error.
                holder.textBox = reader.nextTextContent()
            }
        }

        childElementBinders["SearchButtonGo"] = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                // Skip all attributes; unexpected ones fail if the config demands it.
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '$attrName' at path ${reader.path}")
                    }
                    reader.skipAttributeValue()
                }

                holder.buttonGo = reader.nextTextContent()
            }
        }

        childElementBinders["SearchURL"] = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                // Skip all attributes; unexpected ones fail if the config demands it.
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '$attrName' at path ${reader.path}")
                    }
                    reader.skipAttributeValue()
                }

                holder.url = reader.nextTextContent()
            }
        }

        childElementBinders["SearchCaption"] = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                // Skip all attributes; unexpected ones fail if the config demands it.
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '$attrName' at path ${reader.path}")
                    }
                    reader.skipAttributeValue()
                }

                holder.caption = reader.nextTextContent()
            }
        }

        // The key must match the annotation in Search exactly, including the capital B in BackUp,
        // or the child is treated as unmapped.
        childElementBinders["SearchURLBackUp"] = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                // Skip all attributes; unexpected ones fail if the config demands it.
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '$attrName' at path ${reader.path}")
                    }
                    reader.skipAttributeValue()
                }

                holder.urlBackup = reader.nextTextContent()
            }
        }
    }

    /**
     * Every field starts null, so after the read loop a null marks a child that never appeared.
     */
    class ValueHolder {

        var url: String? = null
        var urlBackup: String? = null
        var caption: String? = null
        var textBox: String? = null
        var buttonGo: String? = null
        var buttonCancel: String? = null
    }

    @Throws(IOException::class)
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): Search {
        // A fresh holder per call means no values carry over from one parsed element to the next.
        val holder = ValueHolder()

        // Skip all attributes; unexpected ones fail if the config demands it.
        while (reader.hasAttribute()) {
            val attrName = reader.nextAttributeName()
            // These are attributes of the Search element itself; no property maps to one, so every
            // attribute not starting with xmlns counts as unread.
            if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '" + attrName + "' at path " + reader.path + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            }

            reader.skipAttributeValue()
        }

        // Read the child elements through their binders until the element ends.
        while (true) {
            // Each pass handles one child element or one run of text; when neither comes next, the
            // Search element's content is exhausted and the loop ends at the break.
            if (reader.hasElement()) {
                reader.beginElement()

                // Lookup is by tag name alone, so children may arrive in any order, including the
                // order toXml writes them in.
                val currentChildElementName = reader.nextElementName()
                val binder = childElementBinders[currentChildElementName]
                if (binder != null) {
                    binder.fromXml(reader, config, holder)
                    // Binders read only attributes and text, so this call closes the child,
                    // pairing with the beginElement above, before the next sibling is read.
                    reader.endElement()
                } else {
                    if (config.exceptionOnUnreadXml()) {
                        throw IOException("Could not map the xml element with the tag name <" + currentChildElementName + "> at path '" + reader.path + "' to java class. " +
                                "Have you annotated such a field in your java class to map this xml attribute? " +
                                "Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                    }
                    // In lenient mode the unknown child is discarded along with anything nested in
                    // it; this call also consumes its end, so no endElement follows in this
                    // branch.
                    reader.skipRemainingElement()
                }
            } else if (reader.hasTextContent()) {
                // Text lying directly inside the Search element, such as text between two
                // children, maps to no property.
                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '" + reader.path + " to java class. " +
                            "Have you annotated such a field in your java class to map the xml element's text content? " +
                            "Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                }
                reader.skipTextContent()
            } else {
                break
            }
        }

        // Each !! turns a missing required child into a NullPointerException rather than an
        // IOException; for example, input without SearchButtonGo fails here, while input lacking
        // only SearchTextbox succeeds with textBox = null.
        return Search(
                url = holder.url!!,
                urlBackup = holder.urlBackup!!,
                caption = holder.caption!!,
                textBox = holder.textBox,
                buttonGo = holder.buttonGo!!,
                buttonCancel = holder.buttonCancel!!)
    }

    /**
     * Writes search as one element with no attributes; a null search writes nothing at all, not
     * even an empty element.
     */
    @Throws(IOException::class)
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, search: Search?, defaultName: String?) {
        if (search == null) {
            return
        }
        if (defaultName == null) {
            writer.beginElement("search")
        } else {
            writer.beginElement(defaultName)
        }

        search.let {
            // Children are written in this fixed order, which differs from the property order;
            // fromXml accepts any order, so this output still reads back.
            if (it.buttonCancel != null) {
                writer.beginElement("SearchButtonCancel")
                if (it.buttonCancel != null) {
                    writer.textContent(it.buttonCancel)
                }
                writer.endElement()
            }
            // Only textBox can be null, so SearchTextbox is the only child that can be left out;
            // reading such output back gives textBox = null again.
            if (it.textBox != null) {
                writer.beginElement("SearchTextbox")
                if (it.textBox != null) {
                    writer.textContent(it.textBox)
                }
                writer.endElement()
            }
            if (it.buttonGo != null) {
                writer.beginElement("SearchButtonGo")
                if (it.buttonGo != null) {
                    writer.textContent(it.buttonGo)
                }
                writer.endElement()
            }
            if (it.url != null) {
                writer.beginElement("SearchURL")
                if (it.url != null) {
                    writer.textContent(it.url)
                }
                writer.endElement()
            }
            if (it.caption != null) {
                writer.beginElement("SearchCaption")
                if (it.caption != null) {
                    writer.textContent(it.caption)
                }
                writer.endElement()
            }
            if (it.urlBackup != null) {
                writer.beginElement("SearchURLBackUp")
                if (it.urlBackup != null) {
                    writer.textContent(it.urlBackup)
                }
                writer.endElement()
            }
        }

        // Closes the element opened above under defaultName or "search"; each child was closed in
        // its own block, so the nesting balances.
        writer.endElement()
    }
}
