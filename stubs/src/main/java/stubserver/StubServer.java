// Stand-in for the unreachable content servers the apps call: answers their paths from stubdata/data.txt.
package stubserver;

import com.sun.net.httpserver.*;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.*;
import javax.imageio.ImageIO;
import javax.net.ssl.*;

public final class StubServer {
    static final List<String[]> D = new ArrayList<>();
    static final Set<String> IMG = new HashSet<>();
    static final char[] PW = "changeit".toCharArray();
    static boolean up;

    public static void main(String[] a) throws Exception {
        start();
        Thread.currentThread().join();
    }

    /** Serves on ports 80 and 443; a port already bound (by an earlier call, from any class loader) is taken as served. */
    public static synchronized void start() {
        if (up) return;
        try {
            if (D.isEmpty()) load();
            ExecutorService ex = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stubserver");
                t.setDaemon(true);
                return t;
            });
            serve(false, ex);
            serve(true, ex);
            up = true;
        } catch (Exception e) {
            throw new IllegalStateException("StubServer: " + e, e);
        }
    }

    static void serve(boolean tls, ExecutorService ex) throws Exception {
        HttpServer s;
        try {
            s = tls ? HttpsServer.create(new InetSocketAddress(443), 0) : HttpServer.create(new InetSocketAddress(80), 0);
        } catch (BindException e) {
            return;
        }
        try {
            if (tls) {
                KeyStore k = KeyStore.getInstance("PKCS12");
                try (InputStream in = new FileInputStream(keyStore())) {
                    k.load(in, PW);
                }
                KeyManagerFactory f = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                f.init(k, PW);
                SSLContext c = SSLContext.getInstance("TLS");
                c.init(f.getKeyManagers(), null, null);
                ((HttpsServer) s).setHttpsConfigurator(new HttpsConfigurator(c));
            }
        } catch (Exception e) {
            s.stop(0);
            throw e;
        }
        s.setExecutor(ex);
        s.createContext("/", StubServer::handle);
        Thread t = new Thread(s::start); // the dispatcher thread inherits daemon from its starter
        t.setDaemon(true);
        t.start();
        t.join();
    }

    static File keyStore() {
        String p = System.getProperty("stubs.keystore"), u = System.getProperty("user.dir");
        if (p != null) return new File(p);
        List<File> c = new ArrayList<>();
        try {
            c.add(new File(new File(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParentFile(), "server.p12"));
        } catch (Exception e) {
            // no file code source (e.g. a test sandbox): try the paths below
        }
        c.add(new File(u, "stubs/target/server.p12"));
        c.add(new File(u, "../stubs/target/server.p12"));
        for (File f : c) if (f.isFile()) return f;
        throw new IllegalStateException("no server.p12; build stubs first or set -Dstubs.keystore");
    }

    static void load() throws IOException {
        try (BufferedReader r = new BufferedReader(new InputStreamReader(StubServer.class.getResourceAsStream("/stubdata/data.txt"), StandardCharsets.UTF_8))) {
            for (String l; (l = r.readLine()) != null; ) {
                if (l.isEmpty() || l.startsWith("#")) continue;
                String[] f = l.split("\\|");
                D.add(f);
                if ("FMD".contains(f[0])) IMG.addAll(Arrays.asList(f[f[0].equals("D") ? 1 : 2].split(" ")));
            }
        }
    }

    static List<String[]> rows(String t) {
        List<String[]> l = new ArrayList<>();
        for (String[] r : D) if (r[0].equals(t)) l.add(r);
        return l;
    }

    static String[] row(String t, String k) {
        for (String[] r : rows(t)) if (r[1].equals(k)) return r;
        return null;
    }

    static void handle(HttpExchange x) throws IOException {
        Object r = null;
        try {
            if (x.getRequestMethod().equals("GET")) r = route(x);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        byte[] b = r instanceof String ? ((String) r).getBytes(StandardCharsets.UTF_8) : r == null ? new byte[0] : (byte[]) r;
        if (r != null) x.getResponseHeaders().set("Content-Type", r instanceof String ? "application/json; charset=utf-8" : "image/png");
        x.sendResponseHeaders(r == null ? 404 : 200, b.length == 0 ? -1 : b.length);
        x.getResponseBody().write(b);
        x.close();
    }

    static Object route(HttpExchange x) throws IOException {
        URI u = x.getRequestURI();
        String p = u.getPath().replaceAll("/+", "/"), h = x.getRequestHeaders().getFirst("Host");
        String base = (x instanceof HttpsExchange ? "https://" : "http://") + (h == null ? "localhost" : h.replaceAll(":\\d+$", ""));
        Map<String, String> q = new HashMap<>();
        if (u.getRawQuery() != null) for (String kv : u.getRawQuery().split("&")) {
            String[] s = kv.split("=", 2);
            q.put(URLDecoder.decode(s[0], "UTF-8"), s.length < 2 ? "" : URLDecoder.decode(s[1], "UTF-8"));
        }
        int n = num(q.get("maxrank"));
        String[] s = p.split("/");
        String last = s.length == 0 ? "" : s[s.length - 1], pre = "/popular/humourapp/";
        List<String> out = new ArrayList<>();
        String[] r;
        if (p.equals("/TextMessages/intentions")) {
            for (String[] i : rows("I")) out.add(o("IntentionId", q(i[1]), "Label", q(i[2]), "Slug", q(i[3])));
            return arr(out);
        }
        if (p.equals(pre + "populartexts/intention/" + last)) {
            if ((r = row("I", last)) == null) return "[]";
            for (String[] t : rows("T")) if (t[2].equals(last) && out.size() < n) out.add(o("Text", text(t, true)));
            return env(o("IntentionId", q(last), "Slug", q(r[3]), "Texts", arr(out)));
        }
        if (p.equals(pre + "matchingimages/prototypeids/" + last)) {
            if ((r = row("M", last)) == null) return "[]";
            for (String i : cut(r[2], n)) out.add(o("ImageLink", q(base + "/images/" + i)));
            return env(o("PrototypeId", q(last), "Images", arr(out)));
        }
        if (p.equals(pre + "matchingtexts/image/" + last)) {
            if ((r = row("C", last)) == null) return "[]";
            for (String t : cut(r[2], n)) out.add(o("Text", text(row("T", t), false)));
            return env(o("ImageName", q(last), "Texts", arr(out)));
        }
        if (p.equals(pre + "IdeasOfTheDay/ByIntention")) {
            for (String[] i : rows("D")) if (out.size() < num(q.get("nbcards"))) out.add(o("Content", q(i[2]), "ImageLink", q(base + "/images/" + i[1])));
            return arr(out);
        }
        if (p.startsWith("/container/files/")) {
            String f = p.substring(17).replaceAll("/$", "");
            if ((r = row("F", f)) != null) for (String i : cut(r[2], n)) out.add(q(f + "/" + i));
            return arr(out);
        }
        if (p.matches("/data/(.+/)?giphycontent/[^/]+\\.json")) {
            if ((r = row("G", last.substring(0, last.length() - 5))) != null) for (String i : cut(r[2], n)) out.add(q(i));
            return o("trending-gifs", arr(out));
        }
        if (p.equals("/v1/gifs")) {
            for (String i : q.getOrDefault("ids", "").split(",")) {
                if ((r = row("A", i.trim())) != null)
                    out.add(o("id", q(r[1]), "title", q(r[2]), "images", o("original", o("url", q(base + "/media/" + r[1] + "/giphy.gif")))));
            }
            return o("data", arr(out));
        }
        if (last.equals("giphy.gif") ? s.length == 4 && s[1].equals("media") && row("A", s[2]) != null : IMG.contains(last)) {
            BufferedImage i = new BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = i.createGraphics();
            g.setColor(Color.getHSBColor((p.hashCode() & 1023) / 1024f, .8f, .9f));
            g.fillOval(4, 4, 40, 40);
            g.dispose();
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            ImageIO.write(i, "png", b);
            return b.toByteArray();
        }
        return null;
    }

    static int num(String v) {
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    static List<String> cut(String list, int n) {
        List<String> l = Arrays.asList(list.split(" "));
        return l.subList(0, Math.max(0, Math.min(n, l.size())));
    }

    static String text(String[] t, boolean intention) {
        return o("TextId", q(t[1]), "Content", q(t[4]), "PrototypeId", q(t[3]), "IntentionId", intention ? q(t[2]) : null);
    }

    /** The texts service's envelope: an array holding the answer as one JSON string. */
    static String env(String json) {
        return "[" + q(json) + "]";
    }

    static String arr(List<String> l) {
        return "[" + String.join(",", l) + "]";
    }

    /** A JSON object of keys and JSON values; a null value leaves its key out. */
    static String o(String... kv) {
        StringBuilder b = new StringBuilder("{");
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) b.append(b.length() > 1 ? "," : "").append(q(kv[i])).append(':').append(kv[i + 1]);
        return b.append('}').toString();
    }

    static String q(String v) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : v.toCharArray()) b.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        return b.append('"').toString();
    }
}
