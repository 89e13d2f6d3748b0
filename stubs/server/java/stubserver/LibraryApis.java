// Stand-in for the remote conversion services used by the app and the converter library:
// the two protocols of com.sellevex.converters (CloudConvert v2 and Zamzar v1), converting with ffmpeg.
//
// CloudConvert v2 (CloudConverter / ICloudService). Retrofit base URL: http://127.0.0.1:<port>/v2/
//   Auth "Authorization: Bearer <key>" (not needed for formats, upload form, storage); else 401
//   {"message":"Unauthenticated.","code":"UNAUTHENTICATED"}; bad job body: 422 {"message","code":"INVALID_DATA"}.
//   GET    /v2/convert/formats?filter[operation]=convert&alternatives=true -> {"data":[{"operation","input_format","output_format","engine"}]}
//   POST   /v2/jobs  {"tag":..,"tasks":{"import-1":{"operation":"import/upload"},
//                    "convert-1":{"operation":"convert","input":"import-1","input_format":"wav","output_format":"mp3"},
//                    "export-1":{"operation":"export/url","input":"convert-1"}}}      -> 201 {"data":JOB}
//   GET    /v2/jobs/{id}, GET /v2/jobs/{id}/wait (blocks until finished/error) -> {"data":JOB}
//   DELETE /v2/jobs/{id} -> 200 {}
//   GET    /v2/tasks/{id}[?include=payload], GET /v2/tasks/{id}/wait -> {"data":TASK}
//   POST   /v2/upload/{taskId}  multipart: the form "parameters" as text parts + file part "file" -> 201 {"data":TASK}
//   GET    /v2/storage/{taskId}/{filename}  -> the converted bytes (the export task's result.files[0].url)
//   JOB  = {"id","tag","status":"waiting|processing|finished|error","created_at","started_at","ended_at","tasks":[TASK],"links":{"self"}}
//   TASK = {"id","job_id","name","operation","status","message","code","created_at","started_at","ended_at",
//           "depends_on_task_ids","engine","payload":{request},"result":RESULT,"links":{"self"}}
//   RESULT: import/upload waiting {"form":{"url":"http://host/v2/upload/{taskId}","parameters":{"expires","signature"}}};
//           import finished / convert {"files":[{"filename","size"}]}; export/url {"files":[{"filename","size","url"}]}
//
// Zamzar (ZamzarServiceTask / IZamzarService). Retrofit base URL: http://127.0.0.1:<port>/v1/
//   Auth HTTP Basic, user = key, empty password (okhttp3.Credentials.basic(key, "")); else 401.
//   Errors: {"errors":[{"code":n,"message":"text"}]}
//   POST   /v1/jobs  multipart "source_file" (file) + "target_format" (text) [+ "source_format"] -> 201 JOB
//          @Multipart @POST("jobs") createJob(@Part("target_format") RequestBody, @Part MultipartBody.Part)
//   GET    /v1/jobs/{id}            showJob(id)  -> JOB
//   DELETE /v1/jobs/{id}            deleteJob(jobId): cancels a running job -> JOB
//   GET    /v1/files/{id}           -> FILE;  GET /v1/files/{id}/content  getFile(id) (@Streaming) -> bytes
//   DELETE /v1/files/{id}           -> FILE (the stored file is removed)
//   JOB  = {"id":n,"status":"initialising|converting|successful|failed|cancelled","sandbox":false,"created_at",
//           "finished_at","source_file":FILE,"target_files":[FILE],"target_format","credit_cost":1[,"failure":{"code","message"}]}
//   FILE = {"id":n,"name","size","format","created_at"}; firstTargetId = target_files[0].id
package stubserver;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import stubserver.ConversionServer.Part;
import stubserver.ConversionServer.Req;

import static stubserver.ConversionServer.FORMATS;
import static stubserver.ConversionServer.json;
import static stubserver.Json.obj;

final class LibraryApis {
    private final ConversionServer server;

    LibraryApis(ConversionServer server) { this.server = server; }

    private static String iso(long ms) { return ms == 0 ? null : Instant.ofEpochSecond(ms / 1000).toString(); }

    private static String uuid() { return UUID.randomUUID().toString(); }

    private static Part firstFile(Req r, String name) {
        if (r.files.containsKey(name)) return r.files.get(name);
        return r.files.isEmpty() ? null : r.files.values().iterator().next();
    }

