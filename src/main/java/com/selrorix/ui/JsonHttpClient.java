/*
 * Sends a JSON object to a server inside a URL. buildUrl URL-encodes the object's JSON text and
 * appends it straight to baseUrl, so baseUrl must already end with any separator the query needs.
 * fetch(URL) then reads the response text. Every JSON overload goes through these two steps.
 */
package com.selrorix.ui;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.json.simple.JSONObject;

/**
 * Http клиент используемый для передачи json объектов на сервер.
 */
public final class JsonHttpClient {

    public final String baseUrl;

    public JsonHttpClient(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String fetch(JSONObject input, ResponseListener listener) throws IOException {
        return fetch(buildUrl(input));
    }

    public String fetch() throws IOException {
        JSONObject input = new JSONObject();
        input.put(HexParser.text((Object) ""), true);
        input.put(WrappedValue.text(""), false);
        // Builds a fixed three-entry request whose keys and last value come from HexParser.text
        // and WrappedValue.text, then sends it like any other request.
        input.put(HexParser.text((Object) ""), WrappedValue.text(""));
        return fetch(buildUrl(input));
    }

    public String fetch(JSONObject jsonRequest) throws IOException {
        return fetch(buildUrl(jsonRequest));
    }

    public String fetch(URL url) throws IOException {
        URLConnection urlConnection = null;
        try {
            urlConnection = url.openConnection();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The result stays null when the connection cannot be opened or the body has no lines; an
        // IOException from getInputStream or readLine reaches the caller.
        StringBuilder stringBuilder = null;
        if (urlConnection != null) {
            BufferedReader eventSource = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            String input;
            while ((input = eventSource.readLine()) != null) {
                // readLine strips line terminators and the separator is added only between lines,
                // so a trailing newline in the body is not kept.
                if (stringBuilder == null) {
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(input);
                } else {
                    stringBuilder.append(System.lineSeparator());
                    stringBuilder.append(input);
                }
            }
            eventSource.close();
        }
        return stringBuilder != null ? stringBuilder.toString() : null;
    }

    /**
     * Returns null after printing the stack trace and logging an error if encoding or URL
     * construction fails; the charset name comes from HexParser.text.
     */
    private URL buildUrl(JSONObject jsonRequest) {
        try {
            String encoded = baseUrl + URLEncoder.encode(jsonRequest.toJSONString(), HexParser.text((Object) ""));
            return new URL(encoded);
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.logError(WrappedValue.text(""));
            return null;
        }
    }
}
