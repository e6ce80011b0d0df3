/*
 * Adapts SSL sockets backed by the Conscrypt provider by reporting whether Conscrypt is usable,
 * recognizing Conscrypt sockets, turning on session tickets and setting the application protocols
 * on them, and reading back the negotiated protocol. Each socket method first calls matchesSocket,
 * so other sockets are left untouched or get null.
 */
package unnamed

import javax.net.ssl.SSLSocket
import org.conscrypt.Conscrypt

class ConscryptSocketAdapter : SocketAdapter {

    override fun isSupported(): Boolean {
        return ConscryptStatus.isSupported
    }

    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return Conscrypt.isConscrypt(sslSocket)
    }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<String?>
    ) {
        if (!matchesSocket(sslSocket)) {
            return
        }

        // Enable ticket-based session resumption
        Conscrypt.setUseSessionTickets(sslSocket, true)

        // The protocol list goes through CollectionUtils.toStringList before becoming the array
        // Conscrypt takes.
        val protocolList = CollectionUtils.toStringList(protocols)
        val protocolArray = protocolList.toTypedArray()
        Conscrypt.setApplicationProtocols(sslSocket, protocolArray)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        if (!matchesSocket(sslSocket)) {
            return null
        }

        return Conscrypt.getApplicationProtocol(sslSocket)
    }


    companion object {
        @JvmField
        val factory: ConscryptAdapter = ConscryptAdapter()
    }
}
