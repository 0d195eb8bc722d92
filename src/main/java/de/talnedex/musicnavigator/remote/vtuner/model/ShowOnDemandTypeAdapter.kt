/*
 * Reads and writes ShowOnDemand objects as XML for tikxml. Reading starts in fromXml, which checks
 * the outer element's attributes, then walks its children and hands each known tag to a binder
 * from childElementBinders. Each binder stores its text in a fresh ValueHolder, and the immutable
 * ShowOnDemand is built from that holder only after the loop ends. Four text properties go through
 * the shared HtmlEscapeStringConverter in both directions, while ID and Logo are copied unchanged.
 * toXml runs the other way and emits one child element per property.
 */
package de.talnedex.musicnavigator.remote.vtuner.model

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.TypeConverterNotFoundException
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.converter.htmlescape.HtmlEscapeStringConverter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

/**
 * Nothing here changes after init, and each fromXml call creates its own ValueHolder, so parse
 * state is not carried from one call to the next.
 */
class `ShowOnDemand$$TypeAdapter` : TypeAdapter<ShowOnDemand> {
    /**
     * Keys are exact tag names, so matching is case-sensitive: a child tagged <showondemandid>
     * finds no binder and is handled as an unknown element by fromXml.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> = hashMapOf()
    /**
     * One converter serves the four HTML-escaped properties, reading with read and writing with
     * write.
     */
    private val typeConverter1: HtmlEscapeStringConverter = HtmlEscapeStringConverter()

    init {
        // fromXml calls a binder after it has opened the child element and read its name; the
        // binder consumes only attributes and text, and leaves the closing tag for fromXml's
        // endElement.
        childElementBinders["ShowOnDemandName"] = object: ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder?) {
                // Discard any element attribute
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    // With exceptionOnUnreadXml on, any attribute except a namespace declaration
                    // aborts parsing: lang="en" throws while xmlns:v="..." is skipped; with the
                    // flag off every attribute is skipped.
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }

