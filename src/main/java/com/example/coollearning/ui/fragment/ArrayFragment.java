/*
 * Shows one image of a multi-image page, loading the URL in item into the bound ImageView through
 * Glide. The URL can arrive before or after the view exists, so both setThings and doWork call
 * show, and show loads only once the view, the URL and the context are all present.
 */
package com.example.coollearning.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.coollearning.R;
import com.ysxsoft.common_base.base.BaseFragment;

/**
 * 多图素材中的一页
 */
public class ArrayFragment extends BaseFragment {
    @BindView(R.id.img)
    ImageView img;
    /**
     * Image URL set by setThings; null until then, which keeps show from loading anything.
     */
    private String item;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_array;
    }

    @Override
    protected void doWork(View rootView) {
        // Covers the case where setThings ran before the view was bound: the stored URL is loaded
        // now.
        show();
    }

    /**
     * Stores the URL and tries to load it at once; if the view is not ready yet, doWork loads it
     * later.
     */
    public void setThings(String item, int position) {
        this.item = item;
        show();
    }

    private void show() {
        if (img != null && item != null && getContext() != null) {
            // Glide.with(this) ties the load to this fragment's lifecycle; zanwei shows until the
            // image arrives.
            Glide.with(this).load(item).placeholder(R.mipmap.zanwei).into(img);
        }
    }
}
