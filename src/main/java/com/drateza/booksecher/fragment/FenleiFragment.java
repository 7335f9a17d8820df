/*
 * Builds its content in code as a three-column RecyclerView grid of the categories in the "bean"
 * argument; tapping a tile opens FenleiSearchActivity with the bean's rules and the tapped
 * category.
 */
package com.drateza.booksecher.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drateza.booksecher.activity.FenleiSearchActivity;
import com.drateza.booksecher.adapter.FenleiAdapter;
import com.drateza.booksecher.bean.FenleiBean;

/**
 * One category group of a website (args "title", "bean"): its categories as tiles; a tile lists
 * that category's books.
 */
public class FenleiFragment extends Fragment {

    /**
     * Stores the bundle as is; it must carry a FenleiBean under "bean", or onCreateView fails when
     * it dereferences the missing value.
     */
    public static FenleiFragment newInstance(Bundle args) {
        FenleiFragment fragment = new FenleiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Final so the click listener can capture it.
        final FenleiBean bean = (FenleiBean) getArguments().getSerializable("bean");
        RecyclerView grid = new RecyclerView(getActivity());
        grid.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        FenleiAdapter adapter = new FenleiAdapter(bean.getSortArray());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // position indexes the same sortArray the adapter was built from, so each tile
                // lines up with its category.
                FenleiSearchActivity.jumpTo(getActivity(), bean.getRules(), bean.getSortArray().get(position));
            }
        });
        grid.setAdapter(adapter);
        return grid;
    }
}
