/*
 * Runs the picker screen. onCreate reads its settings from the intent extras, merging in the
 * settings a chain stored just before when the intent carries no mode of its own, then loads the
 * picture list once and shows it in a grid of square cells. Taps go to onItemClick, which either
 * returns at once or toggles the item in the selected list. The order of that list gives the
 * numbers on the ticks. Confirm checks the minimum and calls deliver. The images and selected
 * lists are shared by the adapter and the click handlers, so every change to selected is followed
 * by a grid refresh and a confirm label update.
 */
package com.jess.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jess.picture.lib.entity.LocalMedia;
import com.jk.ai.smart.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The picker screen: a grid of the device's pictures, newest first, from the MediaStore or, when
 * that is empty, from the pictures folder. In single mode a tap returns at once; in multiple mode
 * up to maxSelectNum items are ticked and the confirm button returns them. The answer is RESULT_OK
 * with the picked list (read it with {@link PictureSelector#obtainMultipleResult}); cancel and back
 * give RESULT_CANCELED. Extras: the {@link PictureSelectionModel} settings, or "isVideo" (multiple
 * selection) and "className" (an activity that is then started with the list as "file_path"), with
 * the settings of a chain made just before, if any.
 */
public class PictureSelectorActivity extends Activity {
    /**
     * Upper bound on picks in multiple mode when the intent gives no maximum.
     */
    private static final int DEFAULT_MAX = 9;

    /**
     * Every listed picture, in display order. loadImages fills it before the adapter is made, and
     * nothing here changes it after that.
     */
    private final List<LocalMedia> images = new ArrayList<>();
    /**
     * Picked items in pick order, and an item's index plus one is the number on its tick. The
     * items are the same instances as in images, and LocalMedia defines no equals, so indexOf and
     * remove match by identity.
     */
    private final ArrayList<LocalMedia> selected = new ArrayList<>();
    private boolean multiple;
    /**
     * True only in single mode when direct return is not turned off. A tap then returns
     * immediately, and the confirm button and the ticks are hidden.
     */
    private boolean directReturn;
    /**
     * Lets confirm return an empty list even when the minimum is not met.
     */
    private boolean returnEmpty;
    private boolean gif;
    private int maxSelectNum;
    private int minSelectNum;
    private int spanCount;
    private TextView confirm;
    private RecyclerView.Adapter<ItemHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Settings held by a chain made just before are copied in only when the intent has no mode
        // extra. pending is cleared either way, so a later open cannot reuse them.
        if (PictureSelectionModel.pending != null && !intent.hasExtra(PictureSelectionModel.EXTRA_MODE)) {
            intent.putExtras(PictureSelectionModel.pending);
        }
        PictureSelectionModel.pending = null;
        // Mode 2 means multiple. Without a mode extra, "isVideo" true gives multiple and anything
        // else single: an intent with only isVideo=true opens in multiple mode with up to 9 picks.
        multiple = intent.getIntExtra(PictureSelectionModel.EXTRA_MODE, intent.getBooleanExtra("isVideo", false) ? 2 : 1) == 2;
        // Single mode allows one pick, whatever maximum was passed.
        maxSelectNum = multiple ? intent.getIntExtra(PictureSelectionModel.EXTRA_MAX, DEFAULT_MAX) : 1;
        minSelectNum = intent.getIntExtra(PictureSelectionModel.EXTRA_MIN, 1);
        directReturn = !multiple && intent.getBooleanExtra(PictureSelectionModel.EXTRA_DIRECT_RETURN, true);
        returnEmpty = intent.getBooleanExtra(PictureSelectionModel.EXTRA_RETURN_EMPTY, false);
        gif = intent.getBooleanExtra(PictureSelectionModel.EXTRA_GIF, false);
        spanCount = intent.getIntExtra(PictureSelectionModel.EXTRA_SPAN, 4);
        // -1 means no orientation was requested.
        int orientation = intent.getIntExtra(PictureSelectionModel.EXTRA_ORIENTATION, -1);
        if (orientation != -1) {
            setRequestedOrientation(orientation);
        }
        setContentView(R.layout.picture_selector_activity);

        findViewById(R.id.picture_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        confirm = findViewById(R.id.picture_confirm);
        confirm.setVisibility(directReturn ? View.GONE : View.VISIBLE);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocked while fewer than the minimum are picked, unless nothing is picked and
                // returnEmpty is set. With a minimum of 2, one pick shows the toast, and zero
                // picks returns an empty list only when returnEmpty is true.
                if (selected.size() < minSelectNum && !(selected.isEmpty() && returnEmpty)) {
                    Toast.makeText(PictureSelectorActivity.this, "至少选择" + minSelectNum + "张图片", Toast.LENGTH_SHORT).show();
                } else {
                    deliver();
                }
            }
        });
        // Must run after confirm is assigned, because updateConfirm uses it.
        updateConfirm();

        // Loads synchronously on the main thread, before the empty view's visibility is set, since
        // that check reads images.
        loadImages();
        findViewById(R.id.picture_empty).setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView recycler = findViewById(R.id.picture_recycler);
        recycler.setLayoutManager(new GridLayoutManager(this, spanCount));
        adapter = new GridAdapter();
        recycler.setAdapter(adapter);
    }

    @Override
    public void finish() {
        super.finish();
        // Applied right after super.finish() so that it affects this close. 0 leaves the default
        // transition.
        int exit = getIntent().getIntExtra(PictureSelectionModel.EXTRA_EXIT_ANIM, 0);
        if (exit != 0) {
            overridePendingTransition(0, exit);
        }
    }

    /** Lists the MediaStore's pictures, newest first; if there are none, the pictures folder's. */
    private void loadImages() {
        // The provider sorts by newest modification first. Column 0 is the path and column 1 the
        // MIME type, in the order addImage takes them.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE},
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                addImage(cursor.getString(0), cursor.getString(1));
            }
            cursor.close();
        }
        // The folder scan runs only when the MediaStore gave nothing usable, which includes every
        // row being dropped as a GIF or for a null field.
        if (images.isEmpty()) {
            List<File> files = new ArrayList<>();
            collectFiles(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
            // Newest first, to match the MediaStore order.
            Collections.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            for (File file : files) {
                addImage(file.getAbsolutePath(), mimeTypeOf(file.getName()));
            }
        }
    }

    private void addImage(String path, String mimeType) {
        // Skips rows with a null path or type, and skips GIFs unless gif was enabled.
        if (path != null && mimeType != null && (gif || !mimeType.equals("image/gif"))) {
            images.add(new LocalMedia(path, mimeType));
        }
    }

    /**
     * Walks the folder tree recursively and adds files whose extension maps to a picture type. A
     * directory whose listFiles gives null is skipped.
     */
    private static void collectFiles(File dir, List<File> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collectFiles(file, out);
            } else if (mimeTypeOf(file.getName()) != null) {
                out.add(file);
            }
        }
    }

    /** The picture MIME type for a file name's extension, or null if it is not a picture. */
    private static String mimeTypeOf(String name) {
        // Takes the text after the last dot, lower-cased. With no dot, lastIndexOf is -1 and the
        // whole name is used: "README" becomes "readme" and gives null, while "Photo.JPG" gives
        // "image/jpeg".
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
            case "webp":
            case "gif":
            case "bmp":
                return "image/" + ext;
            default:
                return null;
        }
    }

    private void onItemClick(LocalMedia media) {
        // In direct return, the tapped item is the whole answer.
        if (directReturn) {
            selected.add(media);
            deliver();
            return;
        }
        // remove returns true when the item was already picked, which unticks it. Otherwise the
        // item is added, subject to the limit.
        if (!selected.remove(media)) {
            // Single mode without direct return swaps the one pick for the new one.
            if (!multiple) {
                selected.clear();
            }
            // With 9 picked and a maximum of 9, a tenth tap only shows a toast naming the limit.
            if (selected.size() < maxSelectNum) {
                selected.add(media);
            } else {
                Toast.makeText(this, "你最多可以选择" + maxSelectNum + "张图片", Toast.LENGTH_SHORT).show();
            }
        }
        // The whole grid is rebound, because removing one pick renumbers every later pick.
        adapter.notifyDataSetChanged();
        updateConfirm();
    }

    private void updateConfirm() {
        // Multiple mode shows the count over the maximum, for example 3/9.
        confirm.setText(multiple ? "完成(" + selected.size() + "/" + maxSelectNum + ")" : "完成");
    }

    /** Returns the picked items, and starts the "className" activity with them when one was given. */
    private void deliver() {
        // A copy of selected, sent both to the target activity and in the result.
        ArrayList<LocalMedia> result = new ArrayList<>(selected);
        Class<?> target = (Class<?>) getIntent().getSerializableExtra("className");
        if (target != null) {
            // Started before finish, and the caller still receives RESULT_OK with the same list.
            startActivity(new Intent(this, target).putParcelableArrayListExtra("file_path", result));
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(PictureSelector.EXTRA_RESULT_SELECTION, result));
        finish();
    }

    private class GridAdapter extends RecyclerView.Adapter<ItemHolder> {
        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.picture_selector_item, parent, false);
            // Square cells: one column's width.
            view.getLayoutParams().height = parent.getWidth() / spanCount;
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            final LocalMedia media = images.get(position);
            // Loaded from the file path and centre-cropped to fill the square cell.
            Glide.with(PictureSelectorActivity.this).load(new File(media.getPath())).centerCrop().into(holder.image);
            // -1 when the item is not picked, otherwise its pick position, shown as order + 1.
            int order = selected.indexOf(media);
            // Tints only the picked cells.
            holder.image.setColorFilter(order >= 0 ? 0x80000000 : 0);
            holder.check.setVisibility(directReturn ? View.GONE : View.VISIBLE);
            holder.check.setText(order >= 0 ? String.valueOf(order + 1) : "");
            ((GradientDrawable) holder.check.getBackground()).setColor(order >= 0 ? getResources().getColor(R.color.main_color) : 0x33000000);
            // The listener captures this position's item, so rebinding a recycled view replaces
            // it.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(media);
                }
            });
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }

    /**
     * Holds one cell's picture and tick views. Each holder gets its own oval drawable, so setColor
     * during bind changes only that cell.
     */
    private static class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView check;

        ItemHolder(View view) {
            super(view);
            image = view.findViewById(R.id.picture_item_image);
            check = view.findViewById(R.id.picture_item_check);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setStroke(2, Color.WHITE);
            check.setBackground(circle);
        }
    }
}
