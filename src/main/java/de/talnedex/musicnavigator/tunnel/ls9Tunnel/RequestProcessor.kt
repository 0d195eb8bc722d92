/*
 * Writes commands to the tunnel's output stream. sendCommand asks the command for its packet and
 * writes each emitted packet when the chain is subscribed. It logs any failure and still passes it
 * on to the subscriber.
 */
package de.talnedex.musicnavigator.tunnel.ls9Tunnel

import de.talnedex.musicnavigator.tunnel.ls9Tunnel.commands.LS9Command
import de.talnedex.musicnavigator.tunnel.ls9Tunnel.commands.LS9Packet
import io.reactivex.Completable
import java.io.BufferedOutputStream
import java.io.DataOutputStream
import java.io.OutputStream
import javax.inject.Inject
import timber.log.Timber

class RequestProcessor @Inject constructor(
        private val outputStream: OutputStream
) {
    fun sendCommand(command: LS9Command): Completable {
        return command.generatePacket()
                .flatMapCompletable { packet ->
                    Completable.fromAction { sendPacket(packet) }
                }
                .doOnError { Timber.e(it, "LS9/sendCommand: ${it.message}") }
    }

    private fun sendPacket(packet: LS9Packet) {
        Timber.d("LS9/sendPacket: $packet")
        // Each packet gets a fresh buffer that is not kept. The flush pushes the whole packet to
        // the socket stream, so no bytes are left in a buffer that is then dropped.
        val bos = BufferedOutputStream(outputStream)
        packet.generate(DataOutputStream(bos))
        bos.flush()
    }
}
