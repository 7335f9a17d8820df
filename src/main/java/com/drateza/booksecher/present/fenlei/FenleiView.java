package com.drateza.booksecher.present.fenlei;

import com.drateza.booksecher.bean.FenleiBean;

import java.util.List;

/**
 * Receives a website's category groups.
 */
public interface FenleiView {
    void showFenlei(List<FenleiBean> list);
}
