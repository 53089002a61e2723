/*
 * Lists the current user's saved works as a date-grouped grid and lets the user open or delete
 * them. scan runs on every resume. It empties the file set, adds mp4 files directly, and hands
 * each other regular file to one background thread running ScanRunnable, whose confirmations come
 * back on the main thread through onScanEvent. Both routes go through add, which drops duplicate
 * paths, and then through refresh, which re-sorts the files and rebuilds the rows the adapter
 * shows. The title-bar right button and the back key drive a selection mode that ends in
 * confirmDelete.
 */
package com.jk.ai.smart.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.bean.FileItemBean;
import com.jess.baselibrary.bean.ImageBean;
import com.jess.baselibrary.utils.Utils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.adapter.FileFloderAdapter;
import com.jk.ai.smart.dialog.ShowDialog;
import com.jk.ai.smart.model.bean.FileModel;
import com.jk.ai.smart.model.bean.ScanBusBean;
import com.jk.ai.smart.thread.ScanRunnable;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.EventBusUtil;
import com.jk.ai.smart.util.FileUtil;
import com.jk.ai.smart.util.UtilsStatusBarColor;
import com.jk.ai.smart.view.MyGridLayoutManager;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 文件库：当前用户作品目录（FileUtil.ROOT + 用户id + "_IDPhoto"）中的图片与视频，按日期分组，
 * 新的在前。图片由 ScanRunnable 逐个确认后以 ScanBusBean(1777) 报回，mp4 直接列出。
 * 点击打开 FileDetailActivity；右上角"选择"进入多选，再点"删除"删除所选。
 */
