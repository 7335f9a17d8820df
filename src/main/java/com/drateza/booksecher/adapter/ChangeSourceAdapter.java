/*
 * Lists the sites a book can be read from, one row per source. Each row names the site, shows a
 * one-letter initial, marks the site currently in use and shows the source's update time and name.
 * Site names and initials come from the global source list in GloData, matched by id.
 */
package com.drateza.booksecher.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hss01248.net.abslistview.EasyLVAdapter;
import com.hss01248.net.abslistview.EasyLVHolder;
import com.drateza.booksecher.R;
import com.drateza.booksecher.bean.Site;
import com.drateza.booksecher.bean.SourceBean;
import com.drateza.booksecher.contant.GloData;
import com.drateza.booksecher.util.TimeUtils;

import java.util.List;

public class ChangeSourceAdapter extends EasyLVAdapter<SourceBean> {

    /**
     * Site id of the source in use; the row with the same siteid gets the visible tv_select
     * marker.
     */
    public String sistid;

    public ChangeSourceAdapter(Context context, List<SourceBean> list, String sistid) {
        super(context, list, R.layout.item_change_source);
        this.sistid = sistid;
    }

    @Override
    public void convert(EasyLVHolder holder, int position, SourceBean sourceBean) {
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
        TextView tv_select = (TextView) holder.getView(R.id.tv_select);
        TextView tv_shou = (TextView) holder.getView(R.id.tv_shou);


        // The first site whose id matches the source's siteid supplies the name and the initial;
        // with none, the row shows the siteid and no initial.
        tv_name.setText(sourceBean.siteid);
        tv_shou.setText("");
        List<Site> sites = GloData.getSources();
        for (Site site : sites) {
            if (site.id.equals(sourceBean.siteid)){
                String name = site.url.replace("http://www.","").replace("/","");
                tv_name.setText(site.name);
                tv_shou.setText(name.substring(0,1));
                break;
            }
        }


        if (sourceBean.siteid.equals(sistid)){
            tv_select.setVisibility(View.VISIBLE);
        } else {
            tv_select.setVisibility(View.GONE);
        }
        // friendly_time renders the time in relative form, followed by the source's name field.
        tv_time.setText(TimeUtils.friendly_time(sourceBean.time) + ":  " + sourceBean.name);
    }
}
