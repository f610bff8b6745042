package app.http;

import com.iss.httpclient.core.HttpRequestException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.Map;

import com.iss.bean.BaseBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the app's commands to the API host. A command is a form post of two fields: json, the
 * request map ("pub" and "pri") as JSON, and call, the command number.
 */
public class HttpClient {

    /**
     * volatile so that the double-checked lazy init publishes a fully built instance to other
     * threads.
     */
    private static volatile HttpClient instance;

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    /**
     * Posts one command and returns the body as UTF-8 text. signature and tag are taken for the
     * callers' sake: the request maps come signed already, and requests are not grouped by tag.
     */
    public String post(String url, String call, Map params, boolean signature, Object tag) throws HttpRequestException {
        // Both fields are URL-encoded as UTF-8, so {"a":1} goes as json=%7B%22a%22%3A1%7D.
        String body;
        try {
            // A null params map, or one that fails to convert, is sent as the text "null".
            body = "json=" + URLEncoder.encode(String.valueOf(toJson(params)), "UTF-8")
                    + "&call=" + URLEncoder.encode(call, "UTF-8");
        } catch (IOException e) {
            // The encoding exception is an IOException. Code 0 because nothing was sent.
            throw new HttpRequestException(e, 0);
        }
        return send(url, body);
    }

    /** A request value as JSON: a bean (a list's reports, as 153 sends them) as its toJSON, maps and lists entry by entry. */
    static Object toJson(Object value) {
        // A JSONException at any level yields null for that level instead of failing the whole
        // request.
        try {
            if (value instanceof BaseBean) {
                return ((BaseBean) value).toJSON();
            } else if (value instanceof Map) {
                JSONObject object = new JSONObject();
                for (Object entry : ((Map) value).entrySet()) {
                    object.put(String.valueOf(((Map.Entry) entry).getKey()), toJson(((Map.Entry) entry).getValue()));
                }
                return object;
            } else if (value instanceof Collection) {
                JSONArray array = new JSONArray();
                for (Object item : (Collection) value) {
                    array.put(toJson(item));
                }
                return array;
            }
        } catch (JSONException e) {
            return null;
        }
        // Strings, numbers, booleans and null go through JSONObject.wrap unchanged or as
        // JSONObject.NULL.
        return JSONObject.wrap(value);
    }

    /**
     * Fetches a full URL: a GET, or with byPost an empty POST.
     */
    public String get(String url, boolean byPost, Object tag) throws HttpRequestException {
        // A null body means GET. An empty string still makes a POST, with Content-Length 0.
        return send(url, byPost ? "" : null);
    }

    private String send(String url, String formBody) throws HttpRequestException {
        HttpURLConnection connection = null;
        int code = 0;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // 30 seconds each for connecting and for each read.
            connection.setConnectTimeout(30_000);
            connection.setReadTimeout(30_000);
            if (formBody != null) {
                byte[] bytes = formBody.getBytes("UTF-8");
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                // Sends a Content-Length header without buffering the body. It must be set before
                // getOutputStream.
                connection.setFixedLengthStreamingMode(bytes.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(bytes);
                }
            }
            // Every status but 200, other 2xx included, is thrown as an error carrying that code.
            code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] chunk = new byte[8192];
                int count;
                while ((count = in.read(chunk)) >= 0) {
                    buffer.write(chunk, 0, count);
                }
            }
            // Always decoded as UTF-8, whatever charset the response declares.
            return buffer.toString("UTF-8");
        } catch (IOException e) {
            // code stays 0 when the failure came before a status was read.
            throw new HttpRequestException(e, code);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
