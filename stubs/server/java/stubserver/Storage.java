// Stand-in object storage for the OSS and COS clients: objects by bucket and key in memory. The bucket is the
// first path segment when the request's host is an IP address, else the host name (COS bucket addresses, an OSS
// endpoint on its own domain). PUT, GET, HEAD, DELETE, copy (x-oss-copy-source / x-cos-copy-source), OSS multipart.
// Its access key pair is rotated by rotateKeys, which sends every user the new keys as the UpdateAliYunOSSConfig notice.
package stubserver;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.sydetix.foundation.aliyun.AliyunManager;
import org.sydetix.foundation.cryptography.RandomUtil;
import org.telegram.sgnet.SGRpcStructure;
import org.telegram.xlnet.XLNotificationObject;

public class Storage {
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, TreeMap<Integer, byte[]>> uploads = new ConcurrentHashMap<>();
    /** The name the storage is published under (the app's OSS endpoint, which the test app routes here). */
    static final String ENDPOINT = "http://oss.stub.example";
    volatile String accessKeyId = RandomUtil.generateString(16), accessKeySecret = RandomUtil.generateString(30);
    /** Buckets whose uploads the service refuses (403 AccessDenied, as for a key without write rights). */
    final Set<String> refused = ConcurrentHashMap.newKeySet();

    /** Replaces the access key pair and sends it, with the endpoint and the app's buckets, to every user in the assistant dialog. */
    void rotateKeys(StubServer s) {
        accessKeyId = RandomUtil.generateString(16);
        accessKeySecret = RandomUtil.generateString(30);
        JSONObject body = new JSONObject().fluentPut("endpoint", ENDPOINT).fluentPut("accessKeyId", accessKeyId).fluentPut("accessKeySecret", accessKeySecret)
                .fluentPut("bucketName_msg", AliyunManager.BUCKETNAME_MSG).fluentPut("bucketName_user", AliyunManager.BUCKETNAME_USER);
        for (long uid : new ArrayList<>(s.accounts.users.keySet())) {
            s.chats.deliver(SGRpcStructure.DialogMessage.newBuilder().setSrcId(AccountExtras.ASSISTANT).setDestId(uid).setSenderCategory(1).setMsgCategory(1)
                    .setMediaFlag(true).setMediaConstructor(XLNotificationObject.UpdateAliYunOSSConfigNotification.constructor)
                    .setMsgPreContent(body.toJSONString()), 0);
        }
    }

    void put(String bucket, String key, byte[] content) {
        objects.put(bucket + "/" + key, content);
    }

    /** The object's bytes, or null. */
    public byte[] get(String bucket, String key) {
        return objects.get(bucket + "/" + key);
    }

    /** The object bucket/key; else, as the OSS client's presigned URLs name no bucket, the key in any bucket. */
    private byte[] find(String name, String key) {
        if (objects.containsKey(name)) {
            return objects.get(name);
        }
        for (Map.Entry<String, byte[]> e : objects.entrySet()) {
            if (e.getKey().substring(e.getKey().indexOf('/') + 1).equals(key)) {
                return e.getValue();
            }
        }
        return null;
    }

