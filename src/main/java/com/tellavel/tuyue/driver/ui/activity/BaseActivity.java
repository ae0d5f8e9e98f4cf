/*
 * A base screen that wraps each subclass layout in a shared frame with a toolbar, a floating
 * button and a three-item options menu. onCreate inflates the subclass layout through data binding
 * and calls initTitle. The remaining subclass hooks, initView, initData and processing, run once,
 * from the first onCreateOptionsMenu. Subclasses change the entries in menuList and call
 * invalidateMenu; onPrepareOptionsMenu then copies visibility, title and icon onto the real menu
 * by position. Each instance is pushed to ScreenManager on create and popped on destroy.
 */
package com.tellavel.tuyue.driver.ui.activity;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.mikepenz.iconics.IconicsDrawable;
import com.tellavel.tuyue.driver.R;
import com.tellavel.tuyue.driver.utils.ScreenManager;

import java.util.LinkedList;
import java.util.List;

/**
 * Description：工程包里的BaseActivity：
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Holds the first three items of the menu that was inflated first, and acts as the source of
     * menu state for onPrepareOptionsMenu.
     */
    protected List<MenuItem> menuList = new LinkedList<MenuItem>();

    private LinearLayout rootContent;
    private Toolbar toolbar;
    private boolean isNeedBack = false;
    /**
     * Ensures the subclass init hooks and the menu snapshot run only once per instance.
     */
    private boolean isInit = false;
    private LayoutInflater mInflater;
    protected ViewDataBinding mDataBindingBase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with popActivity in onDestroy.
        ScreenManager.getScreenManager().pushActivity(this);
        mInflater = LayoutInflater.from(this);
        setContentView(R.layout.activity_base);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Must come after the base layout is set, because it looks up ll_root_content inside it
        // and calls the subclass setContentView for the layout ID.
        initLayoutView();//初始化内容

        initTitle();
        setSupportActionBar(toolbar);
        // With a null drawable this changes nothing; enableBack supplies the back icon and
        // handler.
        setLeftNavigation(null, null);
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
        Log.d("hhh", "onCreate");
    }

    protected void enableBack() {
        IconicsDrawable icon = new IconicsDrawable(this, "faw-angle-left")
                .colorRes(R.color.white).sizeDp(20);
        setLeftNavigation(icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //------------------------------------------------------------------------------------------------------------------------------

    private void initLayoutView() {
        rootContent = (LinearLayout) findViewById(R.id.ll_root_content);
        int resLayoutID = setContentView();
        // attachToRoot is false so the binding root can be added with addView on the next line.
        mDataBindingBase = DataBindingUtil.inflate(mInflater, resLayoutID, rootContent, false);
        rootContent.addView(mDataBindingBase.getRoot());
    }

    //---------------------------------外部设置接口------------------------------------------------------------------------------
    public void setLeftLogo(int logoResID) {
        // 0 means "no logo", so the toolbar keeps its current logo.
        if (logoResID != 0)
            toolbar.setLogo(logoResID);
    }

    protected void invalidateMenu() {
        invalidateOptionsMenu();
    }

    /**
     * The listener is set only when a drawable is given as well.
     */
    public void setLeftNavigation(Drawable mDrawable, View.OnClickListener listener) {
        if (mDrawable != null) {
            toolbar.setNavigationIcon(mDrawable);
            if (listener != null) {
                toolbar.setNavigationOnClickListener(listener);
            }
        }
    }

    public void setLeftTitle(String titleStr) {
        // An empty or null title falls back to the app name.
        if (!TextUtils.isEmpty(titleStr))
            toolbar.setTitle(titleStr);
        else
            toolbar.setTitle(R.string.app_name);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_base, menu);
        // Assumes menu_base has at least three items; getItem throws otherwise. Because initView,
        // initData and processing run here rather than in onCreate, a subclass's bindings are null
        // until the menu is first created.
        if (!isInit) {
            menuList.clear();
            MenuItem menuItem1 = menu.getItem(0);
            menuList.add(menuItem1);
            MenuItem menuItem2 = menu.getItem(1);
            menuList.add(menuItem2);
            MenuItem menuItem3 = menu.getItem(2);
            menuList.add(menuItem3);

            initView();
            initData();
            processing();

            isInit = true;
        }
        return true;
    }

    //测试方法，不配置内部菜单点击事件的关系
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Copies by index onto the current menu, so menuList positions must match the order of
        // menu_base.
        for (int i = 0; i < menuList.size(); i++) {
            MenuItem menuItem = menuList.get(i);
            MenuItem item = menu.getItem(i);
            item.setVisible(menuItem.isVisible());
            item.setTitle(menuItem.getTitle());
            item.setIcon(menuItem.getIcon());
        }
        Log.d("hhh", "onPrepareOptionsMenu");
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action1: {
                menuClick1();
                break;
            }
            case R.id.action2: {
                menuClick2();
                break;
            }
            case R.id.action3: {
                menuClick3();
                break;
            }
            default:
                break;
        }
        // Still passes the item to the superclass after the subclass hook runs.
        return super.onOptionsItemSelected(item);
    }
    //子类重写
    public void menuClick1() {}
    public void menuClick2() {}
    public void menuClick3() {}

    //----------------------------------------------------------------------------------------------------
    public void setMainTitle(String title) {
        setLeftTitle(title);
    }

    /**
     * 0 means the first click is always allowed.
     */
    private long lastClick = 0;

    //处理快速点击，1s之内的点击无效
    private boolean fastClick() {
        // Returns true when the click should count. At time T it returns true and records T; at
        // T+500 it returns false; at T+1200 it returns true again.
        if (System.currentTimeMillis() - lastClick <= 1000)
            return false;
        lastClick = System.currentTimeMillis();
        return true;
    }

    //===========以下为子类方法===============================
    protected <D extends ViewDataBinding> D getDataBinding() {
        // An unchecked cast. The type the caller assigns to must match the binding class generated
        // for its layout, or a ClassCastException is thrown at the assignment.
        return (D) mDataBindingBase;
    }

    //1. 加载布局 layoutResID
    public abstract int setContentView();

    //2.  标题
    public abstract void initTitle();

    //3. 初始化view
    public abstract void initView();

    //4. 初始化数据
    public abstract void initData();

    //5. 处理其他
    public abstract void processing();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ScreenManager.getScreenManager().popActivity(this);
    }
}
