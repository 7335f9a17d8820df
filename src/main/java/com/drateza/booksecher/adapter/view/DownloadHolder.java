/*
 * Fills one download row: the book name, a status word with the chapters fetched so far, and a
 * progress bar over the task's chapter range. createItemView must run before onBind, because it
 * sets the view fields that onBind writes to.
 */
package com.drateza.booksecher.adapter.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drateza.booksecher.R;
import com.drateza.booksecher.base.BaseListAdapter;
import com.drateza.booksecher.bean.download.DownloadTaskBean;

/**
 * One download task row: the book, its progress in chapters and its status.
 */
public class DownloadHolder implements BaseListAdapter.IViewHolder<DownloadTaskBean> {

    /**
     * Indexed by the task's status code, 0 to 5; code 0 has no word.
     */
    private static final String[] STATUS = {"", "等待中", "下载中", "已暂停", "下载失败", "已完成"};
    private TextView tvName;
    private TextView tvStatus;
    private ProgressBar pb;

    @Override
    public View createItemView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download, parent, false);
        tvName = view.findViewById(R.id.tv_name);
        tvStatus = view.findViewById(R.id.tv_state);
        pb = view.findViewById(R.id.pb);
        return view;
    }

    @Override
    public void onBind(DownloadTaskBean task, int pos) {
        tvName.setText(task.getBookName());
        int status = task.getStatus();
        // The subtraction runs before the string join: start 10 and current 25 give "15章".
        String progress = task.getCurrentChapter() - task.getStartChapter() + "章";
        // A status outside the table shows no word, only the count.
        tvStatus.setText((status >= 0 && status < STATUS.length ? STATUS[status] : "") + "  " + progress);
        // An end at or before the start gives a range of 0.
        int total = task.getEndChapter() > task.getStartChapter() ? task.getEndChapter() - task.getStartChapter() : 0;
        // At least 1, so an empty range still yields a usable bar.
        pb.setMax(Math.max(total, 1));
        // Status 5 fills the bar whatever the chapter count says.
        pb.setProgress(status == 5 ? pb.getMax() : task.getCurrentChapter() - task.getStartChapter());
    }
}
