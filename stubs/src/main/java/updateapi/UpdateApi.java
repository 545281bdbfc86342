// Stand-in for the update API: on 127.0.0.1:PORT it answers a POST for resource=N with V of N=V.
package updateapi;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Arrays;

import com.sun.net.httpserver.HttpServer;

public class UpdateApi {
	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
	}

	public static HttpServer start(int port, String... versions) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			String body = "&" + new String(exchange.getRequestBody().readAllBytes()) + "&";
			byte[] answer = {};
			for (String version : versions) {
				if (body.contains("&resource=" + version.split("=")[0] + "&")) {
					answer = version.split("=")[1].getBytes();
				}
			}
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		server.start();
		return server;
	}
}
