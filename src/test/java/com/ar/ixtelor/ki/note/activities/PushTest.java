/*
 * Runs MainActivity against a local registration server to follow the GCM flow over several
 * starts: the first start only gets an id, a start with name and email posts it once and records
 * success, and later starts post nothing. It also covers a server that refuses or is down, and the
 * wake lock taken for a push message.
 */
package com.ar.ixtelor.ki.note.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import com.ar.ixtelor.ki.note.Utils.CommonUtilities;
import com.google.android.gcm.GCMRegistrar;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

import java.net.InetSocketAddress;
import java.util.Map;

import server.RegistrationServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private RegistrationServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 takes any free port, and overwriting the static SERVER_URL sends the registration
        // posts here.
        server = new RegistrationServer(0);
        CommonUtilities.SERVER_URL = "http://127.0.0.1:" + server.http.getAddress().getPort() + "/registerGCM.php";
    }

    @After
    public void stopServer() {
        server.http.stop(0);
    }

    /** Starts the home screen as the launcher would and waits for its registration task. */
    private void start(Intent intent) throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Polls for up to 500 × 10 ms, idling the main looper until the registration task has
        // finished and the field is null.
        for (int i = 0; i < 500 && home.mRegisterTask != null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(home.mRegisterTask);
    }

    @Test
    public void firstStartRegistersNextPostsToTheServerThenNothing() throws Exception {
        start(new Intent());
        String regId = GCMRegistrar.getRegistrationId(context);
        assertNotEquals("", regId);
        // The first start gets an id but posts nothing.
        assertTrue(server.registrations.isEmpty());

        start(new Intent().putExtra("name", "Ann Lee").putExtra("email", "ann@example.com"));
        // The server's record equals the three decoded fields, so encoding survives the round
        // trip.
        assertEquals(Map.of("regId", regId, "name", "Ann Lee", "email", "ann@example.com"),
                server.registrations.get(0));
        assertTrue(GCMRegistrar.isRegisteredOnServer(context));

        start(new Intent());
        // The third start sees the device already recorded and posts nothing more.
        assertEquals(1, server.registrations.size());
    }

    @Test
    public void aServerThatRefusesOrIsDownLeavesTheDeviceUnrecorded() throws Exception {
        // Registers with GCM before the start so the device already has an id to send.
        GCMRegistrar.register(context);
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        refusing.createContext("/", exchange -> {
            // Status 500 with a length of -1 means no body; anything but 200 leaves the device
            // unrecorded.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        refusing.start();
        CommonUtilities.SERVER_URL = "http://127.0.0.1:" + refusing.getAddress().getPort() + "/";
        start(new Intent());
        assertFalse(GCMRegistrar.isRegisteredOnServer(context));

        // With the server stopped, the connection fails with an IOException, which is only logged.
        refusing.stop(0);
        start(new Intent());
        assertFalse(GCMRegistrar.isRegisteredOnServer(context));
    }

    @Test
    public void aPushMessageWakesTheDeviceWhileTheHomeScreenIsUp() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        CommonUtilities.displayMessage(context, "hello");
        shadowOf(Looper.getMainLooper()).idle();
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        // While the home screen is up, one message creates a lock that was held once and has
        // already been let go.
        assertEquals(1, shadowOf(lock).getTimesHeld());
        assertFalse(lock.isHeld());

        home.destroy();
        // After clearing, getLatestWakeLock is null unless a new lock is made, so the last
        // assertion shows that no lock is taken once the home screen is destroyed.
        ShadowPowerManager.clearWakeLocks();
        CommonUtilities.displayMessage(context, "hello");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowPowerManager.getLatestWakeLock());
    }
}
