/*
 * Sends this device's push registration id to the app server as a URL-encoded form POST and
 * records success through GCMRegistrar, so later starts can tell whether the server already has
 * it. register builds the body with encode, writes it in one request and looks only at the status
 * code; the response body is never read.
 */
package com.ar.ixtelor.ki.note;

import android.content.Context;
import android.util.Log;

import com.ar.ixtelor.ki.note.Utils.CommonUtilities;
import com.google.android.gcm.GCMRegistrar;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Talks to the app server that keeps the devices' push registrations.
 */
public final class ServerUtilities {

    /**
     * Posts the registration id with the user's name and email (empty when absent) to
     * CommonUtilities.SERVER_URL. Only an answer of 200 marks the device as registered on the
     * server; on any failure the flag stays unset, so the next start tries again. Call it off the
     * main thread.
     */
    public static void register(Context context, String name, String email, String regId) {
        // Each value is encoded on its own, so an '&' or '=' inside a name cannot split or add a
        // field, and a null value is sent as an empty field.
        String body = "regId=" + encode(regId) + "&name=" + encode(name) + "&email=" + encode(email);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(CommonUtilities.SERVER_URL).openConnection();
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            // Closing the stream before asking for the status code ends the request body; a
            // refused connection throws here or at getResponseCode and ends in the catch.
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                GCMRegistrar.setRegisteredOnServer(context, true);
            }
        } catch (IOException e) {
            Log.e(CommonUtilities.TAG, "Registration on the server failed", e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (IOException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            throw new AssertionError(e);
        }
    }
}
