package com.example.coollearning.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.example.coollearning.R;
import com.example.coollearning.host.AppTest;
import com.example.coollearning.utils.SPUtils;

import org.junit.Test;

public class SignInTest extends AppTest {
    @Test
    public void phoneAndSmsCodeSignInLeadsANewUserToPickSubjectAndGrade() throws Exception {
        LoginPhoneActivity screen = launch(LoginPhoneActivity.class, new Intent());
        String phone = newPhone();
        ((EditText) screen.findViewById(R.id.text_phone)).setText(phone);
        click(screen.findViewById(R.id.text_code));
        waitFor(() -> {
            try {
                return smsCode(phone) != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        ((EditText) screen.findViewById(R.id.edit_code)).setText(smsCode(phone));
        click(screen.findViewById(R.id.text_login));
        Intent next = awaitStarted();
        assertEquals(SelectLabelActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(false, SPUtils.get(screen, "Token", "").toString().isEmpty());
    }
}
