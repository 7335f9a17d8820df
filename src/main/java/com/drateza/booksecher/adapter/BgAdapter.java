/*
 * Shows the reader's background choices as images in a RecyclerView, one per drawable resource id
 * in the list. Tapping any item but the last passes its position to the PageLoader through setBg
 * and rebinds every row. Tapping the last item closes the reading settings dialog and opens a
 * BgDialog instead. The BgDialog is built on first use and kept in a field, so later taps reuse
 * the same instance.
 */
package com.drateza.booksecher.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drateza.booksecher.R;
import com.drateza.booksecher.demo.BookChapterActivity;
import com.drateza.booksecher.view.pages.PageLoader;
import com.drateza.booksecher.view.read.BgDialog;
import com.drateza.booksecher.view.read.ReadSettingDialog;

import java.util.ArrayList;
import java.util.List;

public class BgAdapter extends RecyclerView.Adapter<BgAdapter.ViewHolder> {

    private List<Integer> list = new ArrayList<>();
    private BookChapterActivity context;
    private LayoutInflater mInflater;

    ReadSettingDialog readSettingDialog;

    BgDialog bgDialog;

    PageLoader mPageLoader;


    public BgAdapter(ReadSettingDialog readSettingDialog, PageLoader mPageLoader,BookChapterActivity context, List<Integer> list) {
        this.context = context;
        this.readSettingDialog = readSettingDialog;
        this.list = list;
        this.mPageLoader = mPageLoader;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_read_bg, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The image view is looked up once here and kept on the holder, so binding needs no
        // further findViewById.
        viewHolder.mReadBg = view.findViewById(R.id.read_bg_view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.mReadBg.setImageResource(list.get(position));

        holder.mReadBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // the last item opens the custom background dialog
                if (position == list.size()-1){
                    if (bgDialog == null){
                        bgDialog = new BgDialog(context,mPageLoader);
                    }
                    // The settings dialog is dismissed before the background dialog is shown, so
                    // only one of them is on screen.
                    readSettingDialog.dismiss();
                    bgDialog.show();
                } else {
                    mPageLoader.setBg(1, position);
                    // Every row is rebound after the background changes.
                    notifyDataSetChanged();
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mReadBg;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
