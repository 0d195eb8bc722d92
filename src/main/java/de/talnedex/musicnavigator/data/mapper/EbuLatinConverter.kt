/*
 * Converts a byte array in a single-byte character set to a Kotlin String by looking each byte up
 * in a fixed table of Unicode strings. The input is walked from first to last byte, and each
 * result is appended in order. Bytes that have no table entry fall back to being formatted as the
 * character with the same code. There is no shared mutable state, so calls are independent of each
 * other.
 */
package de.talnedex.musicnavigator.data.mapper

/**
 * Stateless singleton, so toUnicode can be called from anywhere without setup and the table is
 * built only once.
 */
object EbuLatinConverter {

    // Tabelle: Byte → Unicode-String
    private val table: Map<Byte, String> = mapOf(
        0x24.toByte() to "¤",
        0x5E.toByte() to "―",
        0x60.toByte() to "║",
        0x7E.toByte() to "¯",
        0x7F.toByte() to "",

        0x80.toByte() to "á",
        0x81.toByte() to "à",
        0x82.toByte() to "é",
        0x83.toByte() to "è",
        0x84.toByte() to "í",
        0x85.toByte() to "ì",
        0x86.toByte() to "ó",
        0x87.toByte() to "ò",
        0x88.toByte() to "ú",
        0x89.toByte() to "ù",
        0x8A.toByte() to "Ñ",
        0x8B.toByte() to "Ç",
        0x8C.toByte() to "Ş",
        0x8D.toByte() to "ß",
        0x8E.toByte() to "¡",
        0x8F.toByte() to "Ĳ",

        0x90.toByte() to "â",
        0x91.toByte() to "ä",
        0x92.toByte() to "ê",
        0x93.toByte() to "ë",
        0x94.toByte() to "î",
        0x95.toByte() to "ï",
        0x96.toByte() to "ô",
        0x97.toByte() to "ö",
        0x98.toByte() to "û",
        0x99.toByte() to "ü",
        0x9A.toByte() to "ñ",
        0x9B.toByte() to "ç",
        0x9C.toByte() to "ş",
        0x9D.toByte() to "ğ",
        0x9E.toByte() to "ı",
        0x9F.toByte() to "ĳ",

        0xA0.toByte() to "ª",
        0xA1.toByte() to "α",
        0xA2.toByte() to "©",
        0xA3.toByte() to "‰",
        0xA4.toByte() to "Ğ",
        0xA5.toByte() to "ě",
        0xA6.toByte() to "ň",
        0xA7.toByte() to "ő",
        0xA8.toByte() to "π",
        0xA9.toByte() to "€",
        0xAA.toByte() to "£",
        0xAB.toByte() to "\$",
        0xAC.toByte() to "←",
        0xAD.toByte() to "↑",
        0xAE.toByte() to "→",
        0xAF.toByte() to "↓",

        0xB0.toByte() to "º",
        0xB1.toByte() to "¹",
        0xB2.toByte() to "²",
        0xB3.toByte() to "³",
        0xB4.toByte() to "±",
        0xB5.toByte() to "İ",
        0xB6.toByte() to "ń",
        0xB7.toByte() to "ű",
        0xB8.toByte() to "µ",
        0xB9.toByte() to "¿",
        0xBA.toByte() to "÷",
        0xBB.toByte() to "°",
        0xBC.toByte() to "¼",
        0xBD.toByte() to "½",
        0xBE.toByte() to "¾",
        0xBF.toByte() to "§",

        0xC0.toByte() to "Á",
        0xC1.toByte() to "À",
        0xC2.toByte() to "Â",
        0xC3.toByte() to "È",
        0xC4.toByte() to "Í",
        0xC5.toByte() to "Ì",
        0xC6.toByte() to "Ó",
        0xC7.toByte() to "Ò",
        0xC8.toByte() to "Ú",
        0xC9.toByte() to "Ù",
        0xCA.toByte() to "Ř",
        0xCB.toByte() to "Č",
        0xCC.toByte() to "Š",
        0xCD.toByte() to "Ž",
        0xCE.toByte() to "Ð",
        0xCF.toByte() to "Ŀ",

        0xD0.toByte() to "Â",
        0xD1.toByte() to "Ä",
        0xD2.toByte() to "Ê",
        0xD3.toByte() to "Ë",
        0xD4.toByte() to "Î",
        0xD5.toByte() to "Ï",
        0xD6.toByte() to "Ô",
        0xD7.toByte() to "Ö",
        0xD8.toByte() to "Ø",
        0xD9.toByte() to "Ü",
        0xDA.toByte() to "ř",
        0xDB.toByte() to "č",
        0xDC.toByte() to "š",
        0xDD.toByte() to "ž",
        0xDE.toByte() to "đ",
        0xDF.toByte() to "ŀ",

        0xE0.toByte() to "Ã",
        0xE1.toByte() to "Å",
        0xE2.toByte() to "Æ",
        0xE3.toByte() to "Œ",
        0xE4.toByte() to "ŷ",
        0xE5.toByte() to "Ý",
        0xE6.toByte() to "Õ",
        0xE7.toByte() to "Ø",
        0xE8.toByte() to "Þ",
        0xE9.toByte() to "Ŋ",
        0xEA.toByte() to "Ŕ",
        0xEB.toByte() to "Ć",
        0xEC.toByte() to "Ś",
        0xED.toByte() to "Ź",
        0xEE.toByte() to "Ŧ",
        0xEF.toByte() to "ð",

        0xF0.toByte() to "ã",
        0xF1.toByte() to "å",
        0xF2.toByte() to "æ",
        0xF3.toByte() to "œ",
        0xF4.toByte() to "ŵ",
        0xF5.toByte() to "ý",
        0xF6.toByte() to "õ",
        0xF7.toByte() to "ø",
        0xF8.toByte() to "þ",
        0xF9.toByte() to "ŋ",
        0xFA.toByte() to "ŕ",
        0xFB.toByte() to "ć",
        0xFC.toByte() to "ś",
        0xFD.toByte() to "ź",
        0xFE.toByte() to "ŧ",
        0xFF.toByte() to "",
    )

    /**
     * Returns an empty string for an empty array. The output length can differ from the input
     * length, because some entries are multi-character or empty strings. For example, an entry
     * mapped to an empty string adds nothing to the result.
     */
    fun toUnicode(bytes: ByteArray): String {
        // A single builder collects all pieces, which avoids creating a new String for every byte.
        val builder = StringBuilder()
        // Bytes are processed strictly in array order, so the output keeps the input's character
        // order.
        for (byte in bytes) {
            // Keys are signed Bytes, so a byte read as 0x80 has the value -128 and matches the key
            // created by 0x80.toByte(). Every value from 0x80 to 0xFF has an entry, so only
            // non-negative bytes reach String.format. There, %c turns a byte such as 0x41 into the
            // char with code point 0x41.
            val value = table[byte] ?: String.format("%c", byte)
            builder.append(value)
        }
        // The builder is converted once, after the whole array has been consumed.
        return builder.toString()

    }
}
