package com.drateza.booksecher.stubs;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Aliyun OSS (oss.booksecher.example, the endpoint the app names; the SDK treats it
 * as the bucket's own domain): PUT stores an object, GET returns it,
 * HEAD tells whether it exists; a missing object answers 404 NoSuchKey.
 */
class CloudStorage {

    static final String SUFFIX = ".oss.booksecher.example";
    private static final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    /** The answer to method on bucket/key, as status and body. */
    static Object[] handle(String method, String bucket, String key, byte[] body) throws IOException {
        String name = bucket + key;
        if ("PUT".equals(method)) {
            objects.put(name, body);
            return new Object[]{200, new byte[0]};
        }
        byte[] object = objects.get(name);
        if (object == null) {
            String error = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code><Message>The specified key does not exist.</Message>"
                    + "<RequestId>stub</RequestId><HostId>" + bucket + SUFFIX + "</HostId></Error>";
            return new Object[]{404, "HEAD".equals(method) ? new byte[0] : error.getBytes("UTF-8")};
        }
        return new Object[]{200, object};
    }
}
