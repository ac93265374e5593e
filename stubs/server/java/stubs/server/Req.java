// Part of the stand-in for the app's REST server (see NurseryServer).
package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A parsed request: path variables, query, url-encoded or multipart form fields and uploaded files. */
public class Req {
    public final String method;
    public final String path;
    public final Map<String, String> vars = new HashMap<>();
    public final Map<String, String> query = new HashMap<>();
    public final Map<String, String> form = new HashMap<>();
    public final List<Upload> files = new ArrayList<>();

    public static class Upload {
        public String fileName;
        public byte[] data;
    }

    Req(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod().toUpperCase();
        String p = ex.getRequestURI().getPath();
        path = p == null ? "" : p.replaceAll("^/+|/+$", "");
        parse(ex.getRequestURI().getRawQuery(), query);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) {
            return;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), form);
        } else if (type.startsWith("multipart/")) {
            multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        }
    }

    /** Path variable, then form field, then query parameter; null when absent. */
    public String get(String name) {
        if (vars.containsKey(name)) return vars.get(name);
        if (form.containsKey(name)) return form.get(name);
        return query.get(name);
    }

    /** Like get, but "" when absent. */
    public String str(String name) {
        String v = get(name);
        return v == null ? "" : v.trim();
    }

    /** The value, or a Fail with the message when it is absent or blank. */
    public String need(String name, String message) {
        String v = str(name);
        if (v.isEmpty()) throw new Fail(1, message);
        return v;
    }

    /** The comma-separated values of the field, trimmed, blanks left out. */
    public List<String> csv(String name) {
        List<String> out = new ArrayList<>();
        for (String x : str(name).split(",")) {
            if (!x.trim().isEmpty()) out.add(x.trim());
        }
        return out;
    }

    /** The value as an int: 0 when absent or blank, Fail when not a number. */
    public int num(String name) {
        String v = str(name);
        if (v.isEmpty() || v.equals("null")) return 0;
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new Fail(400, "参数错误：" + name);
        }
    }

    private static void parse(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
    }

    private void multipart(byte[] body, String boundary) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, sep, 0);
        while (at >= 0) {
            int start = at + sep.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, sep, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = new byte[Math.max(0, next - 2 - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, data, 0, data.length);
            String fileName = value(head, "filename");
            if (fileName == null) {
                form.put(value(head, "name"), new String(data, StandardCharsets.UTF_8));
            } else {
                Upload u = new Upload();
                u.fileName = fileName;
                u.data = data;
                files.add(u);
            }
            at = next;
        }
    }

    private static String value(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