                // TypeConverterNotFoundException is rethrown unchanged, and any other converter
                // failure is wrapped in IOException, the exception this method declares.
                try {
                    // The holder comes from fromXml. Assignment replaces any earlier value, so if
                    // the same tag appears twice, the last one wins.
                    holder!!.name = typeConverter1.read(reader.nextTextContent())
                } catch (converterNotFoundEx: TypeConverterNotFoundException) {
                    throw converterNotFoundEx
                } catch (ex: Exception) {
                    throw IOException(ex)
                }
            }
        }

        childElementBinders["ShowOnDemandURLBackUp"] = object: ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder?) {
                // Discard any element attribute
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }

                try {
                    // The same pattern as the name binder: the backup URL is unescaped before it
                    // is stored.
                    holder!!.urlBackup = typeConverter1.read(reader.nextTextContent())
                } catch (converterNotFoundEx: TypeConverterNotFoundException) {
                    throw converterNotFoundEx
                } catch (ex: Exception) {
                    throw IOException(ex)
                }
            }
        }

        childElementBinders["ShowOnDemandID"] = object: ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder?) {
                // Discard any element attribute
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }

                // The ID text skips the converter and is stored exactly as nextTextContent returns
                // it.
                holder!!.id = reader.nextTextContent()
            }
        }

        childElementBinders["ShowOnDemandURL"] = object: ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder?) {
                // Discard any element attribute
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }

                try {
                    // The primary URL is unescaped like the name; fromXml requires it to be
                    // present.
                    holder!!.url = typeConverter1.read(reader.nextTextContent())
                } catch (converterNotFoundEx: TypeConverterNotFoundException) {
                    throw converterNotFoundEx
                } catch (ex: Exception) {
                    throw IOException(ex)
                }
            }
        }

        childElementBinders["BookmarkShow"] = object: ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder?) {
                // Discard any element attribute
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }

                try {
                    // The bookmark value is unescaped too and is also required when the model is
                    // built.
                    holder!!.bookmark = typeConverter1.read(reader.nextTextContent())
                } catch (converterNotFoundEx: TypeConverterNotFoundException) {
                    throw converterNotFoundEx
                } catch (ex: Exception) {
                    throw IOException(ex)
                }
            }
        }

        childElementBinders["Logo"] = object: ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder?) {
                // Discard any element attribute
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }

                // Logo is stored unconverted and is the only property whose absence fromXml
                // tolerates.
                holder!!.logo = reader.nextTextContent()
            }
        }
    }

    @Throws(IOException::class)
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): ShowOnDemand {
        // All holder fields start null and are filled only as matching child elements arrive.
        val holder = ValueHolder()

        // Discard any element attribute
        while (reader.hasAttribute()) {
            val attributeName = reader.nextAttributeName()

            // The same attribute rule as in the binders, applied here to attributes on the
            // ShowOnDemand element itself.
            if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '" + attributeName + "' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            } else {
                reader.skipAttributeValue()
            }
        }

        // The loop runs until the reader reports neither a child element nor text. Children are
        // dispatched by name, so their order in the XML does not matter.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val elementName = reader.nextElementName()
                val adapter = childElementBinders[elementName]
                if (adapter != null) {
                    adapter.fromXml(reader, config, holder)
                    // The binder left the child element open, so it is closed here before the next
                    // iteration.
                    reader.endElement()
                } else if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element with the tag name <" + elementName + "> at path '" + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    // Skip element because it is not declared in POJO.
                    reader.skipRemainingElement()
                }
            } else if (reader.hasTextContent()) {
                // Loose text directly inside the ShowOnDemand element, outside any child, either
                // raises an error or is discarded, under the same flag.
                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '" + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    reader.skipTextContent()
                }
            } else {
                break
            }
        }

        // Every property except logo must have been seen. For example, if <BookmarkShow> is
        // missing, holder.bookmark is still null and the !! throws NullPointerException rather
        // than IOException.
        return ShowOnDemand(
            id = holder.id!!,
            name = holder.name!!,
            url = holder.url!!,
            urlBackup = holder.urlBackup!!,
            bookmark = holder.bookmark!!,
            logo = holder.logo
        )
    }

    @Throws(IOException::class)
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: ShowOnDemand?, typeName: String?) {
        // A null value writes nothing, not even an empty element.
        if (value == null) {
            return
        }

        // A caller-supplied typeName replaces the default tag, and this same element is closed at
        // the end of the method.
        if (typeName == null) {
            writer.beginElement("showOnDemand")
        } else {
            writer.beginElement(typeName)
        }

        // Children are written in the order name, backup URL, ID, URL, bookmark, logo, which
        // differs from the property order; fromXml accepts any order, so the output reads back.
        if (value.name != null) {
            writer.beginElement("ShowOnDemandName")
            if (value.name != null) {
                try {
                    // write applies the HTML escaping that read reverses in the name binder.
                    writer.textContent(typeConverter1.write(value.name))
                } catch (converterNotFoundEx: TypeConverterNotFoundException) {
                    throw converterNotFoundEx
                } catch (ex: Exception) {
                    throw IOException(ex)
                }
            }
            writer.endElement()
        }

        if (value.urlBackup != null) {
            writer.beginElement("ShowOnDemandURLBackUp")
            if (value.urlBackup != null) {
                try {
                    writer.textContent(typeConverter1.write(value.urlBackup))
                } catch (converterNotFoundEx: TypeConverterNotFoundException) {
                    throw converterNotFoundEx
                } catch (ex: Exception) {
                    throw IOException(ex)
                }
            }
            writer.endElement()
        }

        if (value.id != null) {
            writer.beginElement("ShowOnDemandID")
            if (value.id != null) {
                // ID is written without the converter, mirroring how its binder reads it.
                writer.textContent(value.id)
            }
            writer.endElement()
        }

        if (value.url != null) {
            writer.beginElement("ShowOnDemandURL")
            if (value.url != null) {
                try {
                    writer.textContent(typeConverter1.write(value.url))
                } catch (converterNotFoundEx: TypeConverterNotFoundException) {
                    throw converterNotFoundEx
                } catch (ex: Exception) {
                    throw IOException(ex)
                }
            }
            writer.endElement()
        }

        if (value.bookmark != null) {
            writer.beginElement("BookmarkShow")
            if (value.bookmark != null) {
                try {
                    writer.textContent(typeConverter1.write(value.bookmark))
                } catch (converterNotFoundEx: TypeConverterNotFoundException) {
                    throw converterNotFoundEx
                } catch (ex: Exception) {
                    throw IOException(ex)
                }
            }
            writer.endElement()
        }

        // Logo is the one nullable property, so it is the only child element that can be left out
        // of the output.
        if (value.logo != null) {
            writer.beginElement("Logo")
            if (value.logo != null) {
                writer.textContent(value.logo)
            }
            writer.endElement()
        }

        // Closes the element opened under typeName or "showOnDemand".
        writer.endElement()
    }


    // Collects the parsed values before the model is built
    class ValueHolder {
        /**
         * Each field mirrors one ShowOnDemand property but is nullable, so a partly read element
         * can be held; fromXml decides which nulls are fatal.
         */
        var id: String? = null
        var name: String? = null
        var url: String? = null
        var urlBackup: String? = null
        var bookmark: String? = null
        /**
         * The only field allowed to still be null when ShowOnDemand is constructed.
         */
        var logo: String? = null
    }
}
