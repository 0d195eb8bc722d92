/*
 * Computes a seeded 32-bit hash of a string. It mixes the UTF-8 bytes four at a time, then any
 * leftover bytes, then finishes with the length and a final avalanche.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.core

/**
 * 32-bit MurmurHash3 (x86 variant) of the UTF-8 bytes of a string.
 */
object Hash {
    private const val C1 = -0x3361d2af // 0xcc9e2d51
    private const val C2 = 0x1b873593

    fun hash(s: String, seed: Int): Int {
        val data = s.toByteArray(Charsets.UTF_8)
        var h = seed
        val blocks = data.size / 4
        for (i in 0 until blocks) {
            val j = i * 4
            // Each block is read little-endian, e.g. bytes 61 62 63 64 give 0x64636261; masking
            // with 0xFF stops negative bytes from sign-extending.
            var k = (data[j].toInt() and 0xFF) or
                    ((data[j + 1].toInt() and 0xFF) shl 8) or
                    ((data[j + 2].toInt() and 0xFF) shl 16) or
                    ((data[j + 3].toInt() and 0xFF) shl 24)
            k *= C1
            k = Integer.rotateLeft(k, 15)
            k *= C2
            h = h xor k
            h = Integer.rotateLeft(h, 13)
            h = h * 5 + -0x19ab949c // 0xe6546b64
        }
        // The last one to three bytes, first byte lowest.
        var k = 0
        val tail = blocks * 4
        when (data.size - tail) {
            3 -> {
                k = k xor ((data[tail + 2].toInt() and 0xFF) shl 16)
                k = k xor ((data[tail + 1].toInt() and 0xFF) shl 8)
                k = k xor (data[tail].toInt() and 0xFF)
            }
            2 -> {
                k = k xor ((data[tail + 1].toInt() and 0xFF) shl 8)
                k = k xor (data[tail].toInt() and 0xFF)
            }
            1 -> k = k xor (data[tail].toInt() and 0xFF)
        }
        // The tail is mixed into h only when one to three bytes remain; an empty string, or a
        // length divisible by four, skips it.
        if (data.size != tail) {
            k *= C1
            k = Integer.rotateLeft(k, 15)
            k *= C2
            h = h xor k
        }
        // The byte length is folded in, not the character count, so "é" counts as two.
        h = h xor data.size
        h = h xor (h ushr 16)
        h *= -0x7a143595 // 0x85ebca6b
        h = h xor (h ushr 13)
        h *= -0x3d4d51cb // 0xc2b2ae35
        h = h xor (h ushr 16)
        return h
    }
}
