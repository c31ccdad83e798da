package com.tellalio.android.argus.start;

import com.tellalio.android.argus.core.BuildConfig;

import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

import stand.server.StandServer;

/**
 * The stand-in on the port of the build's server setting, which the addresses that the app builds from
 * BuildConfig name (plan files, exercise videos, music, web pages), for the tests of jobs that reach them.
 * Surefire runs three test processes at once: each holds a lock file of this machine while its stand-in
 * has the port, so the test classes that need the port take turns instead of failing to bind it.
 */
public final class BuildPort {

    private static FileLock held;

    private BuildPort() {
    }

    /** Starts the server on the port once no other test process has it there; the app's server setting is left to the caller. */
    public static void start(StandServer server) throws IOException {
        int port = BuildConfig.API_SERVER.getPort();
        held = FileChannel.open(Paths.get(System.getProperty("java.io.tmpdir"), "argus-stand-in-" + port + ".lock"),
                StandardOpenOption.CREATE, StandardOpenOption.WRITE).lock();
        server.start(port);
    }

    /** Stops the server and lets the next test process have the port. */
    public static void stop(StandServer server) throws IOException {
        try {
            server.stop();
        } finally {
            held.channel().close();
        }
    }
}
