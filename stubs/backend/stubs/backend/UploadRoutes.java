package stubs.backend;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Photo uploads: the JavaApi service host (JavaApi.getServiceHost()) signs an upload, the qiniu
 * form-upload host (http://upload.qiniu.com, POST /) takes the file under the signed key and token,
 * and the me tab stores the uploaded URL as the caller's photo.
 *
 * Tables: "uploadTokens" holds each signed {key, token, url, userId, used}; "uploads" each stored
 * file {key, userId, url, fileName, contentType, size, data}. A signed URL is UPLOAD_URL + key.
 */
public class UploadRoutes {

    /** Where a stored upload is said to live: the upload host itself, which HostSetup maps here. */
    public static final String UPLOAD_URL = "http://upload.qiniu.com/";

    private final Store store;

    public UploadRoutes(Store store) {
        this.store = store;
    }

    public void register(Routes r) {
        r.get("/file/pic/signature/v3", this::signPicture);
        r.post("/", this::upload);
        r.post("/v1/user/me/userPhoto", this::updateUserPhoto);
        r.get("/bdtool/{file}", this::download);
    }

    /** For a logged-in caller, a fresh key and a one-time token for it: {useful:1, qiniu:{key, token, url}}. */
    Object signPicture(Req req) throws ApiError {
        Store.Account a = req.user();
        String id = UUID.randomUUID().toString().replace("-", "");
        JSONObject qiniu = new JSONObject(true);
        qiniu.put("key", "bdtool/" + id + ".jpg");
        qiniu.put("token", "up-" + UUID.randomUUID().toString().replace("-", ""));
        qiniu.put("url", UPLOAD_URL + qiniu.getString("key"));
        JSONObject signed = new JSONObject(true);
        signed.putAll(qiniu);
        signed.put("userId", a.userId);
        signed.put("used", false);
        store.table("uploadTokens").add(signed);
        JSONObject content = new JSONObject(true);
        content.put("useful", 1);
        content.put("qiniu", qiniu);
        return content;
    }

    /**
     * The qiniu form upload (multipart key, token, file). The token must be one signed for that key
     * and not used yet; the file part must not be empty. A refused upload answers a server error,
     * as the upload service answers a non-2xx status, so the app's upload call throws.
     */
    Object upload(Req req) {
        Map<String, Part> parts = parseMultipart(req);
        Part key = parts.get("key");
        Part token = parts.get("token");
        Part file = parts.get("file");
        if (key == null || token == null || file == null) {
            throw new IllegalArgumentException("upload needs key, token and file");
        }
        JSONObject signed = null;
        for (JSONObject t : store.table("uploadTokens")) {
            if (t.getString("key").equals(key.content) && t.getString("token").equals(token.content)) {
                signed = t;
            }
        }
        if (signed == null || signed.getBooleanValue("used")) {
            throw new IllegalStateException("invalid upload token for " + key.content);
        }
        if (file.size <= 0) {
            throw new IllegalArgumentException("empty file");
        }
        signed.put("used", true);
        JSONObject stored = new JSONObject(true);
        stored.put("key", key.content);
        stored.put("userId", signed.getIntValue("userId"));
        stored.put("url", signed.getString("url"));
        stored.put("fileName", file.fileName);
        stored.put("contentType", file.contentType);
        stored.put("size", file.size);
        stored.put("data", file.content);
        store.table("uploads").add(stored);
        JSONObject answer = new JSONObject(true);
        answer.put("key", key.content);
        answer.put("hash", Integer.toHexString(file.content.hashCode()));
        return answer;
    }

    /** The bytes of the file stored under a signed key (bdtool/...), as the upload host serves them. */
    Object download(Req req) throws ApiError {
        JSONObject u = stored(UPLOAD_URL + "bdtool/" + req.param("file"));
        if (u == null) {
            throw new ApiError("404", "图片不存在");
        }
        Object data = u.get("data");
        return new Raw(data instanceof byte[] ? data : String.valueOf(data).getBytes(StandardCharsets.UTF_8));
    }

    /** Sets the caller's photo to a URL the upload host stored. */
    Object updateUserPhoto(Req req) throws ApiError {
        Store.Account a = req.user();
        String photo = req.required("photo");
        if (stored(photo) == null) {
            throw new ApiError("图片不存在");
        }
        a.photo = photo;
        return null;
    }

    /** The stored upload under this URL, or null. */
    public JSONObject stored(String url) {
        for (JSONObject u : store.table("uploads")) {
            if (u.getString("url").equals(url)) {
                return u;
            }
        }
        return null;
    }

    static class Part {
        String fileName;
        String contentType;
        String content;
        long size;
    }

    /**
     * Splits a multipart/form-data body (Retrofit 1's MultipartTypedOutput writes each part's
     * Content-Length) into its parts by name. A part's size is its Content-Length, else the bytes
     * of its content.
     */
    static Map<String, Part> parseMultipart(Req req) {
        Map<String, Part> parts = new LinkedHashMap<>();
        String type = req.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "").trim();
        String[] chunks = req.body.split(java.util.regex.Pattern.quote(boundary));
        for (String chunk : chunks) {
            int split = chunk.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = chunk.substring(0, split);
            String content = chunk.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Part part = new Part();
            part.content = content;
            part.size = content.getBytes(StandardCharsets.UTF_8).length;
            String name = null;
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    part.fileName = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(line.indexOf(':') + 1).trim();
                } else if (lower.startsWith("content-length:")) {
                    part.size = Long.parseLong(line.substring(line.indexOf(':') + 1).trim());
                }
            }
            if (name != null) {
                parts.put(name, part);
            }
        }
        return parts;
    }

    private static String attribute(String line, String name) {
        String marker = " " + name + "=\"";
        int at = line.indexOf(marker);
        if (at < 0) {
            marker = ";" + name + "=\"";
            at = line.indexOf(marker);
        }
        if (at < 0) {
            return null;
        }
        int from = at + marker.length();
        int to = line.indexOf('"', from);
        return to < 0 ? null : line.substring(from, to);
    }
}
