package com.ixvilor.wanxin.url;

/**
 * The setting that points every backend at one server: when the system property wanxin.server
 * (e.g. http://127.0.0.1:8080/) is set, a backend URL keeps its path and takes that scheme and
 * host; unset, the URL is left as written.
 */
public class ServerUrl {
    public static String of(String url) {
        String server = System.getProperty("wanxin.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        int host = url.indexOf("://") + 3;
        int path = url.indexOf('/', host);
        String base = server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
        return base + (path < 0 ? "/" : url.substring(path));
    }
}
