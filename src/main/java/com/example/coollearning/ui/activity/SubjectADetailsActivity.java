/*
 * Shows one question of the given type: the type picks the title and either an option list (A to
 * D, or two judgement labels) or a text box. doWork injects and clamps the type, then fills the
 * options with a parallel list of checked flags. It then binds a list whose row taps update those
 * flags and redraw.
 */
package com.example.coollearning.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.base.RBaseAdapter;
import com.ysxsoft.common_base.base.RViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 题目详情：0单选题 1多选题 2判断题 3填空题 4主观题
 */
@Route(path = "/main/SubjectADetailsActivity")
public class SubjectADetailsActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.edit)
    EditText edit;
    /**
     * Filled by ARouter from the "type" int extra; stays 0 if the extra is absent.
     */
    @Autowired
    int type;
    private static final String[] TYPE_NAMES = {"单选题", "多选题", "判断题", "填空题", "主观题"};
    /**
     * Indexed by row position, so choice types can have at most four options.
     */
    private static final int[] OPTION_IMAGES = {R.mipmap.aa, R.mipmap.bb, R.mipmap.cc, R.mipmap.dd};
    private List<String> options = new ArrayList<>();
    /**
     * checked.get(i) is the selection state of options.get(i); both lists are built once in doWork
     * with equal lengths.
     */
    private List<Boolean> checked = new ArrayList<>();

    public static void start(int type) {
        ARouter.getInstance()
                .build(ARouterPath.getSubjectADetailsActivity())
                .withInt("type", type)
                .navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subject_a_details;
    }

    @Override
    public void doWork() {
        super.doWork();
        // Injection must precede the clamp below, or type would still be 0.
        ARouter.getInstance().inject(this);
        // The clamp keeps TYPE_NAMES[type] in bounds; for example a type of 7 shows the first
        // title and four options.
        if (type < 0 || type > 4) {
            type = 0;
        }
        title.setText(TYPE_NAMES[type]);
        if (type == 0 || type == 1) {
            options.add("A");
            options.add("B");
            options.add("C");
            options.add("D");
        } else if (type == 2) {
            options.add("对");
            options.add("错");
        }
        for (int i = 0; i < options.size(); i++) {
            checked.add(false);
        }
        //填空题、主观题作答，选择题、判断题选择选项
        edit.setVisibility(type >= 3 ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(type >= 3 ? View.GONE : View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RBaseAdapter<String>(this, R.layout.item_subject_a_details, options) {
            @Override
            protected void fillItem(RViewHolder holder, String item, final int position) {
                CheckBox check = holder.getView(R.id.check);
                TextView text1 = holder.getView(R.id.text1);
                ImageView img = holder.getView(R.id.img);
                text1.setText(item);
                check.setChecked(checked.get(position));
                // The checkbox ignores direct taps so that the row listener is the only place that
                // changes checked.
                check.setClickable(false);
                if (type == 2) {
                    img.setVisibility(View.GONE);
                } else {
                    img.setVisibility(View.VISIBLE);
                    img.setImageResource(OPTION_IMAGES[position]);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 1 toggles just the tapped row; other types check only the tapped
                        // row. With A to D, tapping B then D leaves B and D checked for type 1 but
                        // only D for type 0.
                        if (type == 1) {
                            checked.set(position, !checked.get(position));
                        } else {
                            for (int i = 0; i < checked.size(); i++) {
                                checked.set(i, i == position);
                            }
                        }
                        // Rebinds all rows, since single choice may have unchecked a row other
                        // than the tapped one.
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            protected int getViewType(String item, int position) {
                return 0;
            }
        });
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        backToActivity();
    }
}
