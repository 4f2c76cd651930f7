/*
 * Stand-in for the maker's app-feed server, which can't be had: a small HTTP server that serves
 * the files of a folder by request path, 404 for a missing one. The app's JVM reaches it as its
 * HTTP proxy (http.proxyHost/http.proxyPort), so the app's URLs stay as written. The folder
 * sample/ beside this file holds a feed and its icons.
 */
package feedserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class FeedServer {

	/**
	 * Starts serving the folder on a free port of 127.0.0.1 and makes it this JVM's HTTP proxy.
	 */
	public static HttpServer startAsProxy(File folder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// A proxy is asked for the whole URL: its path names the file
			File file = new File(folder, exchange.getRequestURI().getPath());
			if (file.isFile()) {
				byte[] body = Files.readAllBytes(file.toPath());
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		return server;
	}
}
