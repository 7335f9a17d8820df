/*
 * Lists download tasks, with each row built and bound by a new DownloadHolder from
 * createViewHolder, whatever the view type.
 */
package com.drateza.booksecher.adapter;

import com.drateza.booksecher.adapter.view.DownloadHolder;
import com.drateza.booksecher.base.BaseListAdapter;
import com.drateza.booksecher.bean.download.DownloadTaskBean;

public class DownLoadAdapter extends BaseListAdapter<DownloadTaskBean> {
    @Override
    protected IViewHolder<DownloadTaskBean> createViewHolder(int viewType) {
        return new DownloadHolder();
    }
}
