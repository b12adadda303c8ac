/*
 * Adds a chainable setText to RViewHolder's cached view lookup, so a row can be filled in one
 * expression.
 */
package com.ysxsoft.common_base.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.ysxsoft.common_base.base.RViewHolder;

public class BaseViewHolder extends RViewHolder {

    public BaseViewHolder(@NonNull View view) {
        super(view);
    }

    public BaseViewHolder setText(@IdRes int viewId, CharSequence value) {
        // The view with this id must be a TextView.
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }
}
