// The replacement server for the app's backend: its websocket feed (ws://127.0.0.1:PORT/connect).
// The app only listens; each new feed item is pushed as {"type":"new-feed-item","data":FeedItems}.
package com.mirozo.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static com.mirozo.server.ShopState.obj;

/**
 * Each connection keeps the access_token of its URL (the app sends its customer token, or
 * "null"); a connection without a known token is a guest's.
 */
final class FeedSocket extends WebSocketServer {

    private final ShopState state;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception failure;

    FeedSocket(int port, ShopState state) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.state = state;
        setReuseAddr(true);
    }

    /** Starts listening and returns once the port is bound. */
    void startAndWait() throws IOException {
        start();
        try {
            if (!started.await(10, TimeUnit.SECONDS)) {
                throw new IOException("the websocket did not start");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
        if (failure != null) {
            throw new IOException("the websocket did not start", failure);
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String query = handshake.getResourceDescriptor();
        int at = query.indexOf("access_token=");
        conn.setAttachment(at < 0 ? null : URLDecoder.decode(query.substring(at + 13).split("&")[0], StandardCharsets.UTF_8));
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            // The server itself failed, e.g. the port is taken.
            failure = ex;
            started.countDown();
        }
    }

    /** Sends a new feed item to every connection whose reader sees that store; state is locked by the caller. */
    void push(ShopState.FeedItem item) {
        for (WebSocket conn : getConnections()) {
            ShopState.User viewer = state.userByToken(conn.getAttachment());
            if (conn.isOpen() && state.seesStore(viewer, item.store_id)) {
                conn.send(gson.toJson(obj("type", "new-feed-item", "data", state.feedItem(item, viewer))));
            }
        }
    }
}
