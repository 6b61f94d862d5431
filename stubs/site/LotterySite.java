/*
 * Stand-in for the lottery's web site, which can't be reached from here: a small local HTTP server
 * that serves the files of a folder by their path (its own sample pages in stubs/site/pages by
 * default): /remainingPrizes, the game pages it links to and the ticket images under /scratch/.
 * A path with no file gets 404. Run alone: java stubs/site/LotterySite.java [port] [folder]
 */
package site;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class LotterySite {
    public final HttpServer server;

    public LotterySite(int port, File folder) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            File file = new File(folder, exchange.getRequestURI().getPath());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            String name = file.getName();
            exchange.getResponseHeaders().set("Content-Type",
                    name.endsWith(".jpg") ? "image/jpeg" : "text/html; charset=utf-8");
            boolean empty = body.length == 0 || "HEAD".equals(exchange.getRequestMethod());
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, empty ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (!empty) out.write(body);
            }
        });
        server.start();
    }

    /** The address to point the app's settings at. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        LotterySite site = new LotterySite(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                new File(args.length > 1 ? args[1] : "stubs/site/pages"));
        System.out.println("Lottery site stand-in at " + site.url());
    }
}
