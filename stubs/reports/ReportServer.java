package reports;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the crash-report server behind http://reports.example/hndlr/exceptionv2.ashx. It
 * keeps each report's parameters and answers the report's number (1, 2, ...). The app's URL stays
 * as written: a run reaches this server through the JVM's proxy setting,
 * -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT.
 * By hand: java -cp target/classes reports.ReportServer [PORT]
 */
public class ReportServer implements HttpHandler {
	public final List<Map<String, String>> reports = new ArrayList<Map<String, String>>();
	private final HttpServer server;

	private ReportServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/hndlr/exceptionv2.ashx", this);
		server.start();
	}

	public static ReportServer start(int port) throws IOException {
		return new ReportServer(port);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public void handle(HttpExchange exchange) throws IOException {
		int number;
		synchronized (reports) {
			reports.add(parseQuery(exchange.getRequestURI().getRawQuery()));
			number = reports.size();
		}
		byte[] reply = String.valueOf(number).getBytes("UTF-8");
		exchange.sendResponseHeaders(200, reply.length);
		OutputStream body = exchange.getResponseBody();
		body.write(reply);
		body.close();
	}

	static Map<String, String> parseQuery(String query) throws UnsupportedEncodingException {
		Map<String, String> fields = new HashMap<String, String>();
		if (query == null) {
			return fields;
		}
		for (String pair : query.split("&")) {
			int equals = pair.indexOf('=');
			if (equals > 0) {
				fields.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
						URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
			}
		}
		return fields;
	}

	public static void main(String[] args) throws IOException {
		ReportServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Report server listening on 127.0.0.1:" + server.getPort());
	}
}
