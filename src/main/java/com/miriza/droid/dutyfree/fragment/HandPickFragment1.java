/*
 * Builds the handpick screen: a list whose header holds a banner pager with dot indicators and a
 * horizontal strip of discover items, under a title bar that fades in as the list scrolls.
 * loadData sends two GET requests, for handpicks and for discovers, whose replies go to
 * HandPickFragment1ResponseHandler and DiscoverResponseHandler. bindHandpicks splits handpicks
 * into the first five banners and the list rows, and bindDiscovers builds the strip from the
 * discovers field. currentPage is shared by the dots, nextPage and message 10001, which advances
 * the banner.
 */
package com.miriza.droid.dutyfree.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.activity.BargainActivity;
import com.miriza.droid.dutyfree.activity.HomeActivity;
import com.miriza.droid.dutyfree.activity.SpecialPlaceActivity;
import com.miriza.droid.dutyfree.activity.SubjectActivity;
import com.miriza.droid.dutyfree.adapter.HandpickAdapter;
import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.miriza.droid.dutyfree.bean.Discover;
import com.miriza.droid.dutyfree.bean.Handpick;
import com.miriza.droid.dutyfree.net.RequestSender;
import com.miriza.droid.dutyfree.util.DensityUtil;
import com.miriza.droid.dutyfree.util.ImageOptions;
import com.miriza.droid.dutyfree.util.ParseUtil;
import com.miriza.droid.dutyfree.view.ListViewForScrollView;
import com.miriza.droid.dutyfree.view.MyScrollView;
import com.miriza.droid.dutyfree.view.pullrefreshview.PullToRefreshView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 精选
 */
public class HandPickFragment1 extends BaseFragment1 implements ListViewForScrollView.ScrollListener{

    private ViewPager viewPager;
    private MyScrollView scrollView;
    View loadingView;

    private LinearLayout dotLayout;
    private LinearLayout horiLayout;
    private  ListViewForScrollView listView;
    private HandpickAdapter adapter;

    private RelativeLayout titleLayout;
    private ImageView searchButton;
    /**
     * The scroll distance in pixels over which the title fades; it is 0 until loadData sets it
     * from 150dp.
     */
    private float titleHeight;

    PullToRefreshView refreshView;

    private View headerView;
    private List<Handpick> topHandpicks = new ArrayList<>();

    List<Handpick> handpicks= new ArrayList<Handpick>();
    private List<ImageView> bannerViews = new ArrayList<>();
    private List<ImageView> dotViews = new ArrayList<>();
    List<Discover> discovers = new ArrayList<Discover>();
    /**
     * The index of the banner the dots mark as current; nextPage moves it and wraps it to 0.
     */
    private int currentPage=0;




    @Override
    protected int getLayoutId() {
        return R.layout.fm_handpick1;
    }

    @Override
    protected void initView(View view) {
        // The header is inflated without a parent and added to the list below, so it scrolls with
        // the rows.
        headerView = getLayoutInflater(null).inflate(R.layout.view_listheader_main, null);
        refreshView = (PullToRefreshView)view.findViewById(R.id.handpick_pull_to_refresh);
        refreshView.setOnRefreshListener(new HandPickFragment1RefreshListener(this));

        titleLayout =(RelativeLayout)view.findViewById(R.id.handpick_title_layout);
        // The title starts fully transparent; onScrolled raises its alpha.
        titleLayout.setAlpha(0);
        searchButton= (ImageView)view.findViewById(R.id.handpick_search);

        searchButton.setOnClickListener(new HandPickFragment1SearchClickListener(this));
        TextView titleTextView =(TextView)view.findViewById(R.id.handpick_title_appname);
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Zapfino.otf");
        titleTextView.setTypeface(font);
        titleTextView.setTextSize(20);


        viewPager = (ViewPager) headerView.findViewById(R.id.handpick_view_pager);
        viewPager.setOnPageChangeListener(new HandPickFragment1PageChangeListener(this));
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        layoutParams.width= screenWidth;
        // The integer division runs first: a 1080 px wide screen gives 1080/5 = 216, times 4 = 864
        // px tall, the same size addBanner gives each banner.
        layoutParams.height=screenWidth/5*4;
        dotLayout = (LinearLayout)headerView.findViewById(R.id.handpick_dot_layout);
        horiLayout = (LinearLayout)headerView.findViewById(R.id.handpick_hori_layout);



        listView = (ListViewForScrollView)view.findViewById(R.id.handpick_lv);

        listView.setFocusable(false);
        // The header is added before setAdapter; on older Android releases, addHeaderView after
        // setAdapter throws.
        listView.addHeaderView(headerView);


        // The adapter is bound to this fragment's own handpicks list, which holds only the items
        // after the first five.
        adapter = new HandpickAdapter(handpicks,getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new HandPickFragment1ItemClickListener(this));
        // The list reports its scroll offsets to onScrolled through this callback.
        listView.setMyScrollListener(this);

        loadingView =showLoading(view);


    }



