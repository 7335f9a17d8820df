/*
 * Shows one site's categories as swipeable tabs, built from the site entry passed in the launching
 * Intent. onInitView reads that entry, colours the tab strip from the saved theme, wires the tab
 * strip and the ViewPager to follow each other, then asks a FenleiPresenter for the categories at
 * the entry's data URL. The presenter answers through showFenlei, where initTab creates one
 * FenleiFragment and one tab per category. MyPagerAdapter serves pages and titles straight from
 * the activity's mFragments and mTitlesStype, so both must keep the same order as the category
 * list.
 */
package com.drateza.booksecher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.drateza.booksecher.R;
import com.drateza.booksecher.base.BaseGodMvpActivity;
import com.drateza.booksecher.base.BasePresenter;
import com.drateza.booksecher.bean.FenleiBean;
import com.drateza.booksecher.bean.MyWebsiteFenleiBean;
import com.drateza.booksecher.bean.TabEntity;
import com.drateza.booksecher.fragment.FenleiFragment;
import com.drateza.booksecher.present.fenlei.FenleiPresenter;
import com.drateza.booksecher.present.fenlei.FenleiView;
import com.drateza.booksecher.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class FenleiActivity extends BaseGodMvpActivity implements FenleiView {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.view_tab)
    CommonTabLayout viewTab;
    @BindView(R.id.fl_content)
    ViewPager flContent;
    /**
     * Built by hand in onInitView with this activity as its FenleiView, since createPresenter
     * returns null.
     */
    private FenleiPresenter fenleiPresenter;
    private MyWebsiteFenleiBean myWebsiteFenleiBean;
    /**
     * Only initTab adds to this list, and MyPagerAdapter reads it for the page count and the
     * fragment at each position.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab strip entries, added in the same loop and order as mFragments, so tab i and page i show
     * the same category.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Category names by position, which MyPagerAdapter.getPageTitle reads; its length is the
     * number of categories received.
     */
    private String[] mTitlesStype;
    private int selectTab;

    /**
     * Stores the entry under "bean", the key onInitView reads back with getSerializableExtra, so
     * the two keys must stay equal.
     */
    public static void jumpTo(Context context, MyWebsiteFenleiBean bean) {
        Intent intent = new Intent(context, FenleiActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fenlei;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // If the activity is started without this extra the field stays null, and the getDataurl
        // call at the end of this method then throws.
        myWebsiteFenleiBean = (MyWebsiteFenleiBean) getIntent().getSerializableExtra("bean");

        setTabColor();
        // A tapped tab moves the pager to the same index, and the page listener below does the
        // reverse, so tab and page stay in step whichever one the user moves.
        viewTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                flContent.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        flContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        fenleiPresenter = new FenleiPresenter(this);
        // Categories arrive later through showFenlei; until then the pager has no adapter and the
        // tab strip no tabs.
        fenleiPresenter.getFenlei(myWebsiteFenleiBean.getDataurl());
    }

    private void setTabColor() {
        // Reads the "theme" preference with 0 as default; values 0 to 7 pick the matching colour
        // set, e.g. theme 3 uses fenlei_tab_txt_cl_3 for the indicator and selected text and
        // un_select_txt_cl_3 for unselected text.
        int theme = SharedPreferencesUtil.getInstance().getInt("theme", 0);
        switch (theme) {
            case 0:
                viewTab.setIndicatorColor(getResources().getColor(R.color.fenlei_tab_txt_cl_0));
                viewTab.setTextUnselectColor(getResources().getColor(R.color.un_select_txt_cl_0));
                viewTab.setTextSelectColor(getResources().getColor(R.color.fenlei_tab_txt_cl_0));
                break;
            case 1:
                viewTab.setIndicatorColor(getResources().getColor(R.color.fenlei_tab_txt_cl_1));
                viewTab.setTextUnselectColor(getResources().getColor(R.color.un_select_txt_cl_1));
                viewTab.setTextSelectColor(getResources().getColor(R.color.fenlei_tab_txt_cl_1));
                break;
            case 2:
                viewTab.setIndicatorColor(getResources().getColor(R.color.fenlei_tab_txt_cl_2));
                viewTab.setTextUnselectColor(getResources().getColor(R.color.un_select_txt_cl_2));
                viewTab.setTextSelectColor(getResources().getColor(R.color.fenlei_tab_txt_cl_2));
                break;
            case 3:
                viewTab.setIndicatorColor(getResources().getColor(R.color.fenlei_tab_txt_cl_3));
                viewTab.setTextUnselectColor(getResources().getColor(R.color.un_select_txt_cl_3));
                viewTab.setTextSelectColor(getResources().getColor(R.color.fenlei_tab_txt_cl_3));
                break;
            case 4:
                viewTab.setIndicatorColor(getResources().getColor(R.color.fenlei_tab_txt_cl_4));
                viewTab.setTextUnselectColor(getResources().getColor(R.color.un_select_txt_cl_4));
                viewTab.setTextSelectColor(getResources().getColor(R.color.fenlei_tab_txt_cl_4));
                break;
            case 5:
                viewTab.setIndicatorColor(getResources().getColor(R.color.fenlei_tab_txt_cl_5));
                viewTab.setTextUnselectColor(getResources().getColor(R.color.un_select_txt_cl_5));
                viewTab.setTextSelectColor(getResources().getColor(R.color.fenlei_tab_txt_cl_5));
                break;
            case 6:
                viewTab.setIndicatorColor(getResources().getColor(R.color.fenlei_tab_txt_cl_6));
                viewTab.setTextUnselectColor(getResources().getColor(R.color.un_select_txt_cl_6));
                viewTab.setTextSelectColor(getResources().getColor(R.color.fenlei_tab_txt_cl_6));
                break;
            case 7:
                viewTab.setIndicatorColor(getResources().getColor(R.color.fenlei_tab_txt_cl_7));
                viewTab.setTextUnselectColor(getResources().getColor(R.color.un_select_txt_cl_7));
                viewTab.setTextSelectColor(getResources().getColor(R.color.fenlei_tab_txt_cl_7));
                break;
            // Any other theme value sets no colours, leaving whatever the layout gives the tab
            // strip.
            default:

                break;
        }
    }

    @Override
    protected void onEvent() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields of this activity once the base class has done its own
        // onCreate work.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showFenlei(List<FenleiBean> fenleiBeen) {
        // FenleiView callback carrying the category list from the presenter.
        initTab(fenleiBeen);
    }

    private void initTab(List<FenleiBean> fenleiBeen) {
        // An empty list gives a zero-length array, so no fragments or tabs are added and the pager
        // shows nothing.
        mTitlesStype = new String[fenleiBeen.size()];
        for (int i = 0; i < fenleiBeen.size(); i++) {
            mTitlesStype[i] = fenleiBeen.get(i).getName();
        }
        for (int i = 0; i < mTitlesStype.length; i++) {
            Bundle bd = new Bundle();
            // "title" holds the tab index as text, e.g. "2" for the third category, not the
            // category name; the whole category goes in "bean".
            bd.putString("title", i + "");
            bd.putSerializable("bean", fenleiBeen.get(i));
            mFragments.add(FenleiFragment.newInstance(bd));
            mTabEntities.add(new TabEntity(mTitlesStype[i], 0, 0));
        }
        // The adapter is created only now, after both lists are filled, because it reads their
        // sizes and contents directly.
        flContent.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        viewTab.setTabData(mTabEntities);
        flContent.setCurrentItem(0);
    }


    /**
     * Inner class so it can read the activity's lists; FragmentPagerAdapter keeps fragments it has
     * already created in the FragmentManager and asks getItem only for positions it has not
     * created yet.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitlesStype[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }


}
