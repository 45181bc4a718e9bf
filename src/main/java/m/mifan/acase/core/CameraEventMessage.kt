/*
 * Opens a TCP connection to a camera, reads raw bytes on the IO dispatcher and hands each received
 * chunk as text to a listener on the Main dispatcher. connectTo() suspends for the whole session.
 * The loop ends when the peer closes the stream or when disconnect() clears the volatile working
 * flag from another thread, and clean() releases the stream either way.
 */
package m.mifan.acase.core

import java.io.InputStream
import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CameraEventMessage(
    private val ip :String,
    private val port :Int,
    private var eventMessage:EventMessage?
) {
    interface EventMessage {
        fun onEventMessage(data: String)
    }

    private var socket: Socket? = null
    private var inStream: InputStream? = null

    @Volatile
    private var working = true

    private suspend fun connect() {
        try {
            val socket = Socket()
            println("CameraEventMessage:connect")
            // Waits at most 5000 ms to connect; a failure goes to the outer catch, and clean()
            // still runs.
            socket.connect(InetSocketAddress(ip, port), 5000)
            val inStream = socket.getInputStream()
            this.inStream = inStream

            val buffer = ByteArray(500)
            println("CameraEventMessage:read")
            try {
                // Read until the stream ends or disconnect() clears the flag
                while (working) {
                    val count = inStream.read(buffer)
                    if (count == -1)
                    {
                        working = false
                        break
                    }
                    // Each chunk is passed on as it arrived, so one event may be split across
                    // callbacks or several merged into one.
                    process(buffer, count)
                }
                this.socket = socket
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            clean()
        }
    }

    private suspend fun process(buffer: ByteArray, size: Int) {
        var data = String(buffer,0,size)
        println("CameraEventMessage:process=" + data!!)
        withContext(Dispatchers.Main)
        {
            // The listener is read at delivery time, so chunks arriving after disconnect() nulls
            // it are dropped.
            eventMessage?.onEventMessage(data!!)
        }
    }

    private fun clean() {
        println("CameraEventMessage:clean")
        try {
            inStream?.close()
            socket?.close()
            socket = null
            inStream=null
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    suspend fun connectTo()
    {
        withContext(Dispatchers.IO){
            connect()
        }
    }

    fun disconnect() {
        // The flag is only checked between reads; clean() closing the stream is what ends a
        // blocked read.
        working = false
        eventMessage = null
        clean()
    }
}
