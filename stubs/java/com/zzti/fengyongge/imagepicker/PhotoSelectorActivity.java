package com.zzti.fengyongge.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

/**
 * Stand-in for the fengyongge image picker: lists the image files on the device storage; a
 * tapped one is returned as a one-path list under "photos" (extra "limit" caps the count).
 */
public class PhotoSelectorActivity extends Activity {

    private final ArrayList<String> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        collect(Environment.getExternalStorageDirectory(), 0);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, paths));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Exactly one path is returned per tap; the "limit" extra is never read here.
                ArrayList<String> chosen = new ArrayList<>();
                chosen.add(paths.get(position));
                Bundle extras = new Bundle();
                extras.putSerializable("photos", chosen);
                setResult(RESULT_OK, new Intent().putExtras(extras));
                finish();
            }
        });
        setContentView(list);
    }

    /**
     * Images more than four folders below the storage root are skipped; only .jpg, .jpeg and .png
     * names count, in any case.
     */
    private void collect(File dir, int depth) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null || depth > 4) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                collect(file, depth + 1);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                paths.add(file.getAbsolutePath());
            }
        }
    }
}
