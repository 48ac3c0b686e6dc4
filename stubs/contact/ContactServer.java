package contact;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the stations' contact server: receives the contact form that the app posts to
 * /contato (R.string.contact_url) and prints each field. Start: java stubs/contact/ContactServer.java [port]
 */
public final class ContactServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port, System.out);
        System.out.println("Contact server on http://localhost:" + port + "/contato");
    }

    public static HttpServer start(int port, PrintStream out) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/contato", exchange -> {
            int status = 405;
            if ("POST".equals(exchange.getRequestMethod())) {
                String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                out.println("Contact message:");
                for (String pair : form.split("&")) {
                    String[] field = pair.split("=", 2);
                    out.println("  " + URLDecoder.decode(field[0], StandardCharsets.UTF_8) + ": "
                            + URLDecoder.decode(field.length > 1 ? field[1] : "", StandardCharsets.UTF_8));
                }
                out.flush();
                status = 204;
            }
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        return server;
    }
}
