package com.example.coollearning.host;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import butterknife.internal.DebouncingOnClickListener;
import com.example.coollearning.R;
import com.example.coollearning.utils.SPUtils;
import com.example.coollearning.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ysxsoft.common_base.adapter.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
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

    /** The body of a GET of the URL. */
    protected static byte[] get(String url) throws IOException {
        try (okhttp3.Response response = HTTP.newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().bytes();
        }
    }

    /** The titles of the items of a list the server answered. */
    protected static List<String> titles(JsonArray items) {
        List<String> out = new ArrayList<>();
        for (JsonElement item : items) out.add(item.getAsJsonObject().get("title").getAsString());
        return out;
    }

    /** Clicks once Utils' one-second guard against repeated clicks lets a click through. */
    protected static void guardedClick(View view) {
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        } while (Utils.isFastClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(view);
    }

    /** A picked file of the given bytes and type, as the picture selector hands it over. */
    protected static LocalMedia media(byte[] bytes, String mime, String ext) throws IOException {
        File file = File.createTempFile("pick", ext);
        Files.write(file.toPath(), bytes);
        LocalMedia media = new LocalMedia();
        media.setMimeType(mime);
        media.setFileName(file.getName());
        media.setAndroidQToPath(file.getPath());
        return media;
    }

    /** Answers the picture selector the screen started with the given pick. */
    protected static void pick(Activity screen, LocalMedia media) {
        Intent selector = awaitStarted();
        shadowOf(screen).receiveResult(selector, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The subject, grade and section a review form fills in from the item. */
    protected static boolean filled(Dialog form) {
        for (int id : new int[]{R.id.text1, R.id.text2, R.id.text4}) if (((TextView) form.findViewById(id)).getText().length() == 0) return false;
        return true;
    }

    /** The screen's fragment of the type, searched through the fragments the fragments hold too. */
    protected static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
        List<Fragment> all = new ArrayList<>(screen.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i))) {
                return type.cast(all.get(i));
            }
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The fragment's list (R.id.recyclerView). */
    protected static RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.recyclerView);
    }

    /** The items of the list's BaseQuickAdapter. */
    protected static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** The list's row at the position once its data has arrived, laid out in a tall window. */
    protected static View row(RecyclerView list, int position) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the view with the id in each of the list's rows, once its data has arrived. */
    protected static List<String> texts(RecyclerView list, int id) {
        row(list, 0);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The titles (R.id.title) of the list's rows as its adapter makes them; none while it has no adapter. */
    protected static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) item(list, i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    /** The list row (child of a RecyclerView) whose R.id.title shows the text. */
    protected static View itemWith(Activity screen, String text) {
        return rowWith(screen.getWindow().getDecorView(), R.id.title, text);
    }

    /** The list row (child of a RecyclerView) whose view of the id shows the text. */
    protected static View rowWith(View root, int id, String text) {
        for (View v : views(root, id)) {
            if (((TextView) v).getText().toString().equals(text)) {
                while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
                return v;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The texts of the shown views of the id on the screen. */
    protected static List<String> texts(Activity screen, int id) {
        List<String> out = new ArrayList<>();
        for (View v : views(screen.getWindow().getDecorView(), id)) out.add(((TextView) v).getText().toString());
        return out;
    }

    /** The shown views of the id under the view. */
    protected static List<View> views(View view, int id) {
        List<View> out = new ArrayList<>();
        if (view.getId() == id && view.isShown()) out.add(view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(views(((ViewGroup) view).getChildAt(i), id));
        return out;
    }
}
