/*
 * Builds every grid cell in code, with no layout file. getView picks the cell kind by comparing
 * the position with paths.size(), so image cells come first, then the add cell, then a trailing
 * empty cell. The path list and the showDel flag are the shared state. update swaps the list and
 * redraws the grid, while setShowDel only changes the flag.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Feedback screenshot grid: one cell per image path, then an "add" cell (hidden once MAX_IMAGES
 * images are shown) and an empty margin cell, so getCount() is getSize() + 2. While showDel is
 * true each image cell shows a delete mark.
 */
public class ImageAdaper extends BaseAdapter {
    /**
     * Once paths.size() reaches this, the add cell becomes INVISIBLE but keeps its space. For
     * example, 5 paths hide it and 4 show it.
     */
    private static final int MAX_IMAGES = 5;

    private boolean showDel;
    private Context context;
    private List<String> paths;

    public ImageAdaper(boolean showDel, Context context, List<String> paths) {
        this.showDel = showDel;
        this.context = context;
        this.paths = paths;
    }

    public int getSize() {
        return paths.size();
    }

    public boolean getShowDel() {
        return showDel;
    }

    /**
     * Only stores the flag; cells already on screen keep their look until getView runs again, such
     * as after update.
     */
    public void setShowDel(boolean showDel) {
        this.showDel = showDel;
    }

    /**
     * Keeps the given list itself, not a copy, then asks the grid to rebuild every cell.
     */
    public void update(List<String> paths) {
        this.paths = paths;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Two cells past the images. For example, 3 paths give 5, with position 3 as the add cell
        // and position 4 as the empty one.
        return paths.size() + 2;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for the add and empty cells, so callers check the position before treating
        // the result as a String.
        return position < paths.size() ? paths.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 80 dp converted to pixels and truncated. At density 2.0 each cell is 160 px high and the
        // delete mark is 40 px square.
        int cellSize = (int) (80 * context.getResources().getDisplayMetrics().density);
        // convertView is not reused, so each call builds a fresh cell.
        FrameLayout cell = new FrameLayout(context);
        cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellSize));
        if (position < paths.size()) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Glide.with(context).load(paths.get(position)).centerCrop().into(imageView);
            if (showDel) {
                TextView del = new TextView(context);
                del.setText("×");
                del.setTextColor(Color.WHITE);
                del.setBackgroundColor(Color.RED);
                del.setGravity(Gravity.CENTER);
                cell.addView(del, new FrameLayout.LayoutParams(cellSize / 4, cellSize / 4, Gravity.TOP | Gravity.END));
            }
        } else if (position == paths.size()) {
            TextView add = new TextView(context);
            add.setText("+");
            add.setTextSize(32);
            add.setTextColor(Color.GRAY);
            add.setGravity(Gravity.CENTER);
            GradientDrawable border = new GradientDrawable();
            border.setStroke(2, Color.LTGRAY);
            add.setBackground(border);
            cell.addView(add, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            cell.setVisibility(paths.size() < MAX_IMAGES ? View.VISIBLE : View.INVISIBLE);
        }
        // Position paths.size() + 1 matches neither branch and returns an empty FrameLayout of the
        // same height.
        return cell;
    }
}
