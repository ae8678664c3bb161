/*
 * Stand-in for the push notification server (a server that can't be had, not rebuilt): a small
 * HTTP server on loopback that answers the SDK's shortcut and push requests with what it was given
 * for an app id, and records every form that the SDK posts.
 */
package pushserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PushServer {
	public static final String SHORTCUT = "/shortcut";
	public static final String UPD_SHORTCUT = "/updshortcut";
	public static final String PUSH = "/push";
	public static final String UPD_PUSH = "/updpush";

	private final HttpServer mServer;
	private final Map<String, String> mShortcuts = Collections.synchronizedMap(new HashMap<String, String>());
	private final Map<String, String> mPushes = Collections.synchronizedMap(new HashMap<String, String>());
	private final List<Map<String, String>> mRequests = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	public PushServer() throws IOException {
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		mServer.createContext("/", this::handle);
		mServer.start();
	}

	/** The address of a path on this server. */
	public String url(final String pPath) {
		return "http://" + mServer.getAddress().getHostString() + ":" + mServer.getAddress().getPort() + pPath;
	}

	/** The answer to a shortcut request: message id|name|icon url|url. */
	public void setShortcut(final String pAppId, final String pAnswer) {
		mShortcuts.put(pAppId, pAnswer);
	}

	/** The answer to a push request: token|title|description|url|icon|subtext|banner. */
	public void setPush(final String pAppId, final String pAnswer) {
		mPushes.put(pAppId, pAnswer);
	}

	/** The forms posted to a path, oldest first. */
	public List<Map<String, String>> requests(final String pPath) {
		final List<Map<String, String>> requests = new ArrayList<Map<String, String>>();
		synchronized (mRequests) {
			for (final Map<String, String> request : mRequests) {
				if (pPath.equals(request.get("path"))) {
					requests.add(request);
				}
			}
		}
		return requests;
	}

	public void stop() {
		mServer.stop(0);
	}

	private void handle(final HttpExchange pExchange) throws IOException {
		final Map<String, String> form = new LinkedHashMap<String, String>();
		final String body = new String(pExchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (final String pair : body.split("&")) {
			final int equals = pair.indexOf('=');
			if (equals > 0) {
				form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
			}
		}
		final String path = pExchange.getRequestURI().getPath();
		form.put("path", path);
		mRequests.add(form);
		String answer = null;
		if (SHORTCUT.equals(path)) {
			answer = mShortcuts.get(form.get("appid"));
		} else if (PUSH.equals(path)) {
			answer = mPushes.get(form.get("appid"));
		}
		final byte[] bytes = (answer == null ? "" : answer).getBytes(StandardCharsets.UTF_8);
		pExchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = pExchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
