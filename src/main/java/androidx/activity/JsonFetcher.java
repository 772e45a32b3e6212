/*
 * Each call does one blocking GET and keeps no state between calls. It opens the connection with
 * both timeouts, reads the whole body as UTF-8 text, parses it, and disconnects in every case.
 */
package androidx.activity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * The exit list's JSON fetcher.
 */
public final class JsonFetcher {
    /** Milliseconds allowed for connecting and for each read. */
    public static final int TIMEOUT = 15000;

    /**
     * GETs the URL and parses the body as a JSONObject. Returns null when anything fails: a bad
     * URL, no connection, an error status or a body that is not a JSON object.
     */
    public final JSONObject fetch(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            // The read timeout applies to each read, so a slowly trickling body can take well over
            // 15 seconds in total.
            connection.setReadTimeout(TIMEOUT);
            StringBuilder body = new StringBuilder();
            // HttpURLConnection.getInputStream throws on an error status, which sends that case to
            // the catch.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // readLine strips line endings, and the '\n' puts them back; JSON treats it as
                    // whitespace.
                    body.append(line).append('\n');
                }
            }
            // An array or non-JSON body makes this constructor throw, which the catch also turns
            // into null.
            return new JSONObject(body.toString());
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                // This runs after the reader has closed, on success and on failure alike.
                connection.disconnect();
            }
        }
    }
}
