package com.tormedex.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melroro.R;

import java.io.File;

/**
 * The local file list's path bar: the folder shown, one tap-able segment per folder from the
 * device's storage down (a path outside it starts at the root). A tap on a segment hands that
 * folder's path to the listener.
 */
public class CustomFilePathView extends HorizontalScrollView {
    private final LinearLayout segments;
    private PathClickListener pathClickListener;

    public CustomFilePathView(Context context) {
        this(context, null);
    }

    public CustomFilePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        segments = new LinearLayout(context);
        segments.setGravity(Gravity.CENTER_VERTICAL);
        addView(segments, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPathClickListener(PathClickListener listener) {
        pathClickListener = listener;
    }

    /** Shows the folder's path as segments, the last one (the folder itself) in black. */
    public void setPath(String path) {
        segments.removeAllViews();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Example: with root "/storage/emulated/0", the path "/storage/emulated/0/Books/a" gives
        // segments for the storage root, "Books" (root/Books) and "a" (root/Books/a).
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        String rest;
        if (path.startsWith(root)) {
            addSegment(getContext().getString(R.string.local_storage_root), root);
            rest = path.substring(root.length());
        } else {
            // Outside the root, "/data/x" gives "/", "data" (/data) and "x" (/data/x), since the
            // walk restarts from "".
            addSegment(File.separator, File.separator);
            root = "";
            rest = path;
        }
        StringBuilder walked = new StringBuilder(root);
        for (String name : rest.split(File.separator)) {
            // Skips the empty names that leading, doubled or trailing separators leave; a path
            // equal to the root yields only the root segment.
            if (!name.isEmpty()) {
                walked.append(File.separator).append(name);
                addSegment(name, walked.toString());
            }
        }
        ((TextView) segments.getChildAt(segments.getChildCount() - 1)).setTextColor(Color.BLACK);
        // Posted so the scroll runs after layout, when the new segments have widths.
        post(new Runnable() {
            @Override
            public void run() {
                fullScroll(FOCUS_RIGHT);
            }
        });
    }

    private void addSegment(String name, final String path) {
        // 8dp of padding, converted to pixels for this screen.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        TextView segment = new TextView(getContext());
        // Every segment after the first is prefixed with "> ".
        segment.setText(segments.getChildCount() == 0 ? name : "> " + name);
        segment.setTextColor(Color.GRAY);
        segment.setPadding(pad, pad, 0, pad);
        segment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pathClickListener != null) {
                    pathClickListener.onPathClick(path);
                }
            }
        });
        segments.addView(segment);
    }

    public interface PathClickListener {
        void onPathClick(String path);
    }
}
