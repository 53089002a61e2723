/*
 * Builds the photo-collage screen for the images passed in the launching intent, in two modes that
 * the user switches between through two tabbed pages. On the first page a template from
 * TemplateUtils is laid out in jigsawModelLayout at a chosen aspect ratio. On the second page the
 * images sit in a horizontal RecyclerView whose items can be reordered by dragging. createModel
 * loads the template, then waits for the next pre-draw pass to measure layout_parent before
 * reDrawModelArea sizes the container. Saving runs SavePictureTask off the main thread: it renders
 * either the template view or the long image from the adapter's list, writes a file and reports
 * the result to the user.
 */
package com.jk.ai.smart.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.jess.baselibrary.base.AppApplication;
import com.jess.baselibrary.base.AppManager;
import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.utils.BitmapUtil;
import com.jess.baselibrary.utils.PostEeventUtils;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.baselibrary.utils.Utils;
import com.jess.picture.lib.entity.LocalMedia;
import com.jk.ai.smart.R;
import com.jk.ai.smart.adapter.CustomerFrgAdapter;
import com.jk.ai.smart.adapter.JigSawLongItemAdapter;
import com.jk.ai.smart.callback.ItemTouchHelperCallback;
import com.jk.ai.smart.dialog.SaveDialog;
import com.jk.ai.smart.dialog.ShowDialog;
import com.jk.ai.smart.fragment.JigSawFragment;
import com.jk.ai.smart.fragment.JigSawLongFragment;
import com.jk.ai.smart.listener.CallBack;
import com.jk.ai.smart.listener.OnStartDragListener;
import com.jk.ai.smart.model.bean.TemplateEntity;
import com.jk.ai.smart.model.bean.VideoFrgBean;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.DensityUtil;
import com.jk.ai.smart.util.FileUtil;
import com.jk.ai.smart.util.FileUtils;
import com.jk.ai.smart.util.TemplateUtils;
import com.jk.ai.smart.util.UtilsStatusBarColor;
import com.jk.ai.smart.view.ShadowLayout;
import com.jk.ai.smart.view.headerScrollHelper.NoScrollViewPager;
import com.jk.ai.smart.view.jigsaw.JigsawLinearLayout;
import com.jk.ai.smart.view.jigsaw.JigsawModelLayout;
import com.jk.ai.smart.view.longimage.DrawLongPictureUtil;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the drag starter for the long-image list and as the CallBack that jigsawModelLayout uses
 * to report that a redraw has finished.
 */
public class JigsawActivity extends BaseActivity implements OnStartDragListener, CallBack {
    @BindView(R.id.image_circle_show)
    ImageView imageCircleShow;
    @BindView(R.id.jigsawModelLayout)
    JigsawModelLayout jigsawModelLayout;//模板容器
    @BindView(R.id.layout_parent)
    RelativeLayout layout_parent;
    @BindView(R.id.layout_main)
    JigsawLinearLayout layout_main;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerview;//长图拼图列表
    @BindView(R.id.layout_recycle)
    FrameLayout layout_recycle;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.image_arrow)
    ImageView image_arrow;//箭头
    @BindView(R.id.shadowlayout)
    ShadowLayout shadowlayout;
    /**
     * Passed to both save paths so the saved file can be tied to the current user.
     */
    private String client_Id;//用户ID
    private CustomerFrgAdapter frgAdapter;//适配器
    private JigSawFragment fragment;
    private JigSawLongFragment longFragment;
    /**
     * Page order matters: index 0 is the template fragment and index 1 is the long-image fragment,
     * which is how onPageSelected interprets positions.
     */
    private List<Fragment> fragments = new ArrayList();
    /**
     * Replaced wholesale in initDataFromIntent, so code that keeps a reference to the old list
     * would not see the intent's images.
     */
    private List<LocalMedia> selectList = new ArrayList<>();//选择的图片列表
    /**
     * Target width/height ratio of the template container; 1 gives a square area.
     */
    private float modelRatio = 1f;
    /**
     * Together with last_Ratio, records the last template built so createModel can skip rebuilding
     * when nothing has changed.
     */
    private int last_Position = 0;
    private float last_Ratio = 1f;
    /**
     * Measured size of layout_parent, filled in by the pre-draw listener; both stay 0 until the
     * first measure, and reDrawModelArea does nothing while either is 0.
     */
    private int modelAreaParentWidth, modelAreaParentHeight;
    private JigSawLongItemAdapter adapter;
    private ItemTouchHelper touchHelper;
    private DrawLongPictureUtil drawLongPictureUtil;
    /**
     * True while the long-image page is showing; SavePictureTask copies it when it is created to
     * choose which image to render.
     */
    private boolean isLongJig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        UtilsStatusBarColor.setStatusTextColor(true, this);
        Utils.notScreenShot(this);
        customeTitleBarResId = R.id.title_custome;
        setContentView(R.layout.activity_jigsaw);
        // Binds only after setContentView, so the annotated views already exist in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        PostEeventUtils.post(this, "event_32", "10017");
        jigsawModelLayout.setCallBack(this);
        setTitle("拼图");
