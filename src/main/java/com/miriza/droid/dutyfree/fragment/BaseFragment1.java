/*
 * Gives subclasses a fixed creation order. onCreateView records the screen size, inflates
 * getLayoutId(), then calls initView with the new view and then loadData, so loadData can rely on
 * the views found in initView. Each instance owns a Handler built with the fragment, and
 * subclasses override handleMessage to act on messages.
 */
package com.miriza.droid.dutyfree.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.util.DensityUtil;

public abstract class BaseFragment1 extends Fragment {
    /**
     * 子类实现该方法，去处理传递过来的Message
     */
    protected void handleMessage(Message msg) {

    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void loadData();

    protected int screenWidth;
    protected int screenHeight;
    /**
     * Created when the fragment object is constructed, before it is attached.
     */
    protected Handler handler = new FragmentMessageHandler(this);

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        // Width and height are read each time the view is created, so a recreated view sees the
        // current display size.
        screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        // Inflated with no parent; the fragment framework attaches the returned view.
        View view = inflater.inflate(getLayoutId(), null);
        initView(view);
        loadData();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
    }

    protected View showLoading(View view) {
        View loadingLayout = view.findViewById(R.id.loading_layout);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.loading_progressbar);
        // Sets the spinner to 100 dp square, converted to pixels for this screen; the given view
        // must contain loading_progressbar.
        progressBar.getLayoutParams().height = DensityUtil
                .dpToPx(getActivity(), 100.0F);
        progressBar.getLayoutParams().width = DensityUtil
                .dpToPx(getActivity(), 100.0F);
        progressBar.invalidate();
        return loadingLayout;
    }

}
