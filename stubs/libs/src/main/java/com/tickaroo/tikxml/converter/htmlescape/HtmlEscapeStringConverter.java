/*
 * A small replacement for the unserved library com.tickaroo.tikxml:converter-htmlescape, written from
 * this app's calls: a TikXml converter that reads HTML-escaped text (named, decimal and hex
 * character references) and writes text escaped again.
 */
package com.tickaroo.tikxml.converter.htmlescape;

import com.tickaroo.tikxml.TypeConverter;

/**
 * Decodes six named references plus decimal and hex character references on read, and copies an
 * ampersand as is when the text up to the next semicolon is none of these; on write it escapes & <
 * > " and ', the apostrophe as &#39;.
 */
public class HtmlEscapeStringConverter implements TypeConverter<String> {

    @Override
    public String read(String value) {
        if (value == null || value.indexOf('&') < 0) {
            return value;
        }
        StringBuilder text = new StringBuilder(value.length());
        int i = 0;
        while (i < value.length()) {
            char c = value.charAt(i);
            int end = c == '&' ? value.indexOf(';', i) : -1;
            String character = end > i ? unescape(value.substring(i + 1, end)) : null;
            if (character != null) {
                text.append(character);
                i = end + 1;
            } else {
                text.append(c);
                i++;
            }
        }
        return text.toString();
    }

    private static String unescape(String reference) {
        switch (reference) {
            case "amp": return "&";
            case "lt": return "<";
            case "gt": return ">";
            case "quot": return "\"";
            case "apos": return "'";
            case "nbsp": return "\u00a0";
            default:
                try {
                    if (reference.startsWith("#x") || reference.startsWith("#X")) {
                        return new String(Character.toChars(Integer.parseInt(reference.substring(2), 16)));
                    } else if (reference.startsWith("#")) {
                        return new String(Character.toChars(Integer.parseInt(reference.substring(1))));
                    }
                } catch (IllegalArgumentException e) {
                    // not a character reference: kept as written
                }
                return null;
        }
    }

    @Override
    public String write(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder text = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            switch (c) {
                case '&': text.append("&amp;"); break;
                case '<': text.append("&lt;"); break;
                case '>': text.append("&gt;"); break;
                case '"': text.append("&quot;"); break;
                case '\'': text.append("&#39;"); break;
                default: text.append(c);
            }
        }
        return text.toString();
    }
}
