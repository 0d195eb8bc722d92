package de.talnedex.musicnavigator.tunnel.microcontroller.core

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.TimeUnit

import timber.log.Timber

/**
 * Reads command packets from the tunnel and writes requests to it.
 */
class CommandProcessor(
    private val input: InputStream,
    private val output: OutputStream,
    private val commandFactory: CommandFactory
) {

    private val packetReplies = PublishSubject.create<PacketReply>()
    private val outputLock = Any()

    /**
     * Blocks reading packets until the stream ends, which ends the Flowable with an EOFException.
     * A packet with a bad checksum or an unknown type byte is skipped.
     */
    fun receive(): Flowable<CommandReply> = Flowable.create({ emitter ->
        val stream = DataInputStream(BufferedInputStream(input))
        while (!emitter.isCancelled) {
            val typeByte = stream.read()
            if (typeByte == -1) throw EOFException("Tunnel closed by device")
            // Cancellation is checked only between packets; a blocked read keeps waiting until
            // bytes arrive or the stream ends.
            val type = PacketType.valueOf(typeByte)
            if (type == null) {
                Timber.w("receive: skipping byte ${hex(typeByte)}")
                continue
            }
            val packet = CommandPacket(type)
            // Drops one byte at a time until a valid type byte is found again.
            try {
                packet.parse(stream)
            } catch (e: ChecksumException) {
                Timber.e("receive: $e, $packet")
                continue
            }
            val reply = commandFactory.constructReply(packet.from, packet.command, type)
            // A bad checksum drops the packet, and the loop goes on reading.
            reply.parse(packet.data ?: ByteArray(0))
            if (reply is PacketReply) {
                packetReplies.onNext(reply)
            }
            emitter.onNext(reply)
        }
    }, BackpressureStrategy.BUFFER)

    /**
     * Completes when the device confirms the request with ACK, fails on NAK or when no
     * confirmation arrives within CONFIRMATION_TIMEOUT.
     */
    fun send(request: CommandRequest): Completable = Completable.create { emitter ->
        // Listen before writing, so that a fast confirmation is not missed.
        val disposable = packetReplies.firstOrError().subscribe({ reply ->
            if (reply.commandType == PacketType.ACK) {
                emitter.onComplete()
            } else {
                emitter.onError(IOException("Request rejected: $request"))
            }
        }, { emitter.onError(it) })
        emitter.setDisposable(disposable)
        write(request)
    }
        .timeout(CONFIRMATION_TIMEOUT, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.io())

    fun sendWithoutConfirmation(request: CommandRequest): Completable =
        Completable.fromAction { write(request) }
            .subscribeOn(Schedulers.io())

    private fun write(request: CommandRequest) {
        val packet = createPacket(request)
        Timber.v("-> $request")
        val bytes = ByteArrayOutputStream()
        packet.generate(DataOutputStream(bytes))
        synchronized(outputLock) {
            output.write(bytes.toByteArray())
            output.flush()
        }
    }

    companion object {
        /**
         * The app's own address, sent as the from byte of every request.
         */
        const val APP_ADDRESS = 0xFE
        const val CONFIRMATION_TIMEOUT = 5000L

        /**
         * Command ids above one byte go out as extended commands.
         */
        fun createPacket(request: CommandRequest): CommandPacket =
            CommandPacket(
                if (request.command > 0xFF) PacketType.ECMD else PacketType.CMD,
                to = request.address,
                from = APP_ADDRESS,
                command = request.command
            ).apply { data = request.generate() }
    }
}
