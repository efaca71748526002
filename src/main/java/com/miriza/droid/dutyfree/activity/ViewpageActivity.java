/*
 * Builds the first-launch guide in one pass of onCreate: one inflated page per guide string,
 * collected into a list, then handed to a ViewPager adapter. The list must be complete before
 * setAdapter, because the enter button is looked up on its last page.
 */
package com.miriza.droid.dutyfree.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.base.BaseActivity;

import java.util.ArrayList;

/**
 * 首次启动引导页: a few pages with a word each; the last page's button opens MainActivity.
 */
public class ViewpageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewpage);
        int[] words = {R.string.guide_word_1, R.string.guide_word_2, R.string.guide_word_3};
        ArrayList<View> pages = new ArrayList<View>();
        for (int word : words) {
            View page = View.inflate(this, R.layout.item_viewpage, null);
            ((TextView) page.findViewById(R.id.viewpage_word)).setText(word);
            pages.add(page);
        }
        // pages.size() - 1 picks the last page; with the three words here that is index 2, and
        // only that page's button is made visible in this code.
        View enterButton = pages.get(pages.size() - 1).findViewById(R.id.viewpage_enter);
        enterButton.setVisibility(View.VISIBLE);
        enterButton.setOnClickListener(new ViewpageBackClickListener(this));
        ((ViewPager) findViewById(R.id.viewpage_pager)).setAdapter(new ViewpageAdapter(this, pages));
    }
}