public class FileLibraryActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private TextView txt_empty;
    private FileFloderAdapter adapter;
    /** 列表行：FileModel(1, "yyyy-MM-dd") 日期头与其下的 FileItemBean */
    private final List<Object> rows = new ArrayList<>();
    /**
     * Source list of files; refresh rebuilds rows from it.
     */
    private final List<FileItemBean> files = new ArrayList<>();
    /**
     * Paths already in files; a second report of the same file, for example a late event from an
     * earlier scan, is ignored by add.
     */
    private final Set<String> paths = new HashSet<>();
    /**
     * A single worker thread, so image checks run one at a time off the main thread; onDestroy
     * shuts it down, which also drops any queued checks.
     */
    private final ExecutorService scanner = Executors.newSingleThreadExecutor();
    private boolean selecting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        UtilsStatusBarColor.setStatusTextColor(true, this);
        customeTitleBarResId = R.id.title_custome;
        setContentView(R.layout.activity_file_library);
        recyclerView = findViewById(R.id.recyclerView);
        txt_empty = findViewById(R.id.txt_empty);
        EventBusUtil.register(this);
    }

    @Override
    public void initView() {
        setTitle("文件库");
        setRightTitle("选择");
        MyGridLayoutManager manager = new MyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new FileFloderAdapter(this, rows, manager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClick(new FileFloderAdapter.OnItemClick() {
            @Override
            public void onSelect() {
                setTitle("已选择" + adapter.getSelect().size() + "项");
            }

            @Override
            public void onWatch(FileItemBean item, int position) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("file_path", item);
                ActivityUtil.intentActivity(FileLibraryActivity.this, FileDetailActivity.class, bundle);
            }

            @Override
            public void onDelete(FileItemBean item, int position) {
                List<FileItemBean> one = new ArrayList<>();
                one.add(item);
                confirmDelete(one);
            }
        });
        getCustomeTitleBar().getRightImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right button has three states: outside selection it enters selection; inside
                // selection with nothing picked it leaves; with picks it asks to delete them.
                if (!selecting) {
                    setSelecting(true);
                } else if (adapter.getSelect().isEmpty()) {
                    setSelecting(false);
                } else {
                    confirmDelete(adapter.getSelect());
                }
            }
        });
    }

    /** 每次回到本页都重新扫描，详情页另存的文件也会出现 */
    @Override
    protected void onResume() {
        super.onResume();
        scan();
    }

    @Override
    protected void onDestroy() {
        EventBusUtil.unregister(this);
        scanner.shutdownNow();
        super.onDestroy();
    }

    @Override
    public void onKeyDown() {
        // Back leaves selection mode first; only a second press closes the page.
        if (selecting) {
            setSelecting(false);
        } else {
            backAnimActivity();
        }
    }

    private void setSelecting(boolean on) {
        selecting = on;
        // Selections are cleared both on entering and on leaving, so each session starts at zero,
        // matching the title set below.
        adapter.deSelectedAll();
        adapter.setShow(on);
        adapter.notifyDataSetChanged();
        setTitle(on ? "已选择0项" : "文件库");
        setRightTitle(on ? "删除" : "选择");
    }

    private void scan() {
        // Both collections are emptied so that files removed elsewhere disappear. The refresh at
        // the end shows videos at once, and images appear as their scan events arrive.
        files.clear();
        paths.clear();
        File[] list = new File(FileUtil.ROOT + FufeiCommonDataUtil.getUserId(this) + "_IDPhoto").listFiles();
        if (list != null) {
            for (File file : list) {
                // Videos are recognised by name alone, after lowercasing, so .MP4 also matches;
                // they skip the background check.
                if (file.getName().toLowerCase(Locale.ROOT).endsWith(".mp4")) {
                    add(file.getAbsolutePath(), "video/mp4");
                } else if (file.isFile()) {
                    scanner.execute(new ScanRunnable(new ImageBean(file.getAbsolutePath())));
                }
            }
        }
        refresh();
    }

    /** ScanRunnable 确认是图片的文件 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanEvent(ScanBusBean event) {
        String path = event.imageBean.filePath;
        // The exists check drops reports for files deleted after their check was queued.
        if (event.Type == 1777 && new File(path).exists()) {
            String name = path.toLowerCase(Locale.ROOT);
            // The MIME type comes from the lowercased extension, so photo.JPG becomes image/jpg.
            add(path, "image/" + name.substring(name.lastIndexOf('.') + 1));
            refresh();
        }
    }

    private void add(String path, String mimeType) {
        if (paths.add(path)) {
            files.add(new FileItemBean(path, mimeType, new File(path).lastModified()));
        }
    }

    /** 按时间倒序重排，每天前插一个日期头 */
    private void refresh() {
        // Newest first: comparing b to a reverses the Long order.
        Collections.sort(files, new Comparator<FileItemBean>() {
            @Override
            public int compare(FileItemBean a, FileItemBean b) {
                return Long.compare(b.getDate(), a.getDate());
            }
        });
        rows.clear();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String day = null;
        for (FileItemBean item : files) {
            String itemDay = format.format(item.getDate());
            // Because files are sorted, each day forms one run; for example items on days A, A, B
            // give the rows header A, item, item, header B, item.
            if (!itemDay.equals(day)) {
                day = itemDay;
                rows.add(new FileModel(1, day));
            }
            rows.add(item);
        }
        adapter.notifyDataSetChanged();
        // The empty hint follows files, not rows; when files is empty no headers exist either.
        txt_empty.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void confirmDelete(final List<FileItemBean> items) {
        new ShowDialog(this, "提示", "确定删除所选的" + items.size() + "个文件吗?", "删除", "取消")
                .setItemClickListener(new ShowDialog.OnItemClickListener() {
                    @Override
                    public void onClick() {
                        // files and paths are updated together, so add's duplicate check stays in
                        // step with the list.
                        for (FileItemBean item : items) {
                            new File(item.getPhoto_url()).delete();
                            files.remove(item);
                            paths.remove(item.getPhoto_url());
                        }
                        // Selection is reset only after the loop has handled every item; the
                        // refresh that follows redraws the grid.
                        if (selecting) {
                            setSelecting(false);
                        }
                        refresh();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }
}