//初始化拼图数据
        drawLongPictureUtil = new DrawLongPictureUtil(this);
        client_Id = FufeiCommonDataUtil.getUserId(this);
        // Selecting something in layout_main clears the selection highlight on the template
        // container, so only one area looks selected at a time.
        layout_main.setOnSelectedStateChangedListener(new JigsawLinearLayout.OnSelectedStateChangedListener() {
            @Override
            public void onSelectedStateChanged() {
                jigsawModelLayout.setShowSelectedState(false);
            }
        });
        // Built once as a horizontal list with no padding; the adapter starts with the intent's
        // images.
        createRecycler(LinearLayoutManager.HORIZONTAL, false, false);
        initTabViewPage();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Requests a fresh layout, because switching pages swaps which preview area is
                // visible below.
                viewPager.requestLayout();
                jigsawModelLayout.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                layout_recycle.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
                // Any page other than the first counts as long-image mode for saving.
                isLongJig = position != 0;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The back text in the title bar asks for confirmation before leaving, using the same
        // dialog as onKeyDown.
        getCustomeTitleBar().getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShowDialog(JigsawActivity.this, "提示", "确认放弃当前编辑吗?", "确认", "取消")
                        .setItemClickListener(new ShowDialog.OnItemClickListener() {
                            @Override
                            public void onClick() {
                                backAnimActivity();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }
        });
        // Recolours the custom tab labels as the selection moves: the selected tab gets the
        // primary colour and the one left gets grey.
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {
                    changeCustomerTextView(tab, true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null) {
                    changeCustomerTextView(tab, false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // isModelCreated is still false, so this first call runs even though position 0 and ratio 1
        // equal the initial last values.
        createModel(0, modelRatio, true, false);
    }

    /**
     * Key-press hook from the base activity; it asks for confirmation instead of closing the
     * screen straight away.
     */
    @Override
    public void onKeyDown() {
        new ShowDialog(this, "提示", "确认放弃当前编辑吗?", "确认", "取消")
                .setItemClickListener(new ShowDialog.OnItemClickListener() {
                    @Override
                    public void onClick() {
                        backAnimActivity();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Builds a fresh adapter and ItemTouchHelper on every call, so touchHelper always belongs to
     * the current list and onStartDrag drags within it. isPadded adds 4dp of padding on every
     * side, and both flags are also passed to the adapter.
     */
    public void createRecycler(int type, boolean isRecycleAll, boolean isPadded) {
        adapter = new JigSawLongItemAdapter(this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, type, false);
        mRecyclerview.setLayoutManager(layoutManager);
        if (mRecyclerview.getRecycledViewPool() != null) {
            // Keeps up to 10 spare item views of view type 0 for reuse.
            mRecyclerview.getRecycledViewPool().setMaxRecycledViews(0, 10);
        }
        ((DefaultItemAnimator) mRecyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) mRecyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
//条目拖拽
        ItemTouchHelper.Callback callback = new ItemTouchHelperCallback(adapter);
        // Drag moves are handled by ItemTouchHelperCallback on the adapter; the drag itself is
        // started through onStartDrag.
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(mRecyclerview);//关联RecyclerView
        mRecyclerview.setAdapter(adapter);
        if (isPadded) {
            mRecyclerview.setPadding(DensityUtil.dip2px(4), DensityUtil.dip2px(4), DensityUtil.dip2px(4), DensityUtil.dip2px(4));
        } else {
            mRecyclerview.setPadding(DensityUtil.dip2px(0), DensityUtil.dip2px(0), DensityUtil.dip2px(0), DensityUtil.dip2px(0));
        }
        mRecyclerview.setLayoutManager(layoutManager);
        adapter.setList(selectList, isRecycleAll, isPadded);

    }

    //初始化TabLayout和viewPager
    private void initTabViewPage() {
        List<VideoFrgBean> list = new ArrayList<>();
        list.add(new VideoFrgBean("拼图", ""));
        list.add(new VideoFrgBean("长图拼图", ""));
        // The template fragment is given the selected image list, while the long-image fragment
        // takes no arguments.
        fragment = JigSawFragment.newInstance(selectList);
        longFragment = JigSawLongFragment.newInstance();
        fragments.add(fragment);
        fragments.add(longFragment);
        setViewPagerData(list);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom tab views must be
        // set after this call or they would be lost.
        tablayout.setupWithViewPager(viewPager);
        for (int i = 0; i < list.size(); i++) {
            TabLayout.Tab tab = tablayout.getTabAt(i);
            // Only the first tab starts in the selected colour, matching the page the ViewPager
            // shows first.
            tab.setCustomView(getCustomerView(list.get(i).getTitle(), i == 0));
        }
    }

    private View getCustomerView(String title, boolean isChecked) {
        // Inflated with no parent; the tab supplies the layout parameters once the view is
        // attached.
        View customerview = LayoutInflater.from(this).inflate(R.layout.tablayout_item, null);
        AppCompatTextView textView = customerview.findViewById(R.id.tv_tab_title);
        textView.setText(title);
        if (isChecked) {
            textView.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
        return customerview;
    }

    //改变自定义的TabLayout文字的颜色
    private void changeCustomerTextView(TabLayout.Tab tab, boolean selected) {
        View view = tab.getCustomView();
        // Tabs without a custom view are left unchanged.
        if (view != null) {
            AppCompatTextView textView = view.findViewById(R.id.tv_tab_title);
            if (selected) {
                textView.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                textView.setTextColor(getResources().getColor(R.color.grey_666));
            }
        }
    }

    /**
     * 设置viewPager数据
     */
    private void setViewPagerData(List<VideoFrgBean> mlist) {
        frgAdapter = new CustomerFrgAdapter(getSupportFragmentManager(), fragments, mlist);
        viewPager.setAdapter(frgAdapter);
    }

    /**
     * 刷新模板区域
     */
    private void reDrawModelArea(boolean isBound, boolean isAdd) {
        // Returns before any resizing until layout_parent has been measured with a non-zero size.
        if (modelAreaParentWidth == 0 || modelAreaParentHeight == 0) {
            return;
        }
        int modelViewWid, modelViewHei;
        // Fits the ratio inside the parent. Example with a 1080x1200 parent (ratio 0.9): ratio 1
        // is wider, so the width is 1080 and the height is 1080/1 = 1080; ratio 0.75 is narrower,
        // so the height is 1200 and the width is 1200*0.75 = 900.
        if (modelRatio > (float) modelAreaParentWidth / (float) modelAreaParentHeight) {
            modelViewWid = modelAreaParentWidth;
            modelViewHei = (int) (modelViewWid / modelRatio);
        } else {
            modelViewHei = modelAreaParentHeight;
            modelViewWid = (int) (modelViewHei * modelRatio);
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) jigsawModelLayout.getLayoutParams();

        params.height = modelViewHei;
        params.width = modelViewWid;

        jigsawModelLayout.setLayoutParams(params);

        // With a border, the container gets 10px of padding on every side; without one, the
        // padding is 0.
        if (isBound) {
            jigsawModelLayout.setPadding(10, 10, 10, 10);
        } else {
            jigsawModelLayout.setPadding(0, 0, 0, 0);
        }
        // A full rebuild asks the container to redraw, and the loading dialog is closed later
        // through onFinish. A border-only change keeps the current drawing and closes the dialog
        // at once.
        if (!isAdd) {
            jigsawModelLayout.reDraw(modelViewWid, modelViewHei, isBound);
        } else {
            disDialog();
        }
    }

    /**
     * position -1 and ratio 0 mean keep the previous template index and ratio, which is how
     * setBound calls it. isAdd forces the work even when nothing else has changed.
     */
    public void createModel(int position, float ratio, boolean isBound, boolean isAdd) {
        if ((last_Position != position || ratio != last_Ratio || !isModelCreated || isAdd)) {
            showDialog("拼图中");
            isModelCreated = true;
            if (position > -1) {
                last_Position = position;
            }
            if (ratio != 0) {
                last_Ratio = ratio;
                modelRatio = ratio;
            }
            // The template family depends on how many images were selected, and position picks a
            // template within that family.
            TemplateEntity entity = TemplateUtils.getEntity(this, TemplateUtils.getJigsawType(selectList.size()), position);
            jigsawModelLayout.setImagePathList(selectList);
            jigsawModelLayout.setTemplateEntity(entity);

            // The sizes of layout_parent are only reliable after measurement, so the resize waits
            // for the next pre-draw pass.
            layout_parent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removes itself first so the resize runs once for each createModel call
                    // rather than on every frame.
                    layout_parent.getViewTreeObserver().removeOnPreDrawListener(this);
                    modelAreaParentWidth = layout_parent.getMeasuredWidth();
                    modelAreaParentHeight = layout_parent.getMeasuredHeight();
                    reDrawModelArea(isBound, isAdd);
                    return true;
                }
            });
        }
    }

    @Override
    protected void initDataFromIntent() {
        super.initDataFromIntent();
        // The launching intent must carry extras holding a parcelable LocalMedia list under
        // "file_path"; without it, selectList is not set from the intent.
        selectList = getIntent().getExtras().getParcelableArrayList("file_path");
    }

    private boolean isUp;
    private boolean isModelCreated;

    @OnClick({R.id.layout_save, R.id.image_circle_show, R.id.image_arrow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_arrow:
            case R.id.image_circle_show:
                // The arrow and the round button share one toggle that shows or hides the page
                // area and flips the arrow icon.
                isUp = !isUp;
                setArrowView(isUp);
                break;
            case R.id.layout_save:
                // Saving requires a logged-in user; otherwise the login dialog opens and nothing
                // is saved.
                if (!Utils.isLogin()) {
                    ActivityUtil.toDialog(this);
                    return;
                }
                // Saving is allowed for VIP users, or for everyone when the settings flag is off;
                // everyone else is sent to the payment screen.
                if (Utils.isVip() || !AppApplication.settingsBean.state) {
                    showDialog("保存中...");
                    new SavePictureTask(false, isLongJig).execute();
                } else {
                    ActivityUtil.toPay(this);
                }

                break;
        }
    }

    /**
     * Updates the container's border state, then runs createModel with isAdd so that only the
     * padding changes and the template and ratio stay as they were.
     */
    public void setBound(boolean isBound) {
        jigsawModelLayout.setBoundSelectedState(isBound);
        createModel(-1, 0, isBound, true);
    }


    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Called when a list item wants to start dragging; the drag goes to the helper that
        // createRecycler attached.
        touchHelper.startDrag(viewHolder);
    }

    private void setArrowView(boolean isUp) {
        image_arrow.setImageDrawable(isUp ? getResources().getDrawable(R.mipmap.icon_arrow_top) : getResources().getDrawable(R.mipmap.icon_arrow_bottom));
        viewPager.setVisibility(isUp ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onFinish() {
        disDialog();
    }

    //保存图片任务
    private class SavePictureTask extends AsyncTask<Void, Void, String> {
        private boolean isShare;
        /**
         * Hides the activity field of the same name, so a page switch during saving does not
         * change which image is rendered.
         */
        private boolean isLongJig;

        public SavePictureTask(boolean isShare, boolean isLongJig) {
            this.isShare = isShare;
            this.isLongJig = isLongJig;
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                String path;
                if (isLongJig) {
                    // Long mode draws the adapter's current order, so drag reordering is kept,
                    // using the long-image fragment's isVer and isBor flags.
                    path = drawLongPictureUtil.draw(adapter.getList(), longFragment.isVer, longFragment.isBor, client_Id);
                } else {
                    // Template mode saves a bitmap of the container as it is currently drawn.
                    Bitmap bitmap = BitmapUtil.createBitmapFromView(jigsawModelLayout);
                    path = FileUtils.savePhoto(JigsawActivity.this, client_Id, bitmap);
                }
                return path;
            } catch (Exception | OutOfMemoryError e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String path) {
            super.onPostExecute(path);
            disDialog();
            if (!Utils.isEmpty(path)) {
                // 最后通知图库更新
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + new File(path))));
                if (isShare) {
                    FileUtil.sharePic(JigsawActivity.this, path);
                } else {
                    new SaveDialog(JigsawActivity.this, "图片已保存到相册", "或点击文件库", "查看", true)
                            .setOnItemClick(new SaveDialog.OnItemClick() {
                                @Override
                                public void onShare() {
                                    FileUtil.sharePic(JigsawActivity.this, path);
                                }

                                @Override
                                public void onFile() {
                                    AppManager.getAppManager().notFinishActivity(HomeActivity2.class);
                                    ActivityUtil.intentActivity(JigsawActivity.this, FileLibraryActivity.class);
                                }
                            });
                }
            } else {
                ToastUtils.showToast("保存失败，请重试！");
            }

        }
    }
}
