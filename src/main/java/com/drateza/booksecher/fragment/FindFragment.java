package com.drateza.booksecher.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.drateza.booksecher.activity.FenleiActivity;
import com.drateza.booksecher.bean.MyWebsite;
import com.drateza.booksecher.bean.MyWebsiteFenleiBean;
import com.drateza.booksecher.manager.BookRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * The find tab: the kept websites; a tap browses the website's categories.
 */
public class FindFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final List<MyWebsite> websites = BookRepository.getInstance().getMyWebSite();
        List<String> names = new ArrayList<>();
        for (MyWebsite website : websites) {
            names.add(website.getName());
        }
        ListView list = new ListView(getActivity());
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyWebsiteFenleiBean bean = new MyWebsiteFenleiBean();
                bean.setName(websites.get(position).getName());
                bean.setDataurl(websites.get(position).getUrl());
                FenleiActivity.jumpTo(getActivity(), bean);
            }
        });
        return list;
    }
}
