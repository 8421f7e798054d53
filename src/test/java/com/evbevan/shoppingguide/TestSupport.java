package com.evbevan.shoppingguide;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evbevan.shoppingguide.network.ApiClient;
import com.evbevan.shoppingguide.server.StubServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * Starts the server stand-in on a free loopback port with the given data and waits on the main
 * looper for the app's answers.
 */
public final class TestSupport {

    public static StubServer serve(String json) throws IOException {
        File data = File.createTempFile("data", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), json.getBytes(StandardCharsets.UTF_8));
        StubServer server = new StubServer(0, data);
        System.setProperty(ApiClient.HOST_PROPERTY, server.getUrl());
        return server;
    }

    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        fail("timed out waiting on the main looper");
    }
}
