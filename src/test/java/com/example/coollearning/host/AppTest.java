package com.example.coollearning.host;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import butterknife.internal.DebouncingOnClickListener;
import com.example.coollearning.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Base of the app's tests: Robolectric creates the manifest's Application for each test, the
 * replacement server of stubs/ (started by the build) answers the app's calls, and the router's,
 * ButterKnife's and EventBus's statics are reset after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String SERVER = "http://api.service.example:9507";
    private static final java.util.Random PHONES = new java.util.Random();
    private static final OkHttpClient HTTP = new OkHttpClient();

    @After
    public void resetStatics() throws ReflectiveOperationException {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        // ButterKnife re-enables clicks from a queued task that a failed test leaves behind.
        java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // The screens of a test stay registered on EventBus: the next test gets a bus of its own.
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** A phone number no other test has used in this run of the server. */
    protected static String newPhone() {
        return "15" + String.format("%09d", PHONES.nextInt(1000000000));
    }

    /** The SMS code the server logged for the phone (its replacement of the SMS gateway). */
    protected static String smsCode(String phone) throws IOException {
        String code = null;
        for (String line : Files.readAllLines(Paths.get("target/stub-server.log"), StandardCharsets.UTF_8)) {
            if (line.startsWith("SMS code for " + phone + ": ")) {
                code = line.substring(line.lastIndexOf(' ') + 1).trim();
            }
        }
        return code;
    }

    /** A call to the server as the given user (token may be null), answering the parsed envelope. */
    protected static JsonObject call(String path, String token, String... params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request.Builder request = new Request.Builder().url(SERVER + path).post(form.build());
        if (token != null) {
            request.header("token", token);
        }
        try (okhttp3.Response response = HTTP.newCall(request.build()).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
    }

    /** Signs a new user in through the server and keeps the session as the app does. */
    protected static String signIn() throws IOException {
        String phone = newPhone();
        call("/api/verifiCode/send", null, "phone", phone, "type", "1");
        JsonObject data = call("/api/sign/loginByPhone", null, "phone", phone, "code", smsCode(phone)).getAsJsonObject("data");
        String token = data.get("token").getAsString();
        android.content.Context context = RuntimeEnvironment.getApplication();
        SPUtils.put(context, "Token", token);
        return token;
    }

    /** Signs in and sets a teaching context (subject, grade, chapter, section) from the server's seed. */
    protected static String signInWithContext(String subjectId, String subjectName, String gradeId, String gradeName) throws IOException {
        String token = signIn();
        android.content.Context context = RuntimeEnvironment.getApplication();
        call("/api/user/update", token, "subjectIds", subjectId, "gradeId", gradeId);
        SPUtils.put(context, "subjectId", subjectId);
        SPUtils.put(context, "subjectname", subjectName);
        SPUtils.put(context, "gradeId", gradeId);
        SPUtils.put(context, "gradename", gradeName);
        return token;
    }

    /** Runs the main looper until the condition holds (the app's HTTP answers arrive on it). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the app's calls have all been answered and their answers handled. */
    protected static void awaitCalls() {
        okhttp3.Dispatcher calls = com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0);
    }

    /** Lets pending answers arrive for a while, for checks that something did not happen. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Starts the activity that the intent names, as Android would, through create, start and resume. */
    protected static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        return controller.setup().get();
    }

    /** The next activity the app started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start an activity and answers its intent. */
    protected static Intent awaitStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    /** Starts the activity the intent names (the way ARouter's navigation hands it over). */
    @SuppressWarnings("unchecked")
    protected static Activity follow(Intent intent) throws ClassNotFoundException {
        return launch((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    protected static void click(View view) {
        assertTrue("not clickable: " + view, view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list's row at the position, as its adapter makes and binds it. */
    protected static View item(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The latest dialog of the type that is showing. */
    protected static <T extends Dialog> T shown(Class<T> type) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) return type.cast(dialogs.get(i));
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }
}
