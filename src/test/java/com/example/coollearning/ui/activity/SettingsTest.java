/*
 * Exercises the settings and account screens: clearing the cache, downloading and installing the
 * newest app version, signing out, and changing the bound phone through two SMS checks. Results
 * are checked on screen and by calling the server with the same token. This means signing out must
 * also make the server refuse that token. enterSmsCode waits for a freshly sent code before typing
 * it, which lets one helper serve both phone checks.
 */
package com.example.coollearning.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.example.coollearning.R;
import com.example.coollearning.host.AppTest;
import com.example.coollearning.ui.dialog.EditionNewDialog;
import com.example.coollearning.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class SettingsTest extends AppTest {
    @Test
    public void settingsClearTheCacheInstallTheNewVersionAndSignOut() throws Exception {
        String token = signIn();
        String url = call("/api/appVersion/getNew", token, "type", "0").getAsJsonObject("data").get("url").getAsString();
        // A 4096-byte file in the cache dir makes the label read 4.00KB (4096 / 1024 = 4, shown
        // with two decimals), and clearing resets it to 0K.
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "pages.tmp").toPath(), new byte[4096]);
        SetUpActivity screen = openSettings(token);
        TextView cache = screen.findViewById(R.id.text_cache);
        assertEquals("4.00KB", cache.getText().toString());
        click(cache);
        assertEquals("0K", cache.getText().toString());
        assertEquals("清理缓存成功", ShadowToast.getTextOfLatestToast());

        click(screen.findViewById(R.id.line_edition));
        // The update dialog appears only after the version lookup returns, so the test waits for
        // it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof EditionNewDialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.qd));
        Intent install = awaitStarted();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download is saved under the last path segment of the url in the Downloads files dir;
        // a url ending in /app.apk gives app.apk, which must match the server file byte for byte.
        File saved = new File(screen.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), url.substring(url.lastIndexOf('/') + 1));
        assertArrayEquals(get(url), Files.readAllBytes(saved.toPath()));

        // On this screen edit_query is the sign-out control, and its dialog's qd confirms.
        click(screen.findViewById(R.id.edit_query));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.qd));
        Intent login = awaitStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Login opens in a fresh task and the local token is blanked; the old token then gets code
        // 11005 from the server.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertEquals("", SPUtils.get(screen, "Token", ""));
        assertEquals(11005, call("/api/user/info", token).get("code").getAsInt());
    }

    @Test
    public void changingThePhoneVerifiesTheOldNumberThenTheNewOne() throws Exception {
        String token = signIn();
        String old = call("/api/user/info", token).getAsJsonObject("data").get("phone").getAsString();
        click(openSettings(token).findViewById(R.id.line_account));
        AccountSetUpActivity account = (AccountSetUpActivity) follow(awaitStarted());
        // The number is masked so that an 11-digit phone keeps digits 1 to 3 and 8 to 11, with
        // four stars between them.
        assertEquals("手机号：" + old.substring(0, 3) + "****" + old.substring(7), ((TextView) account.findViewById(R.id.text_phone_number)).getText().toString());
        click(account.findViewById(R.id.replace));
        VerificationPhoneActivity verify = (VerificationPhoneActivity) follow(awaitStarted());
        assertEquals(old, ((EditText) verify.findViewById(R.id.edit_phone)).getText().toString());
        enterSmsCode(verify, old);
        ReplacePhoneActivity replace = (ReplacePhoneActivity) follow(awaitStarted());
        // Passing the old-number check finishes the verify screen as the replace screen opens.
        assertTrue(verify.isFinishing());
        String phone = newPhone();
        ((EditText) replace.findViewById(R.id.edit_phone)).setText(phone);
        enterSmsCode(replace, phone);
        waitFor(replace::isFinishing);
        assertEquals(phone, call("/api/user/info", token).getAsJsonObject("data").get("phone").getAsString());
    }

    /**
     * SetUpActivity.start takes the user's phone, so it is fetched from the server first.
     */
    private static SetUpActivity openSettings(String token) throws Exception {
        SetUpActivity.start(call("/api/user/info", token).getAsJsonObject("data").get("phone").getAsString());
        return (SetUpActivity) follow(awaitStarted());
    }

    /** Asks for an SMS code, types the new one the server sent and confirms. */
    private static void enterSmsCode(android.app.Activity screen, String phone) throws Exception {
        // The code from before the request is kept, so the wait ends only on a newly sent one and
        // an earlier code is never typed.
        String before = smsCode(phone);
        click(screen.findViewById(R.id.text_code));
        waitFor(() -> {
            try {
                return smsCode(phone) != null && !smsCode(phone).equals(before);
            } catch (Exception e) {
                // The lambda wraps checked failures as AssertionError, since it cannot throw them.
                throw new AssertionError(e);
            }
        });
        ((EditText) screen.findViewById(R.id.edit_code)).setText(smsCode(phone));
        click(screen.findViewById(R.id.edit_query));
    }
}
