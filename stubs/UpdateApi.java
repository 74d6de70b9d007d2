// A stand-in for the update API server, which can't be had here. Run from the project's root:
// java stubs/UpdateApi.java. GET /app/<package id> answers {"app_details": ..., "download_links": []}
// with that id's line in stubs/apps.txt, read anew for each request; an id it lacks gets 404.
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class UpdateApi {
    public static void main(String[] args) throws IOException {
        // The port of api_url in src/main/res/values/strings.xml
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8099), 0);
        server.createContext("/app/", exchange -> {
            String id = exchange.getRequestURI().getPath().substring("/app/".length()) + " ";
            for (String line : Files.readAllLines(Paths.get("stubs/apps.txt"))) {
                if (line.startsWith(id)) {
                    byte[] body = ("{\"app_details\": " + line.substring(id.length())
                            + ", \"download_links\": []}").getBytes(StandardCharsets.UTF_8);
                    exchange.sendResponseHeaders(200, body.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(body);
                    }
                    return;
                }
            }
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
    }
}
