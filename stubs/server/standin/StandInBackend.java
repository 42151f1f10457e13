/* Stand-in back end (test side): the app's REST hosts cannot be had, so this answers them on loopback, reached only through JVM settings (proxy, trust store, hosts file). */
package standin;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import org.junit.rules.ExternalResource;

/**
 * Stand-in for the app's REST back ends, reached through the JVM's proxy settings (no app code change):
 * <ul>
 *   <li>{@code http}: a MockWebServer acting as HTTP proxy; requests arrive in absolute form
 *       ({@code GET http://host/path HTTP/1.1}) with the original Host header.</li>
 *   <li>{@code https}: a MockWebServer acting as HTTPS proxy: it answers CONNECT host:443, then terminates TLS with
 *       the key in {@code -Dstandin.keyStore} (a certificate naming the hosts, trusted via javax.net.ssl.trustStore).</li>
 * </ul>
 * Both listen on free loopback ports; {@link #before()} points http(s).proxyHost/Port at them.
 * A host without a route gets 502 from the stand-in (for https: the CONNECT is refused), never a DNS lookup.
 */
public final class StandInBackend extends ExternalResource {

    /** What the stand-in saw: the original host, path (+query) and method. */
    public static final class Seen {
        public final String scheme, method, host, hostHeader, path, body;
        Seen(String scheme, String method, String host, String hostHeader, String path, String body) {
            this.scheme = scheme; this.method = method; this.host = host; this.hostHeader = hostHeader; this.path = path; this.body = body;
        }
        @Override public String toString() { return method + " " + scheme + "://" + host + path + " (Host: " + hostHeader + ")"; }
    }

    private static final String[] PROXY_PROPS = {"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"};

    private final Map<String, Function<Seen, MockResponse>> routes = new ConcurrentHashMap<>();
    private final List<Seen> seen = new CopyOnWriteArrayList<>();
    private final Map<String, String> savedProps = new HashMap<>();
    private final MockWebServer http = new MockWebServer();
    private final MockWebServer https = new MockWebServer();

    public StandInBackend route(String host, Function<Seen, MockResponse> handler) {
        routes.put(host, handler);
        return this;
    }

    public List<Seen> seen() { return seen; }

    /** When the last request came in (System.nanoTime), so a test can wait for the app's requests to settle. */
    public static volatile long lastRequestAt;

    public int httpPort() { return http.getPort(); }

    public int httpsPort() { return https.getPort(); }

    @Override
    protected void before() throws Exception {
        http.setDispatcher(new Router(false));
        https.setDispatcher(new Router(true));
        https.useHttps(serverContext().getSocketFactory(), /* tunnelProxy= */ true);
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        http.start(loopback, 0);
        https.start(loopback, 0);
        for (String p : PROXY_PROPS) savedProps.put(p, System.getProperty(p));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(http.getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(https.getPort()));
    }

    @Override
    protected void after() {
        for (String p : PROXY_PROPS) {
            if (savedProps.get(p) == null) System.clearProperty(p); else System.setProperty(p, savedProps.get(p));
        }
        try { http.shutdown(); } catch (Exception ignored) { }
        try { https.shutdown(); } catch (Exception ignored) { }
    }

    private static SSLContext serverContext() throws Exception {
        String path = System.getProperty("standin.keyStore");
        char[] password = System.getProperty("standin.keyStorePassword", "changeit").toCharArray();
        if (path == null) throw new IllegalStateException("-Dstandin.keyStore not set (surefire argLine)");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(path)) { ks.load(in, password); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private final class Router extends Dispatcher {
        private final boolean tls;

        Router(boolean tls) { this.tls = tls; }

        /** MockWebServer's tunnel loop asks peek() whether TLS starts after the (first) CONNECT. */
        @Override
        public MockResponse peek() {
            return tls ? new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END) : super.peek();
        }

        @Override
        public MockResponse dispatch(RecordedRequest r) {
            lastRequestAt = System.nanoTime();
            String[] line = r.getRequestLine().split(" ");
            // HTTP/1.1 sends Host; over the tunnel OkHttp and the stand-in negotiate h2 (ALPN), which sends :authority
            String hostHeader = r.getHeader("Host") != null ? r.getHeader("Host") : r.getHeader(":authority");
            if ("CONNECT".equals(r.getMethod())) {                // "CONNECT host:443 HTTP/1.1"
                String host = line[1].substring(0, line[1].lastIndexOf(':'));
                seen.add(new Seen("https", "CONNECT", host, hostHeader, "", ""));
                return routes.containsKey(host)
                        ? new MockResponse().setStatus("HTTP/1.1 200 Connection established")
                        : noRoute(host);
            }
            String host;
            String path;
            HttpUrl absolute = HttpUrl.parse(line[1]);           // plain-HTTP proxy request: absolute form
            if (absolute != null) {                              // (RecordedRequest.getPath() is "/" then)
                host = absolute.host();
                path = absolute.encodedPath() + (absolute.encodedQuery() != null ? "?" + absolute.encodedQuery() : "");
            } else {                                             // inside the CONNECT tunnel: origin form + Host
                host = hostHeader.replaceFirst(":\\d+$", "");
                path = r.getPath();
            }
            Seen s = new Seen(tls ? "https" : "http", r.getMethod(), host, hostHeader, path, r.getBody().readUtf8());
            seen.add(s);
            Function<Seen, MockResponse> handler = routes.get(host);
            return handler != null ? handler.apply(s) : noRoute(host);
        }

        private MockResponse noRoute(String host) {
            return new MockResponse().setResponseCode(502).setHeader("X-Stand-In", "no-route")
                    .setBody("stand-in: no route for " + host);
        }
    }

    /** JSON response helper. */
    public static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setHeader("X-Stand-In", "1").setBody(body);
    }
}
