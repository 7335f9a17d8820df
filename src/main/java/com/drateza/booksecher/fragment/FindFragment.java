/*
 * Shows the user's saved websites as a list with an add button above it, all built in code. The
 * list reads rows from BookRepository and opens a website's categories in FenleiActivity when one
 * is tapped. Adding goes through a dialog that checks the input, saves through the repository and
 * reloads the list from the database. The `websites` and `names` lists stay index-aligned, so a
 * list position selects the matching website.
 */
package com.drateza.booksecher.fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.drateza.booksecher.activity.FenleiActivity;
import com.drateza.booksecher.bean.MyWebsite;
import com.drateza.booksecher.bean.MyWebsiteFenleiBean;
import com.drateza.booksecher.manager.BookRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * The find tab: my websites (kept, and backed up with the shelf); a tap browses the website's
 * categories, and a website is added by its name and the address of its category list.
 */
public class FindFragment extends Fragment {

    /**
     * Rows as loaded from the database, in the same order as `names`, so a tapped position indexes
     * straight into this list.
     */
    private final List<MyWebsite> websites = new ArrayList<>();
    /**
     * Backing list of the adapter itself, so load() refills it in place and only needs
     * notifyDataSetChanged to redraw.
     */
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        Button add = new Button(getActivity());
        add.setText("添加网站");
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addWebsite();
            }
        });
        root.addView(add);
        ListView list = new ListView(getActivity());
        // Must exist before load() runs, because load() calls notifyDataSetChanged on it.
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The website's name and stored URL become the category screen's title and data
                // URL, which FenleiPresenter fetches as JSON.
                MyWebsiteFenleiBean bean = new MyWebsiteFenleiBean();
                bean.setName(websites.get(position).getName());
                bean.setDataurl(websites.get(position).getUrl());
                FenleiActivity.jumpTo(getActivity(), bean);
            }
        });
        root.addView(list);
        // Runs after the adapter is set so the first fill is shown; each later add calls it again
        // instead of patching the lists.
        load();
        return root;
    }

    /**
     * Rebuilds both lists from the repository, which keeps them aligned even when a save replaced
     * an existing row instead of adding one.
     */
    private void load() {
        websites.clear();
        websites.addAll(BookRepository.getInstance().getMyWebSite());
        names.clear();
        for (MyWebsite website : websites) {
            names.add(website.getName());
        }
        adapter.notifyDataSetChanged();
    }

    private void addWebsite() {
        LinearLayout form = new LinearLayout(getActivity());
        form.setOrientation(LinearLayout.VERTICAL);
        final EditText name = new EditText(getActivity());
        name.setHint("网站名称");
        final EditText url = new EditText(getActivity());
        url.setHint("分类地址 http://");
        form.addView(name);
        form.addView(url);
        new AlertDialog.Builder(getActivity()).setTitle("添加网站").setView(form)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (name.getText().toString().trim().isEmpty() || !url.getText().toString().trim().startsWith("http")) {
                            return;
                        }
                        // The null id lets saveMyWebsite reuse the id of a row with the same URL,
                        // so re-adding an address renames it rather than duplicating it.
                        MyWebsite website = new MyWebsite(null, name.getText().toString().trim(), url.getText().toString().trim());
                        BookRepository.getInstance().saveMyWebsite(website);
                        load();
                    }
                }).setNegativeButton("取消", null).show();
    }
}
