package apiserver;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.ToIntFunction;

/**
 * Stand-in for the school's push socket (the real one can't be had here): a small WebSocket server on
 * loopback (RFC 6455 handshake, unmasked text frames out, masked frames in). A client connects with
 * "?userId=..&token=..". One connection per user: a second one for the same user kicks the first
 * ({"type":"kick","kickType":0}, the account logged in elsewhere). On connect the user gets the count of
 * unread messages ({"type":"unread","count":n}).
 */
public final class SocketServer {
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    private final ServerSocket serverSocket;
    private final Map<Long, Connection> connections = new ConcurrentHashMap<>();
    private final ToIntFunction<Long> unread;

    public SocketServer(ToIntFunction<Long> unread) throws IOException {
        this.unread = unread;
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (true) {
                Socket socket = serverSocket.accept();
                daemon(() -> serve(socket));
            }
        });
    }

    /** The socket's address, "ws://127.0.0.1:PORT/". */
    public String url() {
        return "ws://127.0.0.1:" + serverSocket.getLocalPort() + "/";
    }

    /** Sends a JSON message to the user's open connection; false when the user has none. */
    public boolean push(long userId, String json) {
        Connection connection = connections.get(userId);
        return connection != null && connection.send(json);
    }

    private interface Job {
        void run() throws Exception;
    }

    private static void daemon(Job job) {
        Thread thread = new Thread(() -> {
            try {
                job.run();
            } catch (Exception ignored) {
                // the peer went away
            }
        }, "socket-server");
        thread.setDaemon(true);
        thread.start();
    }

    private void serve(Socket socket) throws Exception {
        DataInputStream in = new DataInputStream(socket.getInputStream());
        String requestLine = readLine(in);
        String key = null;
        for (String line; !(line = readLine(in)).isEmpty(); ) {
            if (line.toLowerCase().startsWith("sec-websocket-key:")) key = line.substring(18).trim();
        }
        // A request without a Sec-WebSocket-Key is dropped by closing the socket with no reply,
        // and no other handshake header (Upgrade, Connection, Sec-WebSocket-Version) is checked;
        // RFC 6455 has a server answer a handshake it rejects with an HTTP error such as 400 Bad
        // Request.
        if (key == null) {
            socket.close();
            return;
        }
        String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                .digest((key + GUID).getBytes(StandardCharsets.US_ASCII)));
        Connection connection = new Connection(socket);
        connection.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        long userId = Long.parseLong(query(requestLine.split(" ")[1], "userId"));
        Connection old = connections.put(userId, connection);
        if (old != null) {
            old.send("{\"type\":\"kick\",\"kickType\":0}");
            old.close();
        }
        connection.send("{\"type\":\"unread\",\"count\":" + unread.applyAsInt(userId) + "}");
        try {
            while (true) {
                int opcode = in.readUnsignedByte() & 0x0F;
                int length = in.readUnsignedByte() & 0x7F;
                long size = length == 126 ? in.readUnsignedShort() : length == 127 ? in.readLong() : length;
                // Four mask bytes are read whether or not the frame's mask bit is set; RFC 6455
                // has a server close the connection when a client frame arrives unmasked.
                byte[] mask = new byte[4];
                in.readFully(mask);
                byte[] payload = new byte[(int) size];
                in.readFully(payload);
                for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
                if (opcode == 8) break;
                if (opcode == 9) connection.frame(0x8A, payload);
            }
        } finally {
            connections.remove(userId, connection);
            connection.close();
        }
    }

    private static String query(String target, String name) throws IOException {
        int q = target.indexOf('?');
        for (String pair : q < 0 ? new String[0] : target.substring(q + 1).split("&")) {
            if (pair.startsWith(name + "=")) return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
        }
        return "-1";
    }

    private static String readLine(DataInputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) throw new IOException("closed");
            if (c != '\r') line.append((char) c);
        }
        return line.toString();
    }

    private static final class Connection {
        private final Socket socket;

        Connection(Socket socket) {
            this.socket = socket;
        }

        boolean send(String text) {
            try {
                frame(0x81, text.getBytes(StandardCharsets.UTF_8));
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        synchronized void frame(int head, byte[] payload) throws IOException {
            byte[] header = payload.length < 126 ? new byte[]{(byte) head, (byte) payload.length}
                    : new byte[]{(byte) head, 126, (byte) (payload.length >> 8), (byte) payload.length};
            write(header);
            write(payload);
        }

        synchronized void write(byte[] bytes) throws IOException {
            OutputStream out = socket.getOutputStream();
            out.write(bytes);
            out.flush();
        }

        void close() {
            try {
                frame(0x88, new byte[0]);
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }
}
