// Stand-in for the account's server, which is not here: answers GET /api/me over HTTPS on
// localhost with the JDK's own server. Accounts come from a file, one "<token> <vip>" a line;
// a known "Authorization: Bearer <token>" gets {"vip": true|false}, anything else 401.
// Run: java stubs/server/stub/AccountServer.java <accounts file> <port> <keystore.p12> <password>
package stub;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class AccountServer {
    private AccountServer() {}

    /** Starts serving; port 0 takes a free one, which the returned server's address tells. */
    public static HttpsServer start(Path accounts, int port, Path keystore, char[] password) throws Exception {
        Map<String, Boolean> vip = new HashMap<>();
        for (String line : Files.readAllLines(accounts)) {
            String[] fields = line.trim().split("\\s+");
            if (fields.length == 2) {
                vip.put(fields[0], Boolean.parseBoolean(fields[1]));
            }
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keystore)) {
            store.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/api/me", exchange -> {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            Boolean paid = auth != null && auth.startsWith("Bearer ") ? vip.get(auth.substring(7)) : null;
            byte[] body = (paid == null ? "{}" : "{\"vip\": " + paid + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(paid == null ? 401 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        HttpsServer server = start(Path.of(args[0]), Integer.parseInt(args[1]), Path.of(args[2]), args[3].toCharArray());
        System.out.println("Serving https://localhost:" + server.getAddress().getPort() + "/api/me");
    }
}
