package app.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

/**
 * Posts a file as a multipart form: each entry of the parameter map as a text field, the bytes as
 * the "file" field. Answers the status code and the body, both as strings.
 */
public class HttpClient {
    private static final HttpClient INSTANCE = new HttpClient();

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public String[] postFile(String url, Map<String, Object> params, byte[] data) throws IOException {
        // A random UUID serves as the boundary, so it is unlikely to occur inside the file's
        // bytes.
        String boundary = UUID.randomUUID().toString();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            // Request properties must be set before getOutputStream opens the connection.
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            OutputStream out = connection.getOutputStream();
            StringBuilder fields = new StringBuilder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Each value is written as its text; a null value is sent as the text null.
                fields.append("--").append(boundary).append("\r\n")
                        .append("Content-Disposition: form-data; name=\"").append(entry.getKey()).append("\"\r\n\r\n")
                        .append(entry.getValue()).append("\r\n");
            }
            fields.append("--").append(boundary).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"file\"; filename=\"file\"\r\n")
                    .append("Content-Type: application/octet-stream\r\n\r\n");
            out.write(fields.toString().getBytes(StandardCharsets.UTF_8));
            out.write(data);
            // The CRLF ends the file's bytes, and the boundary followed by -- closes the form.
            out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
            out.close();
            int code = connection.getResponseCode();
            // From 400 up, the body comes on the error stream. That stream may be null, and the
            // body is then empty.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                in.close();
            }
            // Index 0 holds the status code; index 1 holds the body decoded as UTF-8.
            return new String[]{String.valueOf(code), body.toString("UTF-8")};
        } finally {
            connection.disconnect();
        }
    }
}