    // ================================================================ CloudConvert v2

    private static final class Task {
        final String id = uuid(), name, operation;
        final Job job;
        final Map<String, Object> payload;
        String status = "waiting", message, code;
        Map<String, Object> result;
        long created = System.currentTimeMillis(), started, ended;
        File file;

        Task(Job job, String name, Map<String, Object> payload) {
            this.job = job;
            this.name = name;
            this.payload = payload;
            this.operation = String.valueOf(payload.get("operation"));
        }

        String input() {
            Object in = payload.get("input");
            if (in instanceof List) in = ((List<?>) in).isEmpty() ? null : ((List<?>) in).get(0);
            return in == null ? null : String.valueOf(in);
        }
    }

    private static final class Job {
        final String id = uuid();
        final Object tag;
        final List<Task> tasks = new ArrayList<>();
        final long created = System.currentTimeMillis();
        long started, ended;
        String status = "waiting", host;
        File dir;

        Job(Object tag) { this.tag = tag; }

        Task named(String name) {
            for (Task t : tasks) if (t.name.equals(name)) return t;
            return null;
        }
    }

    private final Map<String, Job> jobs = new ConcurrentHashMap<>();
    private final Map<String, Task> tasks = new ConcurrentHashMap<>();

    void cloud(Req r) throws IOException, InterruptedException {
        String[] s = r.seg; // s[0] == "v2"
        String m = r.method, what = s.length > 1 ? s[1] : "";
        if (what.equals("convert") && s.length == 3 && s[2].equals("formats") && m.equals("GET")) {
            List<Object> data = new ArrayList<>();
            for (String in : FORMATS) for (String out : FORMATS) {
                Map<String, Object> f = obj("operation", "convert", "input_format", in, "output_format", out,
                        "engine", "ffmpeg", "credits", 1, "meta", obj("group", "audio"));
                if (!in.equals(out) && matches(r, f, "operation") && matches(r, f, "input_format") && matches(r, f, "output_format"))
                    data.add(f);
            }
            json(r.ex, 200, obj("data", data));
            return;
        }
        if (what.equals("upload") && s.length == 3 && m.equals("POST")) { upload(r, tasks.get(s[2])); return; }
        if (what.equals("storage") && s.length >= 3 && m.equals("GET")) {
            Task t = tasks.get(s[2]);
            if (t == null || !t.operation.equals("export/url") || t.file == null) json(r.ex, 404, cloudErr("NOT_FOUND", "File not found"));
            else ConversionServer.sendFile(r.ex, t.file);
            return;
        }
        if (!("Bearer " + server.apiKey).equals(r.header("Authorization"))) {
            json(r.ex, 401, cloudErr("UNAUTHENTICATED", "Unauthenticated."));
            return;
        }
        boolean wait = s.length == 4 && s[3].equals("wait") && m.equals("GET");
        if (what.equals("jobs") && s.length == 2 && m.equals("POST")) {
            createJob(r);
        } else if (what.equals("jobs") && s.length >= 3) {
            Job j = jobs.get(s[2]);
            if (j == null) json(r.ex, 404, cloudErr("NOT_FOUND", "Job not found"));
            else if (s.length == 3 && m.equals("DELETE")) { jobs.remove(j.id); for (Task t : j.tasks) tasks.remove(t.id); json(r.ex, 200, obj()); }
            else if (s.length == 3 && m.equals("GET") || wait) json(r.ex, 200, obj("data", jobJson(await(j, wait), r.host)));
            else json(r.ex, 405, cloudErr("METHOD_NOT_ALLOWED", m + " not allowed"));
        } else if (what.equals("tasks") && s.length >= 3) {
            Task t = tasks.get(s[2]);
            if (t == null) json(r.ex, 404, cloudErr("NOT_FOUND", "Task not found"));
            else if (s.length == 3 && m.equals("GET") || wait) { await(t.job, wait); json(r.ex, 200, obj("data", taskJson(t, r.host))); }
            else json(r.ex, 405, cloudErr("METHOD_NOT_ALLOWED", m + " not allowed"));
        } else {
            json(r.ex, 404, cloudErr("NOT_FOUND", "Not found: " + m + " " + r.path));
        }
    }

    private static boolean matches(Req r, Map<String, Object> f, String field) {
        String want = r.param("filter[" + field + "]");
        return want == null || want.equals(f.get(field));
    }

