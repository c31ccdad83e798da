// Stand-in for the app's backend (tests and local runs only): one parsed HTTP request.
package stand.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import okhttp3.mockwebserver.RecordedRequest;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the app's backend: method, path segments, query, headers and body of one request,
 * with the body read as the app sends it (JSON, a form, a form with one "json" field, or
 * multipart), gunzipped when the app's gzip interceptor compressed it.
 */
final class Req {
    final String method;
    /** Decoded path segments; empty segments (from "//" or a trailing "/") are dropped. */
    final List<String> seg = new ArrayList<>();
    final String path;
    private final Map<String, String> query;
    private final RecordedRequest raw;
    private final byte[] body;
    private final String contentType;
    private Map<String, String> form;
    private JsonNode json;

    Req(RecordedRequest r) throws IOException {
        raw = r;
        method = r.getMethod() == null ? "GET" : r.getMethod().toUpperCase(Locale.ROOT);
        String target = r.getPath() == null ? "/" : r.getPath();
        int q = target.indexOf('?');
        path = q < 0 ? target : target.substring(0, q);
        query = parseForm(q < 0 ? "" : target.substring(q + 1));
        for (String s : path.split("/")) {
            if (!s.isEmpty()) seg.add(URLDecoder.decode(s.replace("+", "%2B"), "UTF-8"));
        }
        byte[] b = r.getBody().readByteArray();
        if ("gzip".equalsIgnoreCase(r.getHeader("Content-Encoding")) && b.length > 0) {
            try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(b))) {
                b = new okio.Buffer().readFrom(in).readByteArray();
            }
        }
        body = b;
        String ct = r.getHeader("Content-Type");
        contentType = ct == null ? "" : ct.toLowerCase(Locale.ROOT);
    }

    String seg(int i) {
        return i < seg.size() ? seg.get(i) : null;
    }

    boolean is(String m) {
        return method.equals(m);
    }

    /** A query parameter, else a form field, else null. */
    String q(String name) throws IOException {
        String v = query.get(name);
        return v != null ? v : form().get(name);
    }

    Map<String, String> form() throws IOException {
        if (form == null) {
            form = contentType.contains("x-www-form-urlencoded")
                    ? parseForm(new String(body, UTF_8)) : new LinkedHashMap<>();
        }
        return form;
    }

    /**
     * The body as JSON: a JSON body as is; a form's "json" field parsed; other form fields as a
     * flat object of strings; anything else (or nothing) as an empty object.
     */
    JsonNode json() throws IOException {
        if (json == null) {
            if (contentType.contains("json")) {
                json = body.length == 0 ? Backend.obj() : Backend.M.readTree(body);
            } else if (form().containsKey("json")) {
                json = Backend.M.readTree(form().get("json"));
            } else {
                ObjectNode o = Backend.obj();
                form().forEach(o::put);
                json = o;
            }
        }
        return json;
    }

    /** The session token the app sends as "Authorization: OAuth <token>" (or "Authentication"). */
    String token() {
        for (String h : new String[] {"Authorization", "Authentication"}) {
            String v = raw.getHeader(h);
            if (v != null && !v.trim().isEmpty()) {
                v = v.trim();
                int sp = v.indexOf(' ');
                return sp < 0 ? v : v.substring(sp + 1).trim();
            }
        }
        return null;
    }

    /** The first multipart part named {@code name}, or the whole body when it is not multipart. */
    byte[] file(String name) {
        int bi = contentType.indexOf("boundary=");
        if (!contentType.startsWith("multipart/") || bi < 0) return body;
        String boundary = "--" + raw.getHeader("Content-Type").substring(bi + 9).split(";")[0].replace("\"", "").trim();
        String s = new String(body, ISO_8859_1);
        int from = s.indexOf(boundary);
        while (from >= 0) {
            int headStart = from + boundary.length();
            int headEnd = s.indexOf("\r\n\r\n", headStart);
            int end = headEnd < 0 ? -1 : s.indexOf("\r\n" + boundary, headEnd + 4);
            if (end < 0) break;
            if (s.substring(headStart, headEnd).contains("name=\"" + name + "\"")) {
                return s.substring(headEnd + 4, end).getBytes(ISO_8859_1);
            }
            from = end + 2;
        }
        return new byte[0];
    }

    static Map<String, String> parseForm(String s) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return m;
    }
}
