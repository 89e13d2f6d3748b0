// Stand-in for the remote conversion services used by the app and the converter library
// (api.cloudconvert.com v1 process API, CloudConvert v2 jobs/tasks, Zamzar v1 jobs/files) and
// for the maker's app-config server. Loopback only; converts for real with Debian's ffmpeg.
//
// Start: ConversionServer.start(port, workDir[, apiKey, configFile]) or
//        java stubserver.ConversionServer [port|0] [workDir] [apiKey] [configFile]  (prints the port)
// Base URL: http://127.0.0.1:<port>   (all URLs the server hands out use the request's Host header)
//
// App protocol (CloudConvertService; errors are HTTP 4xx/5xx with {"code":n,"error":"text"}):
//   POST /process              form apikey, inputformat, outputformat -> {"url":"//host/process/ID","id",...}
//   POST /process/{id}         form input=upload, outputformat -> {"upload":{"url":"//host/upload/ID"},"step":"input",...}
//   PUT  /upload/{id}/{name}   multipart part "file" (or raw body) -> {"file","size","message"}; conversion starts
//   GET  /process/{id}         -> {"step":"input"|"convert"|"finished", "output":{"url":"//host/download/ID",...}}
//                              a failed conversion answers 422 {"code":422,"error":...,"step":"error"}
//   GET  /download/{id}        -> the converted bytes
//   The URLs are scheme-relative like the real v1 API; the client prefixes its scheme ("http:" here).
// App config: GET /config -> the config file given, else <workDir>/config.json, else ./stubs/server/config.json
// Library protocols (CloudConvert v2 under /v2/, Zamzar under /v1/): see LibraryApis.java.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import static stubserver.Json.obj;

public final class ConversionServer {
    public static final String DEFAULT_KEY = "stub-key";
    /**
     * Only these seven audio formats are accepted, as input and as output; the real CloudConvert
     * service also converts documents, images and video, and such formats get a 400 answer here.
     */
    static final List<String> FORMATS = Arrays.asList("mp3", "aac", "flac", "m4a", "ogg", "wav", "wma");
    private static final String FFMPEG = new File("/usr/bin/ffmpeg").exists() ? "/usr/bin/ffmpeg" : "ffmpeg";
    private static Boolean hasLibvorbis;

    private final HttpServer http;
    final File workDir;
    final String apiKey;
    private final File configFile;
    final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stubserver");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, AppProcess> processes = new ConcurrentHashMap<>();
    private final LibraryApis library = new LibraryApis(this);

