/*
 * Covers the sign-in paths. These are phone with SMS code, the agreement tick that gates the
 * sign-in buttons, and WeChat sign-in for new, cancelled and already bound users. They also
 * include the subject and grade picker, a wrong code, and a token the server no longer accepts.
 * Each outcome is read from the next started intent, the stored Token preference and the server's
 * user info. ShadowWXAPIFactory.cancelNext is set in one test to get a cancelled WeChat answer.
 */
package com.example.coollearning.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.coollearning.R;
import com.example.coollearning.host.AppTest;
import com.example.coollearning.host.ShadowWXAPIFactory;
import com.example.coollearning.utils.SPUtils;
import com.example.coollearning.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppTest {
    @Test
    public void phoneAndSmsCodeSignInLeadsANewUserToPickSubjectAndGrade() throws Exception {
        LoginPhoneActivity screen = launch(LoginPhoneActivity.class, new Intent());
        String phone = newPhone();
        ((EditText) screen.findViewById(R.id.text_phone)).setText(phone);
        click(screen.findViewById(R.id.text_code));
        ((EditText) screen.findViewById(R.id.edit_code)).setText(awaitSmsCode(phone));
        click(screen.findViewById(R.id.text_login));
        Intent next = awaitStarted();
        // A new user goes to the subject and grade picker, and a token is already stored at that
        // point.
        assertEquals(SelectLabelActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(false, SPUtils.get(screen, "Token", "").toString().isEmpty());
    }

    @Test
    public void theAgreementsOpenAndSignInWaitsForTheirTick() throws Exception {
        LoginActivity screen = launch(LoginActivity.class, new Intent());
        // Without the tick, taps on the phone and WeChat buttons start nothing and the latest
        // toast asks for it.
        click(screen.findViewById(R.id.text_phone));
        click(screen.findViewById(R.id.text_wx));
        assertEquals("请在阅读协议后勾选同意按钮", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        click(screen.findViewById(R.id.lj));
        AgreementActivity use = (AgreementActivity) follow(awaitStarted());
        // The shown title is compared with the server's use agreement, which is fetched without a
        // token.
        String title = call("/api/agreement/getUseAgreement", null).getAsJsonObject("data").get("title").getAsString();
        waitFor(() -> ((TextView) use.findViewById(R.id.title)).getText().toString().equals(title));
        waitFor(() -> ((TextView) use.findViewById(R.id.content)).getText().toString().startsWith("欢迎使用"));
        ((CheckBox) screen.findViewById(R.id.check)).setChecked(true);
        click(screen.findViewById(R.id.text_phone));
        assertEquals(LoginPhoneActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aNewWeChatUserBindsAPhonePicksSubjectAndGradeAndReachesMain() throws Exception {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        ((CheckBox) login.findViewById(R.id.check)).setChecked(true);
        click(login.findViewById(R.id.text_wx));
        // The WeChat entry screen starts first and then leads to the bind-phone screen, and no
        // token is stored until the phone is bound.
        assertEquals(WXEntryActivity.class, follow(awaitStarted()).getClass());
        BinDingPhoneActivity bind = (BinDingPhoneActivity) follow(awaitStarted());
        assertEquals("", SPUtils.get(bind, "Token", ""));
        String phone = newPhone();
        ((EditText) bind.findViewById(R.id.text_phone)).setText(phone);
        click(bind.findViewById(R.id.text_code));
        ((EditText) bind.findViewById(R.id.edit_code)).setText(awaitSmsCode(phone));
        click(bind.findViewById(R.id.text_login));
        SelectLabelActivity label = (SelectLabelActivity) follow(awaitStarted());
        String token = SPUtils.get(label, "Token", "").toString();
        RecyclerView grades = label.findViewById(R.id.recyclerView);
        waitFor(() -> nameAt(grades, 0) != null);
        // Picking subject row 2 reloads the grades so row 0 becomes 三年级, and awaitCalls lets that
        // reload finish before grade row 1 is picked.
        pick(label.findViewById(R.id.recyclerView1), 2);
        waitFor(() -> "三年级".equals(nameAt(grades, 0)));
        awaitCalls();
        pick(grades, 1);
        click(label.findViewById(R.id.qd));
        assertEquals(MainActivity.class.getName(), awaitStarted().getComponent().getClassName());
        // Subject row 2 and grade row 1 are saved on the server as subjectIds 3 and gradeId 4, and
        // the grade name is kept locally.
        JsonObject me = call("/api/user/info", token).getAsJsonObject("data");
        assertEquals(phone, me.get("phone").getAsString());
        assertEquals("3", me.get("subjectIds").getAsString());
        assertEquals("4", me.get("gradeId").getAsString());
        assertEquals("四年级", SPUtils.get(label, "gradename", ""));
    }

    @Test
    public void aCancelledWeChatAnswerKeepsTheSignInScreen() throws Exception {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        ((CheckBox) login.findViewById(R.id.check)).setChecked(true);
        // The flag makes the shadowed WeChat API answer the next request with a cancel.
        ShadowWXAPIFactory.cancelNext = true;
        click(login.findViewById(R.id.text_wx));
        assertEquals(WXEntryActivity.class, follow(awaitStarted()).getClass());
        assertEquals("已取消微信登录", ShadowToast.getTextOfLatestToast());
        // Queued work is allowed to run before checking that no further screen was started.
        settle();
        assertNull(nextStarted());
        assertFalse(login.isFinishing());
        assertEquals("", SPUtils.get(login, "Token", ""));
    }

    @Test
    public void aWeChatUserWithABoundPhoneGoesStraightToMain() throws Exception {
        // A WeChat account is prepared fully through the API by signing in by code, verifying and
        // binding a phone, and setting subject 2 and grade 5, so loginByWx with the same code
        // finds a complete user.
        String code = "code-" + newPhone(), phone = newPhone();
        String token = call("/api/sign/loginByWx", null, "code", code).getAsJsonObject("data").get("token").getAsString();
        call("/api/verifiCode/send", null, "phone", phone, "type", "2");
        call("/api/verifiCode/check", null, "phone", phone, "code", smsCode(phone), "type", "2");
        call("/api/user/bindPhone", token, "phone", phone);
        call("/api/user/update", token, "subjectIds", "2", "gradeId", "5");
        LoginActivity login = launch(LoginActivity.class, new Intent());
        // loginByWx is called directly with the prepared code, which skips the WeChat round trip.
        login.loginByWx(code);
        assertEquals(MainActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertEquals("数学", SPUtils.get(login, "subjectname", ""));
        assertFalse(SPUtils.get(login, "Token", "").toString().isEmpty());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aGradeTheNewlyPickedSubjectLacksIsNotKept() throws Exception {
        String token = signIn();
        SelectLabelActivity label = launch(SelectLabelActivity.class, new Intent());
        RecyclerView grades = label.findViewById(R.id.recyclerView);
        // Grade row 6 is picked first, then subject row 3 reloads the grades starting at 八年级, and
        // the saved gradeId is 8 rather than the earlier pick.
        pick(grades, 6);
        pick(label.findViewById(R.id.recyclerView1), 3);
        waitFor(() -> "八年级".equals(nameAt(grades, 0)));
        click(label.findViewById(R.id.qd));
        assertEquals(MainActivity.class.getName(), awaitStarted().getComponent().getClassName());
        JsonObject me = call("/api/user/info", token).getAsJsonObject("data");
        assertEquals("4", me.get("subjectIds").getAsString());
        assertEquals("8", me.get("gradeId").getAsString());
    }

    @Test
    public void aWrongSmsCodeIsRefused() throws Exception {
        LoginPhoneActivity screen = launch(LoginPhoneActivity.class, new Intent());
        String phone = newPhone();
        ((EditText) screen.findViewById(R.id.text_phone)).setText(phone);
        click(screen.findViewById(R.id.text_code));
        String code = awaitSmsCode(phone);
        ((EditText) screen.findViewById(R.id.edit_code)).setText(String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        click(screen.findViewById(R.id.text_login));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", SPUtils.get(screen, "Token", ""));
        assertNull(nextStarted());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void anExpiredTokenSendsTheUserBackToSignIn() throws Exception {
        String token = signIn();
        // The token is signed out on the server only, and the main screen must then route to login
        // when its requests are refused.
        call("/api/sign/out", token);
        MainActivity.start(0);
        follow(awaitStarted());
        // A one-slot array lets the lambda keep the matched intent, since captured locals must be
        // effectively final.
        Intent[] login = new Intent[1];
        // Polling nextStarted skips any intents started before the login screen until one names
        // LoginActivity.
        waitFor(() -> (login[0] = nextStarted()) != null && login[0].getComponent().getClassName().equals(LoginActivity.class.getName()));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login[0].getFlags());
        assertEquals("", SPUtils.get(RuntimeEnvironment.getApplication(), "Token", ""));
    }

    private static void pick(RecyclerView list, int position) {
        // Waits until the row is bound, because a row that is not laid out has no view holder to
        // click.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private static String nameAt(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Returns null while the row is unbound, and callers' waits treat that as not loaded yet.
        return holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.text)).getText().toString();
    }

    private static String awaitSmsCode(String phone) {
        // The one-slot array carries the code out of the polling lambda, whose checked failures
        // become AssertionError.
        String[] code = new String[1];
        waitFor(() -> {
            try {
                return (code[0] = smsCode(phone)) != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        return code[0];
    }
}
