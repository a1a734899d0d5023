package com.app.tgtg;

import app.config.SettingsStore;

import com.app.tgtg.model.remote.Server;

import org.junit.Assert;
import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Runs the stand-in backend, stubs/server.py, as `python3 stubs/server.py PORT` and waits until it
 * listens on 127.0.0.1:PORT. As a test rule, it runs on a free port for each test and points the
 * app's "currentServer" setting at it.
 */
public final class StubServer extends ExternalResource {

    public final int port;
    private Process process;

    public StubServer() throws IOException {
        port = freePort();
    }

    @Override
    protected void before() throws Throwable {
        process = start(port);
        SettingsStore.INSTANCE.getAppsettings().edit()
                .putString("currentServer", new Server("Test", "http://127.0.0.1:" + port + "/").toJson())
                .commit();
    }

    @Override
    protected void after() {
        process.destroy();
    }

    /** Stops the server now, as a server that can't be reached. */
    public void stop() throws InterruptedException {
        process.destroyForcibly().waitFor();
    }

    /** Posts [body] to the server's [path] (its stub/... settings) and asserts that it took it. */
    public void post(String path, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        Assert.assertEquals(200, connection.getResponseCode());
    }

    public static Process start(int port) throws IOException, InterruptedException {
        Process process = new ProcessBuilder("python3", "stubs/server.py", String.valueOf(port))
                .redirectErrorStream(true)
                .redirectOutput(new File("target/stub-server.log"))
                .start();
        long deadline = System.currentTimeMillis() + 15_000;
        while (true) {
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress("127.0.0.1", port), 500);
                return process;
            } catch (IOException notYet) {
                if (!process.isAlive() || System.currentTimeMillis() > deadline) {
                    process.destroy();
                    throw new IOException("stubs/server.py did not start on port " + port
                            + " (see target/stub-server.log)");
                }
                Thread.sleep(100);
            }
        }
    }

    /** A port that is free on 127.0.0.1 now. */
    public static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
