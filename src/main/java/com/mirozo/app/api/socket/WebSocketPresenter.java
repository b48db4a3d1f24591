package com.mirozo.app.api.socket;

import com.google.gson.Gson;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.neovisionaries.ws.client.WebSocketListener;
import com.neovisionaries.ws.client.WebSocketState;

import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.customer.shopfeed.ShopFeedFragment;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Listens on one socket and passes new feed items to the shop feed screen; a disconnect or a failed
 * connect opens a new socket, and every other event is ignored.
 */
public class WebSocketPresenter implements WebSocketListener {

    /**
     * The current socket; onDisconnected swaps it for a new one built from url. Null once
     * stopWebSocket has run.
     */
    WebSocket socket;
    /**
     * Set once by startWebSocket and reused for reconnects, so the access token inside it is the
     * one read at start.
     */
    String url;
    ShopFeedFragment feedSocketCallBack;
    private static final long RECONNECT_DELAY_MS = 5000;

    public WebSocketPresenter(ShopFeedFragment feedSocketCallBack) {

        this.feedSocketCallBack = feedSocketCallBack;

    }

    @Override
    public void handleCallbackError(WebSocket webSocket, Throwable cause) throws Exception {

    }

    @Override
    public void onBinaryFrame(WebSocket webSocket, WebSocketFrame frame) throws Exception {

    }

    @Override
    public void onBinaryMessage(WebSocket webSocket, byte[] binary) throws Exception {

    }

    @Override
    public void onCloseFrame(WebSocket webSocket, WebSocketFrame frame) throws Exception {

    }

    @Override
    public void onConnectError(WebSocket webSocket, WebSocketException exception) throws Exception {
        // A connect that fails (no network) is tried again a little later, as after a disconnect.
        Thread.sleep(RECONNECT_DELAY_MS);
        onDisconnected(webSocket, null, null, false);
    }

    @Override
    public void onConnected(WebSocket webSocket, Map<String, List<String>> headers) throws Exception {

    }

    @Override
    public void onContinuationFrame(WebSocket webSocket, WebSocketFrame frame) throws Exception {

    }

    @Override
    public void onError(WebSocket webSocket, WebSocketException cause) throws Exception {

    }

    @Override
    public void onFrame(WebSocket webSocket, WebSocketFrame frame) throws Exception {

    }

    @Override
    public void onFrameError(WebSocket webSocket, WebSocketException cause, WebSocketFrame frame) throws Exception {

    }

    @Override
    public void onFrameSent(WebSocket webSocket, WebSocketFrame frame) throws Exception {

    }

    @Override
    public void onFrameUnsent(WebSocket webSocket, WebSocketFrame frame) throws Exception {

    }

    @Override
    public void onMessageDecompressionError(WebSocket webSocket, WebSocketException cause, byte[] compressed) throws Exception {

    }

    @Override
    public void onMessageError(WebSocket webSocket, WebSocketException cause, List<WebSocketFrame> frames) throws Exception {

    }

    @Override
    public void onPingFrame(WebSocket webSocket, WebSocketFrame frame) throws Exception {

    }

    @Override
    public void onPongFrame(WebSocket webSocket, WebSocketFrame frame) throws Exception {

    }

    @Override
    public void onSendError(WebSocket webSocket, WebSocketException cause, WebSocketFrame frame) throws Exception {

    }

    @Override
    public void onSendingFrame(WebSocket webSocket, WebSocketFrame frame) throws Exception {

    }

    @Override
    public void onSendingHandshake(WebSocket webSocket, String requestLine, List<String[]> headers) throws Exception {

    }

    @Override
    public void onStateChanged(WebSocket webSocket, WebSocketState newState) throws Exception {

    }

    @Override
    public void onTextFrame(WebSocket webSocket, WebSocketFrame frame) throws Exception {

    }

    @Override
    public void onTextMessage(WebSocket webSocket, String text) throws Exception {

        // A message is dropped when its data is missing or has no shop feed product.
        Gson gson = new Gson();

        FeedSocketItem item = gson.fromJson(text, FeedSocketItem.class);

        System.out.println(item.toString());

        if (item.getType().equalsIgnoreCase("new-feed-item") && item.getData() != null && item.getData().getShopFeedProduct() != null)
            feedSocketCallBack.prependFeedItem(item.getData());

    }

    @Override
    public void onTextMessageError(WebSocket webSocket, WebSocketException cause, byte[] data) throws Exception {

    }

    @Override
    public void onUnexpectedError(WebSocket webSocket, WebSocketException cause) throws Exception {

    }

    @Override
    public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {

        // Only the current socket is replaced: one that was stopped or replaced stays closed.
        if (websocket != socket) {
            return;
        }
        // Drop the old socket and reconnect with a fresh one
        try {

            socket.disconnect();
            socket = null;

            // Rebuilt from the stored url, so reconnecting does not fetch a fresh access token.
            WebSocket ws = new WebSocketFactory().createSocket(url);
            ws.addListener(this);
            ws.connectAsynchronously();

            socket = ws;

        } catch (Exception e) {

            // A socket that cannot be built is only printed; a failed connect comes back through
            // onConnectError.
            e.printStackTrace();

        }


    }

    /**
     * Must run before any disconnect, because onDisconnected relies on url and socket being set
     * here.
     */
    public void startWebSocket() {

        System.out.println("Starting web socket");

        // The token is read once and kept in url for every later reconnect.
        url = System.getProperty("mirozo.socket.url", "wss://realtime.market.example/connect") + "?access_token=" + Functions.getSocketAccessToken();

        try {

            WebSocket ws = new WebSocketFactory().createSocket(url);
            ws.addListener(this);
            ws.connectAsynchronously();

            // Assigned only when setup finishes without an IOException; otherwise socket keeps
            // its previous value.
            socket = ws;

        } catch (IOException e) {

            e.printStackTrace();

        }

    }

    /**
     * Closes the current socket for good; startWebSocket opens a new one.
     */
    public void stopWebSocket() {
        WebSocket ws = socket;
        socket = null;
        if (ws != null) {
            ws.disconnect();
        }
    }

}