    @Override
    protected void loadData() {
        // Converted here to pixels from 150dp, for the fade in onScrolled.
        titleHeight= DensityUtil.dip2px(getActivity(),150);
        loadHandpicks();
        loadDiscovers();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void loadHandpicks() {
        HashMap<String, String> params = new HashMap<String, String>();
        RequestSender.volleyGet(getActivity(), ApiEndpoints.choicenessListUrl, params, false,
                new HandPickFragment1ResponseHandler(this));
    }


    private void loadDiscovers() {
        // The loading view is shown before the discover request goes out.
        loadingView.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<String, String>();
        RequestSender.volleyGet(getActivity(), ApiEndpoints.findListUrl, params, false,
                new DiscoverResponseHandler(this));
    }

    // 前5条作为轮播图，其余进入列表
    void bindHandpicks(List<Handpick>handpicks){

        // The index decides the slot: with 8 items, 0 to 4 become banners and dots and 5 to 7
        // become rows. Nothing is cleared, so items are appended to what earlier calls added.
        for (int i=0;i<handpicks.size();i++){
            if(i<5){
                topHandpicks.add(handpicks.get(i));
                addBanner(handpicks.get(i));
                addDotIndicator(i);
            }else{
                this.handpicks.add(handpicks.get(i));
            }
        }

        // The pager adapter is set after all banners exist, so its count matches bannerViews.
        setBannerAdapter();
        adapter.updateData(this.handpicks);


    }

    final void bindDiscovers() {
        for(int i=0;i<discovers.size();i++){
            Discover discover = discovers.get(i);
            // Every item has a 10dp left margin, and only the last also gets a 10dp right margin,
            // so the strip ends with the same gap it starts with.
            if(i==discovers.size()-1){
                addDiscoverItem(discover,true);
            }else{
                addDiscoverItem(discover,false);
            }
        }
    }

    /**
     * The dot matching currentPage is drawn orange and the rest gray. Each dot is a 30 by 4 px bar
     * with 4 px margins, kept in dotViews for selectDot.
     */
    private void addDotIndicator(int current){
        ImageView dotView = new ImageView(getActivity());
        if(current==currentPage){
            dotView.setImageResource(R.drawable.rect_orange);
        }else{
            dotView.setImageResource(R.drawable.rect_gray);
        }

        dotView.setScaleType(ImageView.ScaleType.FIT_XY);
        LinearLayout.LayoutParams dotLayoutParams = new LinearLayout.LayoutParams(30,4);
        dotLayoutParams.setMargins(4,4,4,4);
        dotView.setLayoutParams(dotLayoutParams);
        dotLayout.addView(dotView);
        dotViews.add(dotView);
    }

    /**
     * Raises currentPage and returns it, back to 0 after the last banner: with five banners 0
     * gives 1 and 4 gives 0.
     */
    private int nextPage(){
        currentPage = currentPage + 1 < bannerViews.size() ? currentPage + 1 : 0;
        return currentPage;
    }

    /**
     * Marks only the dot at index current orange; an index outside dotViews leaves every dot gray.
     */
    void selectDot(int current){
        for(int i=0;i<dotViews.size();i++){
            ImageView dotView = dotViews.get(i);

            if(current==i){
                dotView.setImageResource(R.drawable.rect_orange);
            }else{
                dotView.setImageResource(R.drawable.rect_gray);
            }
        }
    }

    private void addBanner(Handpick handpick){

        // Each banner holds its own click listener, bound to its handpick.
        ImageView bannerView = new ImageView(getActivity());
        bannerView.setOnClickListener(new HandPickItemButtonListener(this,handpick));
        LinearLayout.LayoutParams bannerLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bannerLayoutParams.width= screenWidth;
        bannerLayoutParams.height=screenWidth/5*4;
        bannerView.setLayoutParams(bannerLayoutParams);
        bannerView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().displayImage(handpick.getImgUrl(), bannerView, ImageOptions.bannerOptions);
        bannerViews.add(bannerView);

    }

    private void setBannerAdapter(){
        viewPager.setAdapter(new BannerPagerAdapter());
    }

    private void addDiscoverItem(Discover discover,boolean isLast){
        View discoverItemView = View.inflate(getActivity(), R.layout.item_category1, null);
        ImageView categoryImage = (ImageView)discoverItemView.findViewById(R.id.category_img);
        TextView categoryTitle = (TextView)discoverItemView.findViewById(R.id.category_title);

        // The title and the image are each a quarter of the screen width; the title sits at the
        // bottom of the item's frame.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenWidth / 4, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity=Gravity.BOTTOM;
        layoutParams.leftMargin= DensityUtil.dip2px(getActivity(),10);
        if(isLast)layoutParams.rightMargin= DensityUtil.dip2px(getActivity(),10);
        categoryTitle.setBackgroundColor(Color.TRANSPARENT);
        categoryTitle.setSingleLine(true);
        categoryTitle.setText(discover.getFindName());
        categoryTitle.setLayoutParams(layoutParams);

        FrameLayout.LayoutParams ivLayoutParams = new FrameLayout.LayoutParams(screenWidth / 4, screenWidth / 4);
        categoryImage.setScaleType(ImageView.ScaleType.CENTER);
        ivLayoutParams.leftMargin=DensityUtil.dip2px(getActivity(),10);
        if(isLast)ivLayoutParams.rightMargin=DensityUtil.dip2px(getActivity(),10);
        categoryImage.setLayoutParams(ivLayoutParams);
        ImageLoader.getInstance().displayImage(discover.getSquareImg(), categoryImage, ImageOptions.squareOptions);
        categoryImage.setOnClickListener(new DiscoverClickListener(this, discover));
        horiLayout.addView(discoverItemView);
    }

    /**
     * Switches on the value ParseUtil.parseIntBeforeDot returns for the type. Values 1 to 4 open
     * the special place, home, subject and bargain screens with activeId and title, 4 also passes
     * the raw type, and any other value does nothing.
     */
    void openHandpick(Handpick bean) {
        switch (ParseUtil.parseIntBeforeDot(bean.getType())) {
            case 1:
                // 跳至专场列表
                Intent intent = new Intent(getActivity(), SpecialPlaceActivity.class);
                intent.putExtra("activeId", bean.getActiveId());
                intent.putExtra("title", bean.getActiveName());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
                break;
            case 2:
                // 跳至首页
                Intent homeIntent = new Intent(getActivity(), HomeActivity.class);
                homeIntent.putExtra("activeId", bean.getActiveId());
                homeIntent.putExtra("title", bean.getActiveName());
                startActivity(homeIntent);
                getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
                break;
            case 3:
                // 跳至专题
                Intent subjectIntent = new Intent(getActivity(), SubjectActivity.class);
                subjectIntent.putExtra("activeId", bean.getActiveId());
                subjectIntent.putExtra("title", bean.getActiveName());
                startActivity(subjectIntent);
                getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
                break;
            case 4:
                // 跳至特价
                Intent bargainIntent = new Intent(getActivity(), BargainActivity.class);
                bargainIntent.putExtra("activeId", bean.getActiveId());
                bargainIntent.putExtra("title", bean.getActiveName());
                bargainIntent.putExtra("type", bean.getType());
                startActivity(bargainIntent);
                getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScrolled(int l, int t, int oldl, int oldt) {
        // Alpha is the scroll offset over titleHeight, capped at 0.5: with titleHeight at 300 px,
        // t = 90 gives 0.3 and t = 200 gives 0.5.
        if((t/titleHeight)>0.5){
            titleLayout.setAlpha(0.5f);
        }else{titleLayout.setAlpha(t/titleHeight);}


    }


    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what){
            case 10001:
                // Message 10001 advances the banner by one page and wraps after the last.
                viewPager.setCurrentItem(nextPage());
                break;
        }
    }

    /**
     * Serves the prebuilt bannerViews as pages; each ImageView is also its page's key, which
     * isViewFromObject compares by identity.
     */
    class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return bannerViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return (view == object);
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            try {
                ((ViewPager) container).addView(bannerViews.get(position), 0);
            } catch (Exception e) {
                // 添加失败时忽略
            }
            // The view is returned even when adding it failed, so the pager still keys the page by
            // it.
            return bannerViews.get(position);
        }

        /**
         * Removes the view at position, so it can be added again when the pager comes back to that
         * page.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {


            ((ViewPager) container).removeView(bannerViews.get(position));
        }
    }

}
