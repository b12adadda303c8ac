/*
 * Signs in, opens the user information screen for user "103", and checks that the card shows that
 * user's name and school.
 */
package com.example.coollearning.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.example.coollearning.R;
import com.example.coollearning.host.AppTest;

import org.junit.Test;

public class AuthorCardTest extends AppTest {
    @Test
    public void theAuthorCardShowsWhoMadeTheMaterial() throws Exception {
        signIn();
        UserInformationActivity.start("103");
        Activity card = follow(awaitStarted());
        TextView name = card.findViewById(R.id.name);
        // The name arrives after a load, so the test waits for it to be non-empty before it
        // compares the two texts.
        waitFor(() -> name.getText().length() > 0);
        assertEquals("王晓梅", name.getText().toString());
        assertEquals("中关村第一小学", ((TextView) card.findViewById(R.id.school)).getText().toString());
    }
}
