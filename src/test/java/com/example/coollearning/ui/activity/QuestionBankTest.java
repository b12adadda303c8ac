/*
 * Drives the question-bank screen end to end through the AppTest helpers. It seeds chapter and
 * section ids in shared preferences, steps between sections, and picks a subject from the title
 * list. It then searches and opens a multiple-choice question. Several waits poll until the OkHttp
 * dispatcher has no running calls, so the lists are read only after their requests have finished.
 */
package com.example.coollearning.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.example.coollearning.R;
import com.example.coollearning.host.AppTest;
import com.example.coollearning.utils.SPUtils;
import com.ysxsoft.common_base.view.widgets.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class QuestionBankTest extends AppTest {
    @Test
    public void questionsOfASectionStepBetweenSectionsAndTheSearchOpensAQuestionByType() throws Exception {
        signInWithContext("2", "数学", "5", "五年级");
        Context context = RuntimeEnvironment.getApplication();
        // The chapter and section ids are stored before the screen starts, so its first load asks
        // for section 2050101; stepping right then writes 2050102 under the same key.
        SPUtils.put(context, "zjid", "20501");
        SPUtils.put(context, "xjid", "2050101");
        SubjectActivity.start();
        SubjectActivity bank = (SubjectActivity) follow(awaitStarted());
        // The check needs both an idle dispatcher and the expected titles, so the list is compared
        // only once the load has settled.
        waitFor(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                && titles(bank).equals(List.of("小数乘法 课堂练习（单选）")));
        click(bank.rightNext);
        assertEquals("第2节 小数乘小数", bank.textNumber.getText().toString());
        assertEquals("2050102", SPUtils.get(context, "xjid", ""));
        waitFor(() -> bank.multipleStatusView.getViewStatus() == MultipleStatusView.STATUS_EMPTY);
        click(bank.leftLast);
        waitFor(() -> titles(bank).equals(List.of("小数乘法 课堂练习（单选）")));
        // A second step left from the first section does not move and only raises this toast,
        // which marks the lower bound of the stepping.
        click(bank.leftLast);
        assertEquals("已是第一章，第一节", ShadowToast.getTextOfLatestToast());
        click(bank.title);
        waitFor(() -> bank.recyclerView1.getAdapter() != null);
        click(item(bank.recyclerView1, 0));
        waitFor(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // Confirming the subject picked in the list stores its id as 1 and blanks the stored
        // section id.
        click(bank.qd);
        assertEquals("1", SPUtils.get(context, "subjectId", ""));
        assertEquals("", SPUtils.get(context, "xjid", ""));

        click(bank.save);
        SubjectASearchActivity search = (SubjectASearchActivity) follow(awaitStarted());
        search.editQuery.setText("植物");
        click(search.textSs);
        assertEquals(View.VISIBLE, search.smartRefresh.getVisibility());
        assertEquals(5, search.recyclerView.getAdapter().getItemCount());
        click(item(search.recyclerView, 1));
        Intent question = awaitStarted();
        // The second search hit carries type 1 in its intent, and the detail screen shows it as a
        // multiple-choice question.
        assertEquals(1, question.getIntExtra("type", -1));
        SubjectADetailsActivity multiple = (SubjectADetailsActivity) follow(question);
        assertEquals("多选题", multiple.title.getText().toString());
        click(item(multiple.recyclerView, 0));
        click(item(multiple.recyclerView, 2));
        // Rows 0 and 2 both stay ticked, so a multiple-choice question keeps several options
        // checked at once.
        assertEquals(List.of(true, false, true, false), checks(multiple.recyclerView));
    }

    /**
     * Reads titles from the adapter's data rather than from views, so rows that are off screen
     * still count.
     */
    private static List<String> titles(SubjectActivity bank) {
        List<String> titles = new ArrayList<>();
        for (SubjectActivity.Data row : bank.manager.getAdapter().getData()) {
            titles.add(row.getTitle());
        }
        return titles;
    }

    /**
     * Reads the check box of every option row by position, so item must return a view for each
     * index.
     */
    private static List<Boolean> checks(RecyclerView options) {
        List<Boolean> checks = new ArrayList<>();
        for (int i = 0; i < options.getAdapter().getItemCount(); i++) {
            checks.add(((CheckBox) item(options, i).findViewById(R.id.check)).isChecked());
        }
        return checks;
    }
}
