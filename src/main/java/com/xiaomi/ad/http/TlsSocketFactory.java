/*
 * An SSLSocketFactory that wraps another factory and limits each created socket's enabled
 * protocols to TLSv1.2 and TLSv1.3, where the socket supports them. createDefault builds the
 * wrapped factory from a fresh TLS SSLContext with default key managers, trust managers and
 * randomness. HttpClient installs it on HTTPS connections. Cipher suite queries and socket
 * creation are forwarded to the delegate.
 */
package com.xiaomi.ad.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {

    public SSLSocketFactory delegate;

    public TlsSocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns null if the TLS context cannot be created or initialised, and HttpClient then keeps
     * the connection's own default factory.
     */
    public static TlsSocketFactory createDefault() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, null);
            return new TlsSocketFactory(sslContext.getSocketFactory());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    /**
     * Intersects the wanted protocols with those the socket supports, keeping the order TLSv1.2,
     * TLSv1.3. For example, a socket supporting TLSv1, TLSv1.1 and TLSv1.2 ends up with only
     * TLSv1.2 enabled. If neither is supported, the enabled list becomes empty. Null and non-SSL
     * sockets are returned unchanged.
     */
    public final Socket enableTls(Socket socket) {
        final String enabledTlsProtocols[] = {
                "TLSv1.2",
                "TLSv1.3"
        };
        if (socket != null && (socket instanceof SSLSocket)) {
            List<String> protocols = new ArrayList<>(Arrays.asList(enabledTlsProtocols));
            protocols.retainAll(Arrays.asList(((SSLSocket) socket).getSupportedProtocols()));
            ((SSLSocket) socket).setEnabledProtocols(protocols.toArray(new String[0]));
        }
        return socket;
    }

    /**
     * All the overloads below delegate first and then pass the new socket through enableTls.
     */
    @Override
    public Socket createSocket() throws IOException {
        return enableTls(delegate.createSocket());
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
            throws IOException {
        return enableTls(delegate.createSocket(socket, host, port, autoClose));
    }

    @Override
    public Socket createSocket(InetAddress adr, int port,
                               InetAddress localaddress, int localPort) throws IOException {
        return enableTls(delegate
                .createSocket(adr, port, localaddress, localPort));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTls(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localaddress,
                               int localPort) throws IOException {
        return enableTls(delegate.createSocket(host, port, localaddress, localPort));
    }

    @Override
    public Socket createSocket(InetAddress addr, int port) throws IOException {
        return enableTls(delegate.createSocket(addr, port));
    }
}
