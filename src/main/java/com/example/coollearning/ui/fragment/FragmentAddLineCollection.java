/*
 * Lets the user choose between two collection lists with a two-item spinner and shows the matching
 * child fragment. Picking the second entry sets position to 1 and any other entry sets it to 0.
 * showDateRb then swaps CollectionScFragment and CollectionKjFragment inside R.id.framelayout by
 * hiding and showing them. Restored children are removed first, then index 0 is shown.
 */
package com.example.coollearning.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.example.coollearning.R;
import com.ysxsoft.common_base.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentAddLineCollection extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_line_collection;
    }

    private Fragment tempFragment;
    private List<BaseFragment> fragments = new ArrayList<>();
    private int position = 0;
    CollectionScFragment collectionScFragment;
    CollectionKjFragment collectionKjFragment;
    @BindView(R.id.Spinner01)
    Spinner Spinner;
    private ArrayAdapter<String> adapter;
    /**
     * The order of these labels matches the fragments list, and the listener compares the selected
     * label's text.
     */
    private static final String[] spinnerItems = {"素材","课件"};
    @Override
    protected void doWork(View rootView) {

        // The closed spinner uses spinner_checked_text. Each dropdown row is inflated fresh from
        // spnner_item, without reusing convertView, and labelled from spinnerItems by position.
        adapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_checked_text, spinnerItems) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent)

            {

                View mView = LayoutInflater.from(getActivity()).inflate(R.layout.spnner_item, parent, false);

                TextView mTextView = mView.findViewById(R.id.text_title);
                mTextView.setText(spinnerItems[position]);
                return mView;

            }

        };
        adapter.setDropDownViewResource(R.layout.spnner_item);
        Spinner.setAdapter(adapter);
        // Spinner reports an initial selection after layout, which calls showDateRb with position
        // 0; switchFragment ignores it because that child is already shown.
        Spinner.setOnItemSelectedListener(new SpinnerSelectedListener());
        Spinner.setVisibility(View.VISIBLE);



        // Same restore cleanup as the parent screen, so earlier children are not left under the
        // new ones.
        FragmentTransaction clearTransaction = getChildFragmentManager().beginTransaction();
        for (Fragment restored : getChildFragmentManager().getFragments()) {
            clearTransaction.remove(restored);
        }
        clearTransaction.commitNow();
        collectionScFragment = new CollectionScFragment();
        collectionKjFragment = new CollectionKjFragment();
        fragments.add(collectionScFragment);
        fragments.add(collectionKjFragment);
        BaseFragment to = getFragment(position);
        switchFragment(tempFragment, to);
    }

    private BaseFragment getFragment(int position) {
        if (fragments != null && fragments.size() > 0) {
            BaseFragment baseFragment = fragments.get(position);
            return baseFragment;
        }
        return null;
    }

    private void showDateRb() {
        BaseFragment to = getFragment(position);
        switchFragment(tempFragment, to);
    }

    private void switchFragment(Fragment from, BaseFragment to) {
        if (tempFragment != to) {
            tempFragment = to;
            if (to != null) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                if (!to.isAdded()) { // 没有添加
                    if (from != null) {
                        transaction.hide(from);
                    }
                    transaction.add(R.id.framelayout, to).commit();
                } else {
                    if (from != null) {
                        transaction.hide(from);
                    }
                    transaction.show(to).commit();
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    //使用数组形式操作
    class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {


        @Override
        public void onItemSelected(AdapterView<?> parent, //The AdapterView where the
                                   //selection happened
                                   View view,
                                   int position, //The position of the view in the
                                   //adapter
                                   long id) {
            // Matches on the label text, so renaming an entry changes which child it selects.
            if (spinnerItems[position].equals("课件")) {
                // Qualified with the outer class because the parameter named position shadows the
                // field.
                FragmentAddLineCollection.this.position = 1;
                showDateRb();
            } else {
                FragmentAddLineCollection.this.position = 0;
                showDateRb();
            }
        }


        @Override
        public void onNothingSelected(AdapterView<?> parent) {


        }

    }


}
