// Part of the server stand-in: draws a picture code as seven-segment digits in a PNG, with no
// font or graphics library.
package server

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

object CodePicture {
    private const val SCALE = 4
    private const val DIGIT_WIDTH = 8
    private const val HEIGHT = 15

    // Segments a..g of each digit, as bits 0..6.
    private val SEGMENTS = intArrayOf(0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F)

    fun png(code: String): ByteArray {
        val width = (code.length * DIGIT_WIDTH + 2) * SCALE
        val height = HEIGHT * SCALE
        val ink = Array(height) { BooleanArray(width) }
        code.forEachIndexed { index, char ->
            val bits = SEGMENTS[char - '0']
            val x = (1 + index * DIGIT_WIDTH + 1) * SCALE
            val y = 2 * SCALE
            val w = 4 * SCALE
            val h = 5 * SCALE
            fun bar(on: Int, left: Int, top: Int, barWidth: Int, barHeight: Int) {
                if (bits and (1 shl on) == 0) return
                for (row in top until top + barHeight) for (col in left until left + barWidth) ink[row][col] = true
            }
            bar(0, x, y, w, SCALE)
            bar(1, x + w - SCALE, y, SCALE, h)
            bar(2, x + w - SCALE, y + h, SCALE, h)
            bar(3, x, y + 2 * h - SCALE, w, SCALE)
            bar(4, x, y + h, SCALE, h)
            bar(5, x, y, SCALE, h)
            bar(6, x, y + h - SCALE, w, SCALE)
        }
        val pixels = ByteArrayOutputStream()
        DeflaterOutputStream(pixels).use { out ->
            for (row in ink) {
                out.write(0)
                for (on in row) {
                    if (on) out.write(byteArrayOf(0x1E, 0x3C, 0x78)) else out.write(byteArrayOf(0xF0.toByte(), 0xF0.toByte(), 0xF0.toByte()))
                }
            }
        }
        val png = ByteArrayOutputStream()
        val data = DataOutputStream(png)
        data.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        chunk(data, "IHDR", ByteArrayOutputStream().also {
            DataOutputStream(it).apply { writeInt(width); writeInt(height); write(byteArrayOf(8, 2, 0, 0, 0)) }
        }.toByteArray())
        chunk(data, "IDAT", pixels.toByteArray())
        chunk(data, "IEND", ByteArray(0))
        return png.toByteArray()
    }

    private fun chunk(out: DataOutputStream, type: String, body: ByteArray) {
        val typeBytes = type.toByteArray(Charsets.US_ASCII)
        out.writeInt(body.size)
        out.write(typeBytes)
        out.write(body)
        val crc = CRC32()
        crc.update(typeBytes)
        crc.update(body)
        out.writeInt(crc.value.toInt())
    }
}
