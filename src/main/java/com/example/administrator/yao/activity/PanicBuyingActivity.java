/*
 * Shows the flash-sale sessions as a horizontal strip of tab cards above a ViewPager holding one
 * fragment per session, with a cart icon carrying a count badge. onCreate builds the views,
 * requests the session list, and requests the cart summary for the badge only when a user is
 * logged in. Tapping a card and swiping a page both run the same steps: unmark the old card, mark
 * the new one, redraw the strip and scroll it with lisToPosition. startAnim plays a fly-to-cart
 * animation, and the badge takes the count saved in num only when that animation ends.
 */
package com.example.administrator.yao.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.administrator.yao.R;
import com.example.administrator.yao.adapter.MainFragmentAdapter;
import com.example.administrator.yao.beans.PanicBuyingListInfo;
import com.example.administrator.yao.beans.ShoppingCartSummaryInfo;
import com.example.administrator.yao.control.BadgeView;
import com.example.administrator.yao.fragment.PanicBuyingFragment;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListAdapter;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;
import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.card.PanicBuying.PanicBuyingTabItemCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PanicBuyingActivity extends GBaseActivity {

    private MaterialListView tab;
    private MainFragmentAdapter mainFragmentAdapter;
    private ImageView imageView_banner;
    private ViewPager viewPager;
    private RelativeLayout top_bar;
    private ImageView imageView_back;
    private ImageView imageView_cart;
    private TextView textView_not;
    private RelativeLayout root;
    private ImageView mAnimImageView;
    private Animation mAnimation;
    /**
     * Count passed to startAnim; showBadge reads it when the animation ends, so a second call
     * before then replaces the first count.
     */
    private String num;
    private BadgeView badge;
    /**
     * One fragment per session in list order, so page i and the card with position i always
     * describe the same session.
     */
    private ArrayList<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_panic_buying);
        initView();
        TaskList();
        // Without a user bean no cart request is made, and the badge stays unshown until showBadge
        // runs.
        if(App.getInstance().getUserBean() !=null)
        TaskGetCartSub(App.getInstance().getUserBean().getUser_checked());
    }

    void initView() {
        // The base bar is hidden because this layout has its own top_bar with back and cart icons.
        getTopBar().setVisibility(View.GONE);
        tab = (MaterialListView) findViewById(R.id.tab);
        imageView_banner = (ImageView) findViewById(R.id.imageView_banner);
        viewPager = (ViewPager) findViewById(R.id.viewPager_viewpager);
        top_bar = (RelativeLayout) findViewById(R.id.top_bar);
        imageView_back = (ImageView) findViewById(R.id.imageView_back);
        imageView_cart = (ImageView) findViewById(R.id.imageView_cart);
        textView_not = (TextView) findViewById(R.id.textView_not);
        root = (RelativeLayout) findViewById(R.id.root);
        fragments = new ArrayList<>();
        imageView_back.setOnClickListener(this);
        imageView_cart.setOnClickListener(this);
        ViewGroup.LayoutParams params = imageView_banner.getLayoutParams();
        params.width = App.getInstance().screenWidth;
        // Keeps a 750:234 banner ratio with integer division, e.g. a width of 1080 gives
        // 1080*234/750 = 336.
        params.height = App.getInstance().screenWidth * 234 / 750;
        imageView_banner.setLayoutParams(params);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        tab.setLayoutManager(linearLayoutManager);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only the first marked card is cleared before the break, which relies on at most
                // one card being marked at a time.
                for (int i = 0; i < tab.getAdapter().getItemCount(); i++) {
                    if (((PanicBuyingTabItemCard) ((MaterialListAdapter) tab.getAdapter()).getCard(i)).isSelect()) {
                        ((PanicBuyingTabItemCard) ((MaterialListAdapter) tab.getAdapter()).getCard(i)).setIsSelect(false);
                        break;
                    }
                }

                ((PanicBuyingTabItemCard) ((MaterialListAdapter) tab.getAdapter()).getCard(position)).setIsSelect(true);
                // Redraws every card so the old and new selection states both show.
                tab.getAdapter().notifyDataSetChanged();

                // If the selected card's view is not a current child of the strip, indexOfChild
                // returns -1, no offset branch matches, and the strip scrolls to the page's own
                // position.
                lisToPosition(position, ((PanicBuyingTabItemCard) ((MaterialListAdapter) tab.getAdapter()).getCard(position)).getView());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mAnimImageView = (ImageView) findViewById(R.id.cart_anim_icon);
        // Loaded once and reused for every startAnim call, so its listener runs after each play.
        mAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.cart_anim);
        mAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showBadge(num);
                mAnimImageView.setVisibility(View.INVISIBLE);
            }
        });
        // Badge is attached to the cart icon; its text "1" is replaced before it is shown.
        badge = new BadgeView(this, imageView_cart);
        badge.setTag("NotScale");
        badge.setText("1");
        badge.setTextSize(7);
        badge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
        badge.setTextColor(getResources().getColor(R.color.red));
        badge.setGravity(Gravity.CENTER);
        badge.setBackgroundColor(Color.WHITE);
    }

    /**
     * Scrolls the strip only when it has more than four cards, and nudges the target by where the
     * tapped view sits among the visible children so a neighbour is pulled into view. With five or
     * more children, a view at index 0 for position 3 scrolls to 2, and a view at index 4 for
     * position 3 of 10 scrolls to 4.
     */
    public void lisToPosition(int newPosition, View view) {
        int toPosition = newPosition;
        if (tab.getAdapter().getItemCount() > 4) {
            int index = tab.indexOfChild(view);

            if (tab.getChildCount() > 4) {
                if ((index == 0 || index == 1) && newPosition > 0) {
                    toPosition = newPosition - 1;
                }

                if (index == 2) {
                    toPosition = newPosition - 2;
                }

                if ((index == 3 || index == 4) && newPosition > 0 && newPosition < tab.getAdapter().getItemCount() - 1) {
                    toPosition = newPosition + 1;
                }
            } else {
                if (index == 0 && newPosition > 0) {
                    toPosition = newPosition - 1;
                }

                if (index == 3 && newPosition < tab.getAdapter().getItemCount() - 1) {
                    toPosition = newPosition + 1;
                }
            }

            // smoothScrollToPosition brings the target into view; if it is already visible the
            // strip does not move.
            tab.smoothScrollToPosition(toPosition);
        }
    }

    /**
     * userChecked goes into the request parameters; on success the result's retval is parsed and
     * its quantity shown on the badge, while a failure leaves the badge as it was.
     */
    protected void TaskGetCartSub(String userChecked) {
        RequestServerManager.getInstance().handleMethodGet(null, null, null, false,
                Constant.getRootUrl() + "app=cart&act=get_cart_sub",
                "get_cart_sub",
                RequestServerManager.getInstance().getRequestParams("app=cart&act=get_cart_sub",userChecked), BaseResponse.class,
                new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        ShoppingCartSummaryInfo shoppingCartSummaryInfo = JSON.parseObject(result.getRetval().toString(), ShoppingCartSummaryInfo.class);
                        badge.setText(shoppingCartSummaryInfo.getQuantity());
                        badge.show();
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {

                    }
                });
    }

    // 秒杀列表
    private void TaskList() {
        // Sessions are requested in ascending start_time order, so cards and pages run
        // chronologically.
        RequestServerManager.getInstance().handleMethodGet(this, null, null, false,
                Constant.getRootUrl() + "app=spike&act=index&sort=start_time&order=ASC", "index",
                RequestServerManager.getInstance().getRequestParams("app=spike&act=index&sort=start_time&order=ASC"),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        // The parsed list drives both the cards and the fragments in initTab.
                        PanicBuyingListInfo list = JSON.parseObject(result.getRetval().toString(), PanicBuyingListInfo.class);
                        initTab(list);
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {

                    }
                });
    }

    /**
     * Formats the current device date as yyyy-MM-dd.
     */
    private String getTime()
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date());
    }
    private void initTab(PanicBuyingListInfo panicBuyingListInfo) {
        // With no sessions the pager is hidden and the empty-state text shown; the strip's
        // visibility is left as is.
        if(panicBuyingListInfo.getSpike_list().size()==0)
        {
            viewPager.setVisibility(View.GONE);
            textView_not.setVisibility(View.VISIBLE);
        }
        else {
            tab.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < panicBuyingListInfo.getSpike_list().size(); i++) {
            PanicBuyingFragment panicBuyingFragment = new PanicBuyingFragment();
            Bundle bundle = new Bundle();
            // Each fragment gets its session id through its arguments.
            bundle.putString("spike_id", panicBuyingListInfo.getSpike_list().get(i).getSpike_id());
            panicBuyingFragment.setArguments(bundle);
            fragments.add(
                    panicBuyingFragment);
            PanicBuyingTabItemCard panicBuyingTabItemCard = new PanicBuyingTabItemCard(this);
            // The stored position maps a tapped card back to its page index.
            panicBuyingTabItemCard.setPosition(i);
            panicBuyingTabItemCard.setInfo(panicBuyingListInfo.getSpike_list().get(i));
            panicBuyingTabItemCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                @Override
                public void onButtonPressedListener(View view, Card card) {
                    for (int i = 0; i < tab.getAdapter().getItemCount(); i++) {
                        if (((PanicBuyingTabItemCard) ((MaterialListAdapter) tab.getAdapter()).getCard(i)).isSelect()) {
                            ((PanicBuyingTabItemCard) ((MaterialListAdapter) tab.getAdapter()).getCard(i)).setIsSelect(false);
                            break;
                        }
                    }

                    ((PanicBuyingTabItemCard) card).setIsSelect(true);
                    tab.getAdapter().notifyDataSetChanged();

                    // Changing the page without animation also fires onPageSelected when the page
                    // differs, which repeats the same selection steps.
                    viewPager.setCurrentItem(((PanicBuyingTabItemCard) card).getPosition(), false);
                    lisToPosition(((PanicBuyingTabItemCard) card).getPosition(), view);
                }
            });

            // The first card starts marked; a later page change made by the loop below moves the
            // mark.
            if (i == 0) {
                panicBuyingTabItemCard.setIsSelect(true);
            }
            // Every card receives the same server time as a string, so each compares its session
            // against server time rather than device time.
            panicBuyingTabItemCard.setCurTime(""+panicBuyingListInfo.getCur_time());
            tab.add(panicBuyingTabItemCard);
            // The adapter is rebuilt on each pass with the growing list, so after the loop it
            // holds all fragments.
            mainFragmentAdapter = new MainFragmentAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(mainFragmentAdapter);
        }
        for (int i = 0; i < panicBuyingListInfo.getSpike_list().size(); i++) {
            // Picks the first session strictly in progress, with server time between start and end
            // exclusive; with a time of 1000, a session from 900 to 1100 matches but one starting
            // at 1000 does not. If none match, the pager stays on page 0.
            if(panicBuyingListInfo.getCur_time()<Long.parseLong(panicBuyingListInfo.getSpike_list().get(i).getEnd_time())&&panicBuyingListInfo.getCur_time()>Long.parseLong(panicBuyingListInfo.getSpike_list().get(i).getStart_time()))
            {
                // This page change triggers onPageSelected, which marks the matching card and
                // scrolls the strip to it.
                viewPager.setCurrentItem(i, false);
                break;
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_back:
                finish();
                break;
            case R.id.imageView_cart:
                // The cart opens only for a logged-in user; anyone else is sent to the login
                // screen.
                if (App.getInstance().getUserBean() != null) {
                    Intent intent = new Intent(this, ShoppingCartActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, LoginAndRegisterActivity.class);
                    startActivity(intent);

                }
                break;
        }
    }

    void showBadge(String num) {
        badge.setText(num);

        // show runs only when the badge is not already on screen; the text is updated either way.
        if (!badge.isShown()) {
            badge.show();
        }
    }

    public void startAnim(String url, String num) {
        // num must be saved before the animation starts, since the end listener reads it.
        this.num = num;
        // The animated icon shows the image at url, moving from the item toward the cart.
        App.displayImageHttpOrFile(url, mAnimImageView);
        mAnimImageView.setVisibility(View.VISIBLE);
        mAnimImageView.startAnimation(mAnimation);
    }
}
