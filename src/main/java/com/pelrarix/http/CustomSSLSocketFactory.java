/*
 * Supplies TLS sockets to the HTTP library from a JSSE SSLContext rather than from the parent
 * factory's own context. Both createSocket overrides go through sslContext's socket factory.
 * Whichever context the chosen constructor leaves in place therefore decides how every connection
 * is made.
 */
package com.pelrarix.http;

import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;

public class CustomSSLSocketFactory extends SSLSocketFactory {
	/**
	 * Starts as a fresh TLS context. The truststore constructor initialises it, and the SSLContext
	 * constructor replaces it with the caller's context.
	 */
	private SSLContext sslContext = SSLContext.getInstance("TLS");

	CustomSSLSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException,
			UnrecoverableKeyException {
		super(truststore);
		// Platform default trust managers validate the server certificate chain
		sslContext.init(null, null, null);
	}

	public CustomSSLSocketFactory(SSLContext context) throws KeyManagementException, NoSuchAlgorithmException, KeyStoreException,
			UnrecoverableKeyException {
		super(context);
		// From here on, sockets come from the caller-supplied context instead of the one created
		// above.
		sslContext = context;
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException, UnknownHostException {
		return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
	}

	@Override
	public Socket createSocket() throws IOException {
		return sslContext.getSocketFactory().createSocket();
	}
}
