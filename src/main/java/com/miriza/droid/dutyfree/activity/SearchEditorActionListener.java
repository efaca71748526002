/*
 * Starts a keyword search when the keyboard's search action fires on the search field, opening
 * SearchResultActivity with the typed text as both param and searchName. An empty field only shows
 * a hint toast.
 */
package com.miriza.droid.dutyfree.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.util.ToastUtil;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes the search action even when the field was empty, so the default
        // handling does not run. Other actions return false and fall through.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (TextUtils.isEmpty(activity.searchEdit.getText().toString())) {
                ToastUtil.show(activity.context, R.string.search_empty);
            } else {
                Intent intent = new Intent();
                intent.putExtra("paramType", "3");
                intent.putExtra("param", activity.searchEdit.getText().toString());
                intent.putExtra("searchName", activity.searchEdit.getText().toString());
                intent.setClass(activity.context, SearchResultActivity.class);
                activity.startActivity(intent);
            }
            return true;
        }
        return false;
    }
}