    private static Map<String, Object> cloudErr(String code, String message) { return obj("message", message, "code", code); }

    private Job await(Job j, boolean wait) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 60000;
        synchronized (j) {
            while (wait && !j.status.equals("finished") && !j.status.equals("error") && System.currentTimeMillis() < deadline)
                j.wait(500);
        }
        return j;
    }

    @SuppressWarnings("unchecked")
    private void createJob(Req r) throws IOException {
        Object body;
        try { body = Json.parse(new String(r.body, StandardCharsets.UTF_8)); } catch (RuntimeException e) { body = null; }
        Object spec = body instanceof Map ? ((Map<String, Object>) body).get("tasks") : null;
        if (!(spec instanceof Map) || ((Map<?, ?>) spec).isEmpty()) {
            json(r.ex, 422, cloudErr("INVALID_DATA", "The given data was invalid: tasks missing"));
            return;
        }
        Job j = new Job(((Map<String, Object>) body).get("tag"));
        for (Map.Entry<String, Object> e : ((Map<String, Object>) spec).entrySet()) {
            if (!(e.getValue() instanceof Map)) { json(r.ex, 422, cloudErr("INVALID_DATA", "Task " + e.getKey() + " is not an object")); return; }
            j.tasks.add(new Task(j, e.getKey(), (Map<String, Object>) e.getValue()));
        }
        for (Task t : j.tasks) {
            String problem = null;
            if (!Arrays.asList("import/upload", "convert", "export/url").contains(t.operation)) problem = "unsupported operation " + t.operation;
            else if (!t.operation.equals("import/upload") && (t.input() == null || j.named(t.input()) == null || t.input().equals(t.name)))
                problem = "input must name another task of the job";
            else if (t.operation.equals("convert") && !FORMATS.contains(String.valueOf(t.payload.get("output_format"))))
                problem = "unsupported output_format " + t.payload.get("output_format");
            else if (t.operation.equals("convert") && t.payload.get("input_format") != null && !FORMATS.contains(String.valueOf(t.payload.get("input_format"))))
                problem = "unsupported input_format " + t.payload.get("input_format");
            if (problem != null) { json(r.ex, 422, cloudErr("INVALID_DATA", "The given data was invalid: tasks." + t.name + ": " + problem)); return; }
            if (t.operation.equals("import/upload")) {
                t.result = obj("form", obj("url", "http://" + r.host + "/v2/upload/" + t.id,
                        "parameters", obj("expires", t.created / 1000 + 86400, "signature", t.id.replace("-", ""))));
            }
        }
        j.dir = server.newDir("job", j.id);
        jobs.put(j.id, j);
        for (Task t : j.tasks) tasks.put(t.id, t);
        json(r.ex, 201, obj("data", jobJson(j, r.host)));
    }

    private void upload(Req r, Task t) throws IOException {
        Part part = firstFile(r, "file");
        if (t == null || !t.operation.equals("import/upload")) { json(r.ex, 404, cloudErr("NOT_FOUND", "Upload task not found")); return; }
        if (part == null || part.data.length == 0) { json(r.ex, 422, cloudErr("INVALID_DATA", "Multipart part \"file\" missing or empty")); return; }
        Job j = t.job;
        synchronized (j) {
            if (!t.status.equals("waiting")) { json(r.ex, 422, cloudErr("INVALID_DATA", "Task already " + t.status)); return; }
            String name = ConversionServer.safeName(part.filename);
            t.file = new File(j.dir, name);
            Files.write(t.file.toPath(), part.data);
            t.started = t.ended = System.currentTimeMillis();
            t.status = "finished";
            t.result = obj("files", List.of(obj("filename", name, "size", (long) part.data.length)));
            j.host = r.host;
            boolean ready = true;
            for (Task o : j.tasks) if (o.operation.equals("import/upload") && !o.status.equals("finished")) ready = false;
            if (ready) { j.status = "processing"; j.started = System.currentTimeMillis(); server.pool.submit(() -> runJob(j)); }
        }
        json(r.ex, 201, obj("data", taskJson(t, r.host)));
    }

    private void runJob(Job j) {
        for (Task t : j.tasks) run(t);
        synchronized (j) {
            boolean failed = false;
            for (Task t : j.tasks) failed |= t.status.equals("error");
            j.status = failed ? "error" : "finished";
            j.ended = System.currentTimeMillis();
            j.notifyAll();
        }
    }

    /** Runs a task after its input task; convert calls ffmpeg, export/url publishes the input's file. */
    private void run(Task t) {
        Job j = t.job;
        Task in;
        synchronized (j) {
            if (!t.status.equals("waiting")) return;
            t.status = "processing";
            t.started = System.currentTimeMillis();
            in = j.named(t.input());
        }
        run(in);
        String status = "finished", code = null, message = null;
        File out = null;
        Map<String, Object> result = null;
        if (in.file == null || !in.status.equals("finished")) {
            status = "error"; code = "INPUT_TASK_FAILED"; message = "Input task " + in.name + " has failed";
        } else if (t.operation.equals("convert")) {
            String fmt = String.valueOf(t.payload.get("output_format")), name = in.file.getName();
            String inFmt = t.payload.get("input_format") != null ? String.valueOf(t.payload.get("input_format")) : ConversionServer.ext(name);
            out = new File(server.newDir("task", t.id), (name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name) + "." + fmt);
            try {
                if (!FORMATS.contains(inFmt)) throw new IOException("Unsupported input format " + inFmt);
                ConversionServer.convert(in.file, out, fmt);
                result = obj("files", List.of(obj("filename", out.getName(), "size", out.length())));
            } catch (Exception e) {
                status = "error"; code = "CONVERSION_FAILED"; message = e.getMessage(); out = null;
            }
        } else { // export/url
            out = in.file;
            String name = out.getName();
            result = obj("files", List.of(obj("filename", name, "size", out.length(), "url", "http://" + j.host
                    + "/v2/storage/" + t.id + "/" + URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20"))));
        }
        synchronized (j) {
            t.file = out; t.result = result; t.status = status; t.code = code; t.message = message;
            t.ended = System.currentTimeMillis();
            j.notifyAll();
        }
    }

    private Map<String, Object> jobJson(Job j, String host) {
        synchronized (j) {
            List<Object> ts = new ArrayList<>();
            for (Task t : j.tasks) ts.add(taskJson(t, host));
            return obj("id", j.id, "tag", j.tag, "status", j.status, "created_at", iso(j.created),
                    "started_at", iso(j.started), "ended_at", iso(j.ended), "tasks", ts,
                    "links", obj("self", "http://" + host + "/v2/jobs/" + j.id));
        }
    }

    private Map<String, Object> taskJson(Task t, String host) {
        synchronized (t.job) {
            Task in = t.input() == null ? null : t.job.named(t.input());
            return obj("id", t.id, "job_id", t.job.id, "name", t.name, "operation", t.operation, "status", t.status,
                    "message", t.message, "code", t.code, "credits", t.status.equals("finished") ? 1 : null,
                    "created_at", iso(t.created), "started_at", iso(t.started), "ended_at", iso(t.ended),
                    "depends_on_task_ids", in == null ? List.of() : List.of(in.id),
                    "engine", t.operation.equals("convert") ? "ffmpeg" : null, "payload", t.payload, "result", t.result,
                    "links", obj("self", "http://" + host + "/v2/tasks/" + t.id));
        }
    }

    // ================================================================ Zamzar

    private static final class ZFile {
        final long id, created = System.currentTimeMillis();
        final String name;
        final File file;

        ZFile(long id, String name, File file) { this.id = id; this.name = name; this.file = file; }
    }

    private static final class ZJob {
        final long id, created = System.currentTimeMillis();
        final ZFile source;
        final String target;
        volatile String status = "initialising", failure;
        volatile ZFile result;
        volatile long finished;

        ZJob(long id, ZFile source, String target) { this.id = id; this.source = source; this.target = target; }
    }

    private final AtomicLong ids = new AtomicLong(1);
    private final Map<Long, ZJob> zjobs = new ConcurrentHashMap<>();
    private final Map<Long, ZFile> zfiles = new ConcurrentHashMap<>();

    private static Map<String, Object> zErr(int code, String message) { return obj("errors", List.of(obj("code", code, "message", message))); }

    void zamzar(Req r) throws IOException {
        String auth = r.header("Authorization"), user = null;
        if (auth != null && auth.startsWith("Basic ")) {
            try {
                user = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2)[0];
            } catch (IllegalArgumentException ignored) { }
        }
        if (!server.apiKey.equals(user)) { json(r.ex, 401, zErr(20, "API key was missing or invalid")); return; }
        String[] s = r.seg; // s[0] == "v1"
        String m = r.method, what = s.length > 1 ? s[1] : "";
        Long id = null;
        try { if (s.length > 2) id = Long.parseLong(s[2]); } catch (NumberFormatException ignored) { }
        if (what.equals("jobs") && s.length == 2 && m.equals("POST")) {
            createZJob(r);
        } else if (what.equals("jobs") && s.length == 3) {
            ZJob j = id == null ? null : zjobs.get(id);
            if (j == null) json(r.ex, 404, zErr(21, "Job not found: " + s[2]));
            else if (m.equals("GET")) json(r.ex, 200, zJobJson(j));
            else if (m.equals("DELETE")) {
                synchronized (j) { if (!isDone(j)) { j.status = "cancelled"; j.finished = System.currentTimeMillis(); } }
                json(r.ex, 200, zJobJson(j));
            } else json(r.ex, 405, zErr(22, m + " not allowed"));
        } else if (what.equals("files") && (s.length == 3 || s.length == 4 && s[3].equals("content"))) {
            ZFile f = id == null ? null : zfiles.get(id);
            if (f == null) json(r.ex, 404, zErr(21, "File not found: " + s[2]));
            else if (s.length == 4 && m.equals("GET")) ConversionServer.sendFile(r.ex, f.file);
            else if (s.length == 3 && m.equals("GET")) json(r.ex, 200, zFileJson(f));
            else if (s.length == 3 && m.equals("DELETE")) { Object js = zFileJson(f); zfiles.remove(f.id); f.file.delete(); json(r.ex, 200, js); }
            else json(r.ex, 405, zErr(22, m + " not allowed"));
        } else {
            json(r.ex, 404, zErr(21, "Not found: " + m + " " + r.path));
        }
    }

    private static boolean isDone(ZJob j) { return Arrays.asList("successful", "failed", "cancelled").contains(j.status); }

    private void createZJob(Req r) throws IOException {
        Part part = firstFile(r, "source_file");
        String target = r.param("target_format");
        if (part == null || part.data.length == 0) { json(r.ex, 422, zErr(10, "source_file is missing or empty")); return; }
        String name = ConversionServer.safeName(part.filename);
        String source = r.param("source_format") != null ? r.param("source_format") : ConversionServer.ext(name);
        if (!FORMATS.contains(source)) { json(r.ex, 422, zErr(10, "Unsupported source format: " + source)); return; }
        if (!FORMATS.contains(target)) { json(r.ex, 422, zErr(10, "Unsupported target_format: " + target)); return; }
        long id = ids.getAndIncrement();
        File dir = server.newDir("zamzar", String.valueOf(id));
        ZFile src = new ZFile(ids.getAndIncrement(), name, new File(dir, name));
        Files.write(src.file.toPath(), part.data);
        zfiles.put(src.id, src);
        ZJob j = new ZJob(id, src, target);
        zjobs.put(id, j);
        server.pool.submit(() -> {
            String outName = (name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name) + "." + target;
            ZFile out = new ZFile(ids.getAndIncrement(), outName, new File(dir, "out-" + outName));
            synchronized (j) { if (isDone(j)) return; j.status = "converting"; }
            String error = null;
            try { ConversionServer.convert(src.file, out.file, target); } catch (Exception e) { error = e.getMessage(); }
            synchronized (j) {
                if (isDone(j)) return;
                if (error == null) { zfiles.put(out.id, out); j.result = out; j.status = "successful"; }
                else { j.failure = error; j.status = "failed"; }
                j.finished = System.currentTimeMillis();
            }
        });
        json(r.ex, 201, zJobJson(j));
    }

    private static Map<String, Object> zFileJson(ZFile f) {
        return obj("id", f.id, "name", f.name, "size", f.file.length(), "format", ConversionServer.ext(f.name),
                "created_at", iso(f.created));
    }

    private static Map<String, Object> zJobJson(ZJob j) {
        synchronized (j) {
            Map<String, Object> m = obj("id", j.id, "status", j.status, "sandbox", false, "created_at", iso(j.created),
                    "finished_at", iso(j.finished), "import", null, "source_file", zFileJson(j.source),
                    "target_files", j.result == null ? List.of() : List.of(zFileJson(j.result)),
                    "target_format", j.target, "credit_cost", 1);
            if (j.failure != null) m.put("failure", obj("code", 1, "message", j.failure));
            return m;
        }
    }
}
