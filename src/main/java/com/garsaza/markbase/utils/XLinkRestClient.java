/*
 * Posts JSON bodies to the account cloud one at a time on a shared background thread and reports
 * each outcome only by broadcast, so callers listen for the action instead of waiting for a
 * result. The public calls differ just in path and action. post captures URL, token and body on
 * the caller's thread, then the worker maps the HTTP status to the broadcast's code. The static
 * access token, set through setAccessToken, is sent with every request queued after it is set.
 */
package com.garsaza.markbase.utils;

import android.content.Context;
import android.content.Intent;

import com.garsaza.markbase.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Calls to the account cloud, whose base address is the string resource cloud_url. Each call runs off
 * the main thread and is answered by a broadcast of its Constant action with the extras "code" (0 when
 * accepted, else the HTTP status, or -1 when the cloud can't be reached) and "response" (the body).
 */
public class XLinkRestClient {
    /**
     * One worker thread, so requests go out in the order they were queued.
     */
    private static final Executor executor = Executors.newSingleThreadExecutor();
    private static String accessToken;

    public static void setAccessToken(String token) {
        accessToken = token;
    }

    public static void login(Context context, JSONObject jsonObject) {
        post(context, "user/login", jsonObject, Constant.LOGIN);
    }

    public static void register(Context context, JSONObject jsonObject) {
        post(context, "user/register", jsonObject, Constant.REGISTER);
    }

    public static void refresh(Context context, JSONObject jsonObject) {
        post(context, "user/refresh", jsonObject, Constant.REFRESH);
    }

    /**
     * On a JSONException nothing is sent and no CHAGEPASSWORD broadcast follows.
     */
    public static void changePassword(Context context, String oldPassword, String newPassword) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("old_password", oldPassword);
            jsonObject.put("new_password", newPassword);
            post(context, "user/password", jsonObject, Constant.CHAGEPASSWORD);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void post(Context context, String path, JSONObject jsonObject, String action) {
        Context app = context.getApplicationContext();
        // The path is appended directly, so cloud_url must end with a slash.
        String url = app.getString(R.string.cloud_url) + path;
        String token = accessToken;
        byte[] body = jsonObject.toString().getBytes(StandardCharsets.UTF_8);
        executor.execute(() -> {
            int code;
            String response;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                // Without a token, for example on a first log-in, the header is left out.
                if (token != null) {
                    connection.setRequestProperty("Access-Token", token);
                }
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
                int status = connection.getResponseCode();
                // Statuses from 400 up are read from the error stream, which may be null; read
                // then yields an empty body.
                response = read(status < 400 ? connection.getInputStream() : connection.getErrorStream());
                // For example, 200 or 204 give 0, while a refused log-in's 403 is passed on as
                // 403.
                code = status / 100 == 2 ? 0 : status;
            } catch (IOException e) {
                code = -1;
                // String.valueOf turns a missing message into "null" rather than a null extra.
                response = String.valueOf(e.getMessage());
            }
            app.sendBroadcast(new Intent(action).putExtra("code", code).putExtra("response", response));
        });
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Stops when read returns -1 at the end of the stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
