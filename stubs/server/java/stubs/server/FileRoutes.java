// Part of the stand-in for the app's REST server (see NurseryServer).
package stubs.server;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Uploads (stored in a temp dir, answered with their URLs on the res host) and GET /files/NAME. */
class FileRoutes {
    private final Path dir;

    FileRoutes(NurseryServer s) {
        try {
            dir = Files.createTempDirectory("nursery-files");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        s.route("POST", "api/addCommonUpload/batch", this::upload);
        s.route("GET", "files/{name}", this::file);
    }

    /** Comma-separated URLs of the stored files, in upload order. */
    private Object upload(Req r) throws IOException {
        if (r.files.isEmpty()) throw new Fail(1, "请选择要上传的文件");
        List<String> urls = new ArrayList<>();
        for (Req.Upload u : r.files) {
            String ext = u.fileName.contains(".") ? u.fileName.substring(u.fileName.lastIndexOf('.')) : "";
            String name = UUID.randomUUID().toString().replace("-", "") + ext.replaceAll("[^.\\w]", "");
            Files.write(dir.resolve(name), u.data);
            urls.add(NurseryServer.RES + "files/" + name);
        }
        return String.join(",", urls);
    }

    private Object file(Req r) throws IOException {
        String name = r.str("name");
        if (name.isEmpty() || name.contains("..") || name.contains("/")) throw new Fail(404, "文件不存在");
        byte[] data;
        Path p = dir.resolve(name);
        if (Files.isRegularFile(p)) {
            data = Files.readAllBytes(p);
        } else {
            try (InputStream in = FileRoutes.class.getClassLoader().getResourceAsStream("files/" + name)) {
                if (in == null) throw new Fail(404, "文件不存在");
                data = Req.readAll(in);
            }
        }
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String type = ext.equals("png") ? "image/png" : ext.matches("jpe?g") ? "image/jpeg"
                : ext.equals("mp4") ? "video/mp4" : ext.equals("mp3") ? "audio/mpeg" : "application/octet-stream";
        return new NurseryServer.Raw(data, type);
    }
}