    private ConversionServer(int port, File workDir, String apiKey, File configFile) throws IOException {
        this.workDir = workDir;
        this.apiKey = apiKey == null ? DEFAULT_KEY : apiKey;
        this.configFile = configFile;
        workDir.mkdirs();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    public static ConversionServer start(int port, File workDir) {
        return start(port, workDir, DEFAULT_KEY, null);
    }

    public static ConversionServer start(int port, File workDir, String apiKey, File configFile) {
        try {
            ConversionServer s = new ConversionServer(port, workDir, apiKey, configFile);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File dir = args.length > 1 ? new File(args[1]) : Files.createTempDirectory("stubserver").toFile();
        ConversionServer s = start(port, dir, args.length > 2 ? args[2] : DEFAULT_KEY,
                args.length > 3 ? new File(args[3]) : null);
        System.out.println(s.port());
        System.err.println("Conversion stub server on " + s.baseUrl() + ", work dir " + dir);
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) {
        try {
            Req r = new Req(ex, port());
            if (r.path.startsWith("/v2/")) library.cloud(r);
            else if (r.path.startsWith("/v1/")) library.zamzar(r);
            else app(r);
        } catch (Throwable t) {
            try { json(ex, 500, err(500, "Server error: " + t)); } catch (IOException ignored) { }
        } finally {
            ex.close();
        }
    }

    /** One parsed request: path, decoded query/form fields and multipart file parts. */
    static final class Req {
        final HttpExchange ex;
        final String method, path, host;
        final String[] seg;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, Part> files = new LinkedHashMap<>();
        final byte[] body;

        Req(HttpExchange ex, int port) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod().toUpperCase();
            path = ex.getRequestURI().getPath();
            seg = path.replaceAll("^/+|/+$", "").split("/");
            String h = ex.getRequestHeaders().getFirst("Host");
            host = h != null ? h : "127.0.0.1:" + port;
            form(ex.getRequestURI().getRawQuery());
            body = ex.getRequestBody().readAllBytes();
            String type = header("Content-Type") == null ? "" : header("Content-Type");
            if (type.startsWith("application/x-www-form-urlencoded")) form(new String(body, StandardCharsets.UTF_8));
            else if (type.startsWith("multipart/")) multipart(type);
        }

        String header(String name) { return ex.getRequestHeaders().getFirst(name); }

        String param(String name) { return params.get(name); }

        private void form(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        /** Splits a multipart body on its boundary; parts with a filename go to files, others to params. */
        private void multipart(String type) {
            int b = type.indexOf("boundary=");
            if (b < 0) return;
            String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
            String text = new String(body, StandardCharsets.ISO_8859_1); // one char per byte
            int pos = text.indexOf(boundary);
            while (pos >= 0) {
                int start = pos + boundary.length();
                if (text.startsWith("--", start)) break;
                int headEnd = text.indexOf("\r\n\r\n", start);
                int next = text.indexOf("\r\n" + boundary, headEnd);
                if (headEnd < 0 || next < 0) break;
                String head = text.substring(start, headEnd);
                byte[] data = Arrays.copyOfRange(body, headEnd + 4, next);
                String name = attr(head, "name"), filename = attr(head, "filename");
                if (name != null) {
                    if (filename != null) files.put(name, new Part(filename, data));
                    else params.put(name, new String(data, StandardCharsets.UTF_8));
                }
                pos = next + 2;
            }
        }

        private static String attr(String head, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern
                    .compile("(?i)[; ]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
        }
    }

    static final class Part {
        final String filename;
        final byte[] data;

        Part(String filename, byte[] data) { this.filename = filename; this.data = data; }
    }

    static void json(HttpExchange ex, int status, Object body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", Json.write(body).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    static void sendFile(HttpExchange ex, File f) throws IOException {
        ex.getResponseHeaders().set("Content-Type", mime(ext(f.getName())));
        ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + f.getName() + "\"");
        ex.sendResponseHeaders(200, f.length() == 0 ? -1 : f.length());
        try (OutputStream os = ex.getResponseBody()) { Files.copy(f.toPath(), os); }
    }

    /** The error form CloudConvertService parses: {"code": n, "error": "text"}. */
    static Map<String, Object> err(int code, String message) { return obj("code", code, "error", message); }

    // ---------------------------------------------------------------- ffmpeg

    static String ext(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }

    static String safeName(String name) {
        String n = new File(name == null || name.isEmpty() ? "input" : name).getName().replaceAll("[^\\w.\\- ]", "_");
        return n.startsWith(".") ? "file" + n : n;
    }

    static String mime(String fmt) {
        switch (fmt) {
            case "mp3": return "audio/mpeg";
            case "aac": return "audio/aac";
            case "flac": return "audio/flac";
            case "m4a": return "audio/mp4";
            case "ogg": return "audio/ogg";
            case "wav": return "audio/wav";
            case "wma": return "audio/x-ms-wma";
            default: return "application/octet-stream";
        }
    }

    private static synchronized boolean libvorbis() {
        if (hasLibvorbis == null) {
            try {
                Process p = new ProcessBuilder(FFMPEG, "-hide_banner", "-encoders").redirectErrorStream(true).start();
                hasLibvorbis = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("libvorbis");
                p.waitFor();
            } catch (Exception e) {
                hasLibvorbis = false;
            }
        }
        return hasLibvorbis;
    }

    /** Runs ffmpeg -y -i in [codec] out; throws with ffmpeg's own message when it fails. */
    static void convert(File in, File out, String fmt) throws IOException, InterruptedException {
        List<String> cmd = new ArrayList<>(Arrays.asList(FFMPEG, "-hide_banner", "-nostdin", "-loglevel", "error",
                "-y", "-i", in.getAbsolutePath(), "-vn"));
        switch (fmt) {
            case "mp3": cmd.addAll(Arrays.asList("-f", "mp3")); break;
            case "aac": cmd.addAll(Arrays.asList("-c:a", "aac", "-f", "adts")); break;
            case "m4a": cmd.addAll(Arrays.asList("-c:a", "aac", "-f", "ipod")); break;
            case "flac": cmd.addAll(Arrays.asList("-c:a", "flac", "-f", "flac")); break;
            case "ogg":
                if (libvorbis()) cmd.addAll(Arrays.asList("-c:a", "libvorbis"));
                cmd.addAll(Arrays.asList("-f", "ogg"));
                break;
            case "wav": cmd.addAll(Arrays.asList("-c:a", "pcm_s16le", "-f", "wav")); break;
            case "wma": cmd.addAll(Arrays.asList("-c:a", "wmav2", "-f", "asf")); break;
            default: throw new IOException("Unsupported output format: " + fmt);
        }
        cmd.add(out.getAbsolutePath());
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String log = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim()
                .replace(in.getAbsolutePath(), in.getName()).replace(out.getAbsolutePath(), out.getName());
        if (!p.waitFor(300, TimeUnit.SECONDS)) {
            p.destroyForcibly();
            throw new IOException("ffmpeg timed out");
        }
        if (p.exitValue() != 0 || !out.isFile() || out.length() == 0) {
            throw new IOException("ffmpeg failed (exit " + p.exitValue() + "): " + (log.isEmpty() ? "no output" : log));
        }
    }

    File newDir(String prefix, String id) {
        File d = new File(workDir, prefix + "-" + id);
        d.mkdirs();
        return d;
    }

    // ---------------------------------------------------------------- app protocol (CloudConvert v1)

    private static final class AppProcess {
        final String id = UUID.randomUUID().toString().replace("-", "");
        final long created = System.currentTimeMillis();
        final String inputFormat;
        volatile String outputFormat, step = "input", message = "Waiting for upload", fileName;
        volatile File output;

        AppProcess(String in, String out) { inputFormat = in; outputFormat = out; }
    }

    private void app(Req r) throws IOException {
        String[] s = r.seg;
        String m = r.method;
        if (s.length == 1 && s[0].equals("config") && m.equals("GET")) {
            config(r);
        } else if (s.length == 1 && s[0].equals("process") && m.equals("POST")) {
            String in = r.param("inputformat"), out = r.param("outputformat");
            if (!apiKey.equals(r.param("apikey"))) {
                json(r.ex, 401, err(401, "Invalid API key"));
            } else if (!FORMATS.contains(in) || !FORMATS.contains(out)) {
                json(r.ex, 400, err(400, "This conversion type is not supported: " + in + " to " + out));
            } else {
                AppProcess p = new AppProcess(in, out);
                processes.put(p.id, p);
                json(r.ex, 200, obj("url", "//" + r.host + "/process/" + p.id, "id", p.id, "host", r.host,
                        "expires", java.time.Instant.ofEpochMilli(p.created + 86400000L).toString(),
                        "maxtime", 18000, "minutes", 1));
            }
        } else if (s.length >= 2 && Arrays.asList("process", "upload", "download").contains(s[0])) {
            AppProcess p = processes.get(s[1]);
            if (p == null) {
                json(r.ex, 404, err(404, "Process not found: " + s[1]));
            } else if (s[0].equals("process") && s.length == 2 && m.equals("POST")) {
                String in = r.param("input"), out = r.param("outputformat");
                // Only the "upload" input method is served here; the real v1 API also accepted
                // other methods, such as "download", which fetches the file from a URL, and those
                // get a 400 answer here.
                if (!"upload".equals(in)) {
                    json(r.ex, 400, err(400, "Unsupported input method: " + in));
                } else if (out != null && !FORMATS.contains(out)) {
                    json(r.ex, 400, err(400, "Unsupported output format: " + out));
                } else {
                    if (out != null) p.outputFormat = out;
                    Map<String, Object> st = status(p, r.host);
                    st.put("upload", obj("url", "//" + r.host + "/upload/" + p.id));
                    json(r.ex, 200, st);
                }
            } else if (s[0].equals("process") && s.length == 2 && m.equals("GET")) {
                if ("error".equals(p.step)) {
                    Map<String, Object> e = err(422, p.message);
                    e.putAll(status(p, r.host));
                    json(r.ex, 422, e);
                } else {
                    json(r.ex, 200, status(p, r.host));
                }
            } else if (s[0].equals("upload") && (m.equals("PUT") || m.equals("POST"))) {
                upload(r, p);
            } else if (s[0].equals("download") && m.equals("GET")) {
                if (p.output == null) json(r.ex, 400, err(400, "Output not ready, step is " + p.step));
                else sendFile(r.ex, p.output);
            } else {
                json(r.ex, 405, err(405, m + " not allowed on " + r.path));
            }
        } else {
            json(r.ex, 404, err(404, "Not found: " + m + " " + r.path));
        }
    }

    private void upload(Req r, AppProcess p) throws IOException {
        if (!"input".equals(p.step)) {
            json(r.ex, 400, err(400, "File already uploaded, step is " + p.step));
            return;
        }
        Part part = r.files.containsKey("file") ? r.files.get("file")
                : r.files.isEmpty() ? null : r.files.values().iterator().next();
        byte[] data = part != null ? part.data : r.body;
        String name = safeName(r.seg.length > 2 ? r.seg[r.seg.length - 1] : part != null ? part.filename : "input");
        if (data.length == 0) {
            json(r.ex, 400, err(400, "Empty upload"));
            return;
        }
        File dir = newDir("process", p.id);
        File in = new File(dir, "in-" + name);
        Files.write(in.toPath(), data);
        p.fileName = name;
        p.step = "convert";
        p.message = "Converting file to " + p.outputFormat;
        String base = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
        File out = new File(dir, base + "." + p.outputFormat);
        pool.submit(() -> {
            try {
                convert(in, out, p.outputFormat);
                p.output = out;
                p.message = "Conversion finished!";
                p.step = "finished";
            } catch (Exception e) {
                p.message = e.getMessage();
                p.step = "error";
            }
        });
        json(r.ex, 200, obj("file", name, "size", (long) data.length, "message", "File uploaded"));
    }

    private static Map<String, Object> status(AppProcess p, String host) {
        Map<String, Object> m = obj("id", p.id, "url", "//" + host + "/process/" + p.id, "step", p.step,
                "message", p.message, "percent", "finished".equals(p.step) ? 100 : 0,
                "starttime", p.created / 1000,
                "input", obj("type", "upload", "filename", p.fileName, "ext", p.inputFormat),
                "converter", obj("format", p.outputFormat));
        File out = p.output;
        if (out != null && "finished".equals(p.step)) {
            m.put("output", obj("url", "//" + host + "/download/" + p.id, "filename", out.getName(),
                    "ext", p.outputFormat, "size", out.length()));
        }
        return m;
    }

    private void config(Req r) throws IOException {
        File f = configFile != null ? configFile : new File(workDir, "config.json");
        if (!f.isFile()) f = new File("stubs/server/config.json");
        if (!f.isFile()) json(r.ex, 404, err(404, "No config file"));
        else send(r.ex, 200, "application/json; charset=utf-8", Files.readAllBytes(f.toPath()));
    }
}