    void handle(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
        String name = host.matches("[0-9.]+|\\[.*]") ? path.substring(1) : host + path;
        String method = ex.getRequestMethod();
        String copy = ex.getRequestHeaders().getFirst(ex.getRequestHeaders().containsKey("x-oss-copy-source") ? "x-oss-copy-source" : "x-cos-copy-source");
        byte[] body = HttpSide.read(ex.getRequestBody());
        // A presigned GET names only the key (the app's keys have no '/'), found in any bucket.
        if (name.indexOf('/') <= 0 && !method.equals("GET")) {
            error(ex, 400, "InvalidObjectName");
        } else if (method.equals("PUT") && refused.contains(name.substring(0, name.indexOf('/')))) {
            error(ex, 403, "AccessDenied");
        } else if (method.equals("POST") && q.containsKey("uploads")) {
            String id = UUID.randomUUID().toString().replace("-", "");
            uploads.put(id, new TreeMap<>());
            xml(ex, "<InitiateMultipartUploadResult><Bucket>" + name.substring(0, name.indexOf('/')) + "</Bucket><Key>"
                    + name.substring(name.indexOf('/') + 1) + "</Key><UploadId>" + id + "</UploadId></InitiateMultipartUploadResult>");
        } else if (q.containsKey("uploadId") && !uploads.containsKey(q.get("uploadId"))) {
            error(ex, 404, "NoSuchUpload");
        } else if (method.equals("PUT") && q.containsKey("uploadId")) {
            uploads.get(q.get("uploadId")).put(Integer.parseInt(q.get("partNumber")), body);
            ex.getResponseHeaders().set("ETag", etag(body));
            HttpSide.reply(ex, 200, null, new byte[0]);
        } else if (method.equals("POST") && q.containsKey("uploadId")) {
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            for (byte[] part : uploads.remove(q.get("uploadId")).values()) {
                all.write(part);
            }
            objects.put(name, all.toByteArray());
            xml(ex, "<CompleteMultipartUploadResult><Bucket>" + name.substring(0, name.indexOf('/')) + "</Bucket><Key>"
                    + name.substring(name.indexOf('/') + 1) + "</Key><ETag>" + etag(all.toByteArray()) + "</ETag></CompleteMultipartUploadResult>");
        } else if (method.equals("PUT") && copy != null) {
            copy = URLDecoder.decode(copy, "UTF-8").replaceFirst("^/", "");
            // An endpoint on its own domain stands for its bucket, whatever bucket the source names.
            byte[] source = objects.containsKey(copy) ? objects.get(copy)
                    : objects.get(name.substring(0, name.indexOf('/')) + copy.substring(copy.indexOf('/')));
            if (source == null) {
                error(ex, 404, "NoSuchKey");
                return;
            }
            objects.put(name, source);
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            xml(ex, "<CopyObjectResult><LastModified>" + iso.format(new Date()) + "</LastModified><ETag>" + etag(source) + "</ETag></CopyObjectResult>");
        } else if (method.equals("PUT")) {
            objects.put(name, body);
            ex.getResponseHeaders().set("ETag", etag(body));
            HttpSide.reply(ex, 200, null, new byte[0]);
        } else if (method.equals("DELETE")) {
            objects.remove(name);
            HttpSide.reply(ex, 204, null, null);
        } else if (find(name, path.substring(1)) == null) {
            error(ex, 404, "NoSuchKey");
        } else {
            byte[] content = find(name, path.substring(1));
            ex.getResponseHeaders().set("ETag", etag(content));
            HttpSide.reply(ex, 200, "application/octet-stream", content);
        }
    }

    /**
     * The OSS client's way in: the JDK server writes header names as "Content-type" and "Etag", and the OSS client
     * looks up "Content-Type" and "ETag", as the service writes them (a completed multipart upload fails without).
     * Relays each connection to the HTTP side, one request a connection, with those two names written as the
     * service writes them.
     */
    static final class Front {
        private final ServerSocket socket;

        Front(int target) throws IOException {
            socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            Thread accept = new Thread(() -> {
                while (!socket.isClosed()) {
                    try {
                        Socket client = socket.accept();
                        new Thread(() -> relay(client, target), "oss-front").start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }, "oss-front");
            accept.setDaemon(true);
            accept.start();
        }

        int port() {
            return socket.getLocalPort();
        }

        void stop() throws IOException {
            socket.close();
        }

        private static void relay(Socket client, int target) {
            try (Socket c = client; Socket side = new Socket(InetAddress.getLoopbackAddress(), target)) {
                InputStream in = c.getInputStream();
                side.getOutputStream().write(close(head(in)).getBytes(StandardCharsets.ISO_8859_1));
                Thread body = new Thread(() -> copy(in, side), "oss-front");
                body.setDaemon(true);
                body.start();
                InputStream back = side.getInputStream();
                String reply = close(head(back)).replace("\nContent-type:", "\nContent-Type:").replace("\nEtag:", "\nETag:");
                c.getOutputStream().write(reply.getBytes(StandardCharsets.ISO_8859_1));
                back.transferTo(c.getOutputStream());
            } catch (IOException e) {
                // the client went away
            }
        }

        /** The head with "Connection: close" in place of any connection header. */
        private static String close(String head) {
            String rest = head.replaceAll("(?im)^connection:.*\r\n", "");
            return rest.endsWith("\r\n\r\n") ? rest.substring(0, rest.length() - 2) + "Connection: close\r\n\r\n" : rest;
        }

        private static void copy(InputStream in, Socket side) {
            try {
                in.transferTo(side.getOutputStream());
            } catch (IOException e) {
                // the reply ended the exchange
            }
        }

        /** The message head up to and including its empty line. */
        private static String head(InputStream in) throws IOException {
            StringBuilder head = new StringBuilder();
            for (int b; !head.toString().endsWith("\r\n\r\n") && (b = in.read()) >= 0; ) {
                head.append((char) b);
            }
            return head.toString();
        }
    }

    private static String etag(byte[] content) {
        try {
            return "\"" + String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(content))) + "\"";
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void xml(HttpExchange ex, String body) throws IOException {
        HttpSide.reply(ex, 200, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + body).getBytes(StandardCharsets.UTF_8));
    }

    private static void error(HttpExchange ex, int status, String code) throws IOException {
        ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
        HttpSide.reply(ex, status, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code
                + "</Code><Message>" + code + "</Message><RequestId>0</RequestId><HostId>stubserver</HostId></Error>")
                .getBytes(StandardCharsets.UTF_8));
    }
}
