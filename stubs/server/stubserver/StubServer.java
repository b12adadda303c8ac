// Stands in for the app's remote server (http://api.<name>.example:9507 under every name) and the Aliyun OSS bucket "coollearning" (AliyunUploadFile).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final String BUCKET = "coollearning";
    final Api api;

    public StubServer(Reader seed) {
        api = new Api(new Store(seed));
        storeSeedFiles();
    }

    /** Puts on the storage what the seed names there and no upload brings: the default avatar and the release packages. */
    void storeSeedFiles() {
        String base = Store.s(api.st.seed, "ossBase");
        try {
            // a plain placeholder picture
            api.objects.put(Store.s(api.st.seed, "defaultAvatar").substring(base.length()), Files.readAllBytes(Paths.get("stubs/server/avatar.png")));
        } catch (IOException e) {
            System.out.println("no default avatar: " + e);
        }
        for (Map.Entry<String, com.google.gson.JsonElement> v : api.st.seed.getAsJsonObject("appVersion").entrySet()) {
            api.objects.put(Store.s(v.getValue(), "url").substring(base.length()), standInPackage(Store.s(v.getValue(), "code")));
        }
    }

    /** A stand-in for a release package: a small zip saying what it is; the app downloads it and hands it to the installer. */
    static byte[] standInPackage(String version) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("STAND-IN.txt"));
            zip.write(("Stand-in release package " + version + " of the replacement server; not an installable app.\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        if (System.getProperty("stub.log") != null) {
            System.setOut(new java.io.PrintStream(new java.io.FileOutputStream(System.getProperty("stub.log"), true), true, "UTF-8"));
        }
        int port = 9507;
        try (Reader seed = Files.newBufferedReader(Paths.get("stubs/server/seed.json"), StandardCharsets.UTF_8)) {
            new StubServer(seed).start(port);
        }
        System.out.println("Stub server listening on http://" + System.getProperty("stub.bind", "127.0.0.1") + ":" + port);
    }

    public void start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(System.getProperty("stub.bind", "127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
    }

    void handle(HttpExchange ex) throws IOException {
        try {
            String host = Optional.ofNullable(ex.getRequestHeaders().getFirst("Host")).orElse("127.0.0.1");
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (host.startsWith(BUCKET + ".")) { oss(ex, path.substring(1), body); return; }
            // endpoint host: "/<bucket>/<key>", or "//<key>" when the SDK takes the endpoint for the bucket's CNAME (raw URI: getPath() reads "//app" as an authority)
            if (host.startsWith("oss.")) { oss(ex, ex.getRequestURI().toString().replaceFirst("[?#].*", "").replaceFirst("^/+(" + BUCKET + "/)?", ""), body); return; }
            if (path.startsWith("/files/")) { serve(ex, path.substring(1)); return; }
            Api.Req r = new Api.Req();
            r.host = host;
            r.token = ex.getRequestHeaders().getFirst("token");
            form(ex.getRequestURI().getRawQuery(), r.params);
            String type = Optional.ofNullable(ex.getRequestHeaders().getFirst("Content-Type")).orElse("");
            if (type.startsWith("multipart/")) multipart(body, type, r);
            else if (body.length > 0) form(new String(body, StandardCharsets.UTF_8), r.params);
            Map<String, Object> out = api.call(path, r);
            System.out.println(ex.getRequestMethod() + " " + path + " " + r.params.keySet() + " -> " + out.get("code") + " " + out.get("msg"));
            send(ex, 200, "application/json;charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain;charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) ex.getResponseBody().write(data);
        ex.close();
    }

    static void form(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    static void multipart(byte[] body, String type, Api.Req r) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!bm.find()) return;
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = headEnd < 0 ? -1 : indexOf(body, delim, headEnd + 4);
            if (next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher name = Pattern.compile(";\\s*name=\"([^\"]*)\"").matcher(head), file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            String n = name.find() ? name.group(1) : "";
            if (file.find()) {
                Api.Part p = new Api.Part();
                p.filename = file.group(1); p.data = data;
                r.files.add(p);
            } else r.params.put(n, new String(data, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** OSS object API as the SDK uses it: PUT stores the body (signature ignored), GET serves it. */
    void oss(HttpExchange ex, String key, byte[] body) throws Exception {
        String method = ex.getRequestMethod();
        System.out.println("OSS " + method + " " + key + (method.equals("PUT") ? " (" + body.length + " bytes)" : ""));
        // Only PUT is told apart from other methods, so a DELETE or HEAD here is answered as a GET
        // would be, while real OSS removes the object on DELETE and answers HEAD with headers
        // alone.
        if (method.equals("PUT")) {
            api.objects.put(key, body);
            // The reply has no ETag header, which real OSS returns for each stored object, and the
            // Content-Type and other headers of the upload are not kept.
            send(ex, 200, null, new byte[0]);
        } else serve(ex, key);
    }

    void serve(HttpExchange ex, String key) throws Exception {
        byte[] data = api.objects.get(key);
        if (data == null) {
            String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code><Message>The specified key does not exist.</Message><Key>" + key + "</Key></Error>";
            send(ex, 404, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
            return;
        }
        // The type is guessed from the key's name, while real OSS answers with the Content-Type
        // that was given when the object was uploaded.
        String type = URLConnection.guessContentTypeFromName(key);
        if (type == null) type = "application/octet-stream";
        send(ex, 200, type, data);
    }
}
