package com.ixvilor.wanxin;

import wanxin.stub.StubServer;

/**
 * Test helper: one stand-in server per test JVM on a free port, with the app pointed at it
 * (wanxin.server) before any client is loaded. Tests name StandIn.SERVER before they start a screen.
 */
public final class StandIn {
    public static final StubServer SERVER = start();

    private static StubServer start() {
        try {
            StubServer server = new StubServer(0, "4");
            server.start();
            System.setProperty("wanxin.server", "http://127.0.0.1:" + server.port() + "/");
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private StandIn() {
    }
}
