/*
 * Turns the raw LS9 tunnel input into a stream of responses by framing its bytes. A packet is a
 * start byte, an unsigned command byte, a four-byte big-endian length and that many payload bytes.
 * The read loop blocks on the subscribing thread, and BUFFER keeps every response that has not
 * been consumed yet.
 */
package de.talnedex.musicnavigator.tunnel.ls9Tunnel

import de.talnedex.musicnavigator.tunnel.ls9Tunnel.commands.LS9CommandId
import de.talnedex.musicnavigator.tunnel.ls9Tunnel.commands.LS9Packet
import de.talnedex.musicnavigator.tunnel.ls9Tunnel.commands.LS9Response

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.EOFException
import java.io.InputStream

import timber.log.Timber

/**
 * Reads LS9 packets until the stream ends, which ends the Flowable with an EOFException. Bytes
 * before a start byte and packets of unknown commands are skipped.
 */
class ResponseProcessor(private val input: InputStream) {

    fun receive(): Flowable<LS9Response> = Flowable.create({ emitter ->
        val stream = DataInputStream(BufferedInputStream(input))
        while (!emitter.isCancelled) {
            val start = stream.read()
            // An exception thrown inside Flowable.create reaches subscribers through onError.
            if (start == -1) throw EOFException("LS9 tunnel closed")
            if (start != LS9Packet.START_BYTE) continue
            val commandByte = stream.readUnsignedByte()
            // A negative length throws NegativeArraySizeException, and a stream that ends
            // mid-packet makes readFully throw EOFException.
            val payload = ByteArray(stream.readInt())
            stream.readFully(payload)
            val command = LS9CommandId.valueOf(commandByte)
            // The payload has already been read, so skipping here keeps the reader aligned on the
            // next packet.
            if (command == null) {
                Timber.w("LS9/receive: unknown command $commandByte")
                continue
            }
            emitter.onNext(LS9Response(command, payload))
        }
    }, BackpressureStrategy.BUFFER)
}
