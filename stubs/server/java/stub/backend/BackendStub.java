/*
 * A small working stand-in for the app's server, which can't be had here. It speaks what the app's
 * Retrofit interface com.quanerel.housekeeping.config.Api expects (paths in its top comment): every
 * answer is a BaseResponse {"code", "msg", "data"}, code "200" on success and "400" with a message on
 * a refusal; unknown paths get HTTP 404. It also serves the files that AppConfig.getImageFileUrl /
 * getVideoFileUrl point at (file/image/{id} → files/{id}.png, file/video/{id} → files/{id}.mp4).
 *
 * Its data is a JSON file (stubs/server/data.json), loaded at start and then changed in memory only.
 * Records are kept with the app's bean field names and sent as they are. Listens on 127.0.0.1 only.
 *
 * In a test: BackendStub.start(0, new File("stubs/server/data.json")), then put getUrl() under the
 * default SharedPreferences key SP_HTTP_KEY_URL; stop() at the end.
 * By hand: java stub.backend.BackendStub 8080 stubs/server/data.json
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BackendStub {

    /** The JSON file's shape. List tables are keyed by person id. */
    static final class Data {
        Exam exam;
        List<Account> accounts;
        Map<String, JsonObject> persons;
        Map<String, List<JsonObject>> contracts, insurance, physicals, trainings, jobs;
        List<JsonObject> courses;
        List<JsonObject> questions;
        Map<String, Progress> progress;
    }

    static final class Exam {
        int passScore;
        int maxAttempts;
        int questionCount;
    }

    static final class Account {
        String account, password, id, sn;
    }

    /** One person's learning: seconds played per course, answer per question, the exam history. */
    static final class Progress {
        Map<String, Integer> played = new LinkedHashMap<>();
        Map<String, String> answers = new LinkedHashMap<>();
        int answerDuration;
        /** failed attempts in the current round; the round ends after exam.maxAttempts failures */
        int attempts;
        List<JsonObject> examRecords = new ArrayList<>();
    }

    /** A refusal: answered as a BaseResponse with code "400" and this message. */
    static final class Fail extends Exception {
        Fail(String msg) {
            super(msg);
        }
    }

    interface Route {
        Object handle(Map<String, String> query, JsonObject body) throws Fail;
    }

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, Route> routes = new HashMap<>();
    private final Data data;
    private final File filesDir;
    private final HttpServer server;

    private BackendStub(int port, File dataFile) throws IOException {
        try (Reader in = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            data = gson.fromJson(in, Data.class);
        }
        if (data.progress == null) {
            data.progress = new HashMap<>();
        }
        filesDir = new File(dataFile.getAbsoluteFile().getParentFile(), "files");
        addRoutes();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    public static BackendStub start(int port, File dataFile) {
        try {
            return new BackendStub(port, dataFile);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in failed to start: " + e, e);
        }
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        BackendStub stub = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("backend stand-in at " + stub.getUrl());
    }

    private void addRoutes() {
        routes.put("POST app/login", (q, b) -> {
            String account = str(b, "account"), password = str(b, "password");
            for (Account a : data.accounts) {
                if (a.account.equals(account) && a.password.equals(password)) {
                    JsonObject info = new JsonObject();
                    info.addProperty("id", a.id);
                    info.addProperty("sn", a.sn);
                    return info;
                }
            }
            throw new Fail("账号或密码错误");
        });
        routes.put("GET app/person/info", (q, b) -> {
            JsonObject info = person(q.get("id")).deepCopy();
            info.addProperty("age", Period.between(LocalDate.parse(info.get("birthday").getAsString()), LocalDate.now()).getYears());
            return info;
        });
        routes.put("GET app/learn/progress", (q, b) -> {
            Progress p = progress(q.get("id"));
            int played = 0, total = 0;
            for (JsonObject c : data.courses) {
                total += c.get("duration").getAsInt();
                played += playedOf(p, c);
            }
            JsonObject info = new JsonObject();
            info.addProperty("videoPlayedDuration", played);
            info.addProperty("videoTotalDuration", total);
            info.addProperty("questionAnsTimes", p.answers.size());
            info.addProperty("questionAnsDuration", p.answerDuration);
            return info;
        });
        routes.put("GET app/exam/status", (q, b) -> {
            Progress p = progress(q.get("id"));
            int maxScore = 0;
            for (JsonObject r : p.examRecords) {
                maxScore = Math.max(maxScore, score(r));
            }
            JsonObject status = new JsonObject();
            status.addProperty("passStatus", maxScore >= data.exam.passScore && !p.examRecords.isEmpty() ? 1 : 0);
            status.addProperty("passScore", data.exam.passScore);
            status.addProperty("maxScore", maxScore);
            // failed attempts of the current round; 0 again once a round of maxAttempts failures ended
            status.addProperty("num", p.attempts);
            return status;
        });
        routes.put("GET app/exam/questions", (q, b) -> {
            List<JsonObject> all = new ArrayList<>(data.questions);
            Collections.shuffle(all);
            return all.subList(0, Math.min(data.exam.questionCount, all.size()));
        });
        routes.put("POST app/exam/result", (q, b) -> {
            String id = str(b, "id");
            Progress p = progress(id);
            int score = score(b);
            p.examRecords.add(b);
            if (score >= data.exam.passScore) {
                issueLicence(data.persons.get(id));
            } else if (++p.attempts >= data.exam.maxAttempts) {
                // all attempts of this round failed: the videos and the questions are to be done again
                p.attempts = 0;
                p.played.clear();
                p.answers.clear();
                p.answerDuration = 0;
            }
            return null;
        });
        routes.put("POST app/course/list", (q, b) -> courses(b, false));
        routes.put("POST app/course/done", (q, b) -> courses(b, true));
        routes.put("POST app/course/duration", (q, b) -> {
            Progress p = progress(str(b, "id"));
            JsonObject course = find(data.courses, str(b, "subjectId"), "课程不存在");
            int seconds = Math.max(0, num(b, "duration"));
            // the furthest point reached counts, never more than the course lasts
            p.played.put(str(course, "id"), Math.min(Math.max(playedOf(p, course), seconds), course.get("duration").getAsInt()));
            return null;
        });
        routes.put("GET app/exercises/list", (q, b) -> data.questions);
        routes.put("GET app/exercises/record", (q, b) -> {
            String id = q.get("id");
            List<JsonObject> records = new ArrayList<>();
            for (Map.Entry<String, String> e : progress(id).answers.entrySet()) {
                JsonObject r = new JsonObject();
                r.addProperty("personId", id);
                r.addProperty("questionId", e.getKey());
                r.addProperty("selected", e.getValue());
                records.add(r);
            }
            return records;
        });
        routes.put("POST app/exercises/record", (q, b) -> {
            Progress p = progress(str(b, "personId"));
            JsonObject question = find(data.questions, str(b, "questionId"), "题目不存在");
            String selected = str(b, "selected");
            if (selected == null || selected.isEmpty()) {
                throw new Fail("请选择答案");
            }
            p.answers.put(str(question, "id"), selected);
            // the app sends the seconds used in all, counted on from what it was told before
            p.answerDuration = Math.max(p.answerDuration, num(b, "duration"));
            return null;
        });
        routes.put("POST app/contract/list", (q, b) -> personPage(data.contracts, b));
        routes.put("POST app/insurance/list", (q, b) -> personPage(data.insurance, b));
        routes.put("POST app/physical/list", (q, b) -> personPage(data.physicals, b));
        routes.put("POST app/train/list", (q, b) -> personPage(data.trainings, b));
        routes.put("POST app/job/list", (q, b) -> personPage(data.jobs, b));
    }

    private void issueLicence(JsonObject person) {
        if (person.has("servNbr") && !str(person, "servNbr").isEmpty()) {
            return;
        }
        int issued = 0;
        for (JsonObject p : data.persons.values()) {
            issued += p.has("servNbr") && !str(p, "servNbr").isEmpty() ? 1 : 0;
        }
        LocalDate today = LocalDate.now();
        person.addProperty("servNbr", String.format("JZ%d%06d", today.getYear(), issued + 1));
        person.addProperty("issueTime", today.toString());
    }

    // ---- lookups; each refuses with a message when the thing is not there

    private JsonObject person(String id) throws Fail {
        JsonObject person = id == null ? null : data.persons.get(id);
        if (person == null) {
            throw new Fail("人员不存在");
        }
        return person;
    }

    private Progress progress(String id) throws Fail {
        person(id);
        return data.progress.computeIfAbsent(id, k -> new Progress());
    }

    private static JsonObject find(List<JsonObject> list, String id, String missing) throws Fail {
        for (JsonObject o : list) {
            if (str(o, "id").equals(id)) {
                return o;
            }
        }
        throw new Fail(missing);
    }

    private static int playedOf(Progress p, JsonObject course) {
        Integer played = p.played.get(str(course, "id"));
        return played == null ? 0 : played;
    }

    /** A page of the courses (only the finished ones, played to their duration, when asked), each with the person's played seconds. */
    private List<JsonObject> courses(JsonObject body, boolean finishedOnly) throws Fail {
        Progress p = progress(str(body, "id"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : data.courses) {
            if (!finishedOnly || playedOf(p, c) >= c.get("duration").getAsInt()) {
                JsonObject course = c.deepCopy();
                course.addProperty("playedDuration", playedOf(p, c));
                rows.add(course);
            }
        }
        return page(rows, body);
    }

    private List<JsonObject> personPage(Map<String, List<JsonObject>> table, JsonObject body) throws Fail {
        String id = str(body, "id");
        person(id);
        List<JsonObject> rows = table == null ? null : table.get(id);
        return page(rows == null ? Collections.<JsonObject>emptyList() : rows, body);
    }

    /** pageNo starts at 1; a page past the end is empty. */
    private static List<JsonObject> page(List<JsonObject> rows, JsonObject body) throws Fail {
        int pageNo = num(body, "pageNo"), pageSize = num(body, "pageSize");
        if (pageNo < 1 || pageSize < 1) {
            throw new Fail("分页参数错误");
        }
        long from = (long) (pageNo - 1) * pageSize;
        if (from >= rows.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(rows.subList((int) from, (int) Math.min(rows.size(), from + pageSize)));
    }

    private static int score(JsonObject record) throws Fail {
        try {
            return new BigDecimal(str(record, "score")).intValue();
        } catch (RuntimeException e) {
            throw new Fail("成绩无效");
        }
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int num(JsonObject o, String name) throws Fail {
        try {
            return o.get(name).getAsInt();
        } catch (RuntimeException e) {
            throw new Fail("参数错误：" + name);
        }
    }

    // ---- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("file/image/") || path.startsWith("file/video/")) {
                serveFile(ex, path);
                return;
            }
            Route route = routes.get(ex.getRequestMethod() + " " + path);
            if (route == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject response = new JsonObject();
            try {
                Object result;
                synchronized (data) {
                    result = route.handle(query(ex.getRequestURI().getRawQuery()), body(ex.getRequestBody()));
                }
                response.addProperty("code", "200");
                response.addProperty("msg", "成功");
                response.add("data", gson.toJsonTree(result));
            } catch (Fail f) {
                response.addProperty("code", "400");
                response.addProperty("msg", f.getMessage());
                response.add("data", null);
            }
            send(ex, 200, "application/json;charset=UTF-8", gson.toJson(response).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        boolean image = path.startsWith("file/image/");
        String id = URLDecoder.decode(path.substring(11), "UTF-8");
        File file = new File(filesDir, id + (image ? ".png" : ".mp4"));
        if (!id.matches("[A-Za-z0-9_-]+") || !file.isFile()) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, image ? "image/png" : "video/mp4", Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    private static JsonObject body(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement json = JsonParser.parseString(text);
            return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }
}
