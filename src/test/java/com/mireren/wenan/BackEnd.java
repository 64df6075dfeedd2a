package com.mireren.wenan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.squareup.okhttp.mockwebserver.Dispatcher;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.squareup.okhttp.mockwebserver.RecordedRequest;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Test helper: a MockWebServer at the back-end address of Constants, answering each form POST by
 * its op field (or a GET by its path) with the body put under that name; and the looper and
 * intent helpers the tests share.
 */
public class BackEnd {
    private static final Pattern OP = Pattern.compile("(?:^|&)(?:op|OP)=([^&]*)");
    public final MockWebServer server = new MockWebServer();
    public final Map<String, MockResponse> replies = new ConcurrentHashMap<>();
    /** The op (or GET path) of each request, and each POST's form body. */
    public final List<String> ops = new CopyOnWriteArrayList<>();
    public final List<String> forms = new CopyOnWriteArrayList<>();

    public BackEnd() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = request.getBody().readUtf8();
                Matcher op = OP.matcher(body);
                String name = op.find() ? op.group(1) : request.getPath();
                forms.add(body);
                ops.add(name);
                MockResponse reply = replies.get(name);
                return reply != null ? reply : new MockResponse().setResponseCode(404);
            }
        });
        URI uri = URI.create(Constants.SERVER);
        server.start(InetAddress.getByName(uri.getHost()), uri.getPort());
    }

    public void reply(String name, String body) {
        replies.put(name, new MockResponse().setBody(body));
    }

    public String url(String path) {
        return Constants.SERVER + path;
    }

    public int count(String op) {
        int n = 0;
        for (String o : ops) if (o.equals(op)) n++;
        return n;
    }

    /** A started screen and its extras, e.g. "shop.ShopDetailActivity{id='9', n=52}", or null. */
    public static String describe(Intent intent) {
        if (intent == null) return null;
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        StringBuilder list = new StringBuilder();
        for (String key : new TreeSet<>(extras.keySet())) {
            Object value = extras.get(key);
            list.append(list.length() > 0 ? ", " : "").append(key).append('=')
                    .append(value instanceof String ? "'" + value + "'" : value);
        }
        String name = intent.getComponent().getClassName().replaceFirst("^com\\.mireren\\.wenan\\.(activity\\.)?", "");
        return name + "{" + list + "}";
    }

    /** Runs the main looper until done holds, for at most five seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
