package com.renraria.nahj;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Starts the stand-in servers (stubs/server) once per test JVM, in a JVM of their own that ends
 * with this one.
 */
public final class StandIn {

    public static final File DIR = new File(System.getProperty("standin.dir", "target/stubs"));

    public static synchronized void start() throws Exception {
        if (System.getProperty("standin.pid") != null) return;
        File log = new File(DIR, "server.log");
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/server/StandInServer.java", DIR.getPath())
                .redirectErrorStream(true).redirectOutput(log).start();
        for (int i = 0; i < 600; i++) {
            String said = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
            if (said.contains("ready")) {
                System.setProperty("standin.pid", String.valueOf(server.pid()));
                return;
            }
            if (!server.isAlive()) throw new IllegalStateException("stand-in server ended: " + said);
            Thread.sleep(100);
        }
        throw new IllegalStateException("stand-in server did not start");
    }
}
