/*
 * Shows a grid of platform logos under a toolbar that has an up arrow and no title. Tapping any
 * cell opens CustomLiveActivity with the same plain intent, no matter which cell is tapped. The up
 * arrow closes the screen.
 */
package com.callario.actioncam.remote_live;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.callario.actioncam.remote_live.custom.CustomLiveActivity;
import com.callario.xtugo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class SelectLiveActivity extends AppCompatActivity {
    private Toolbar select_tool_bar;
    private GridView select_live_grid;
    /**
     * The order of this array sets the order of the cells in the grid.
     */
    private static final int[] IMAGE_ID = {R.drawable.ic_bilibili,
            R.drawable.ic_huya, R.drawable.ic_cn_others};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_live);
        initView();
    }

    private void initView() {
        select_tool_bar = findViewById(R.id.select_tool_bar);
        setSupportActionBar(select_tool_bar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // Hides the title text, leaving the toolbar with just the up arrow.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ArrayList<HashMap<String, Object>> liveImages = new ArrayList<>();
        // Builds one map per image, keyed by the single from-key the adapter binds to the cell's
        // image view.
        for (int i = 0; i < IMAGE_ID.length; i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("layout_live_platform_image", IMAGE_ID[i]);
            liveImages.add(map);
        }
        select_live_grid = findViewById(R.id.select_live_grid);
        SimpleAdapter simpleAdapter = new SimpleAdapter(this, liveImages,
                R.layout.layout_live_platform, new String[]{"layout_live_platform_image"},
                new int[]{R.id.layout_live_platform_image});
        select_live_grid.setAdapter(simpleAdapter);
        // The tapped position is ignored; every cell starts the same activity with no extras.
        select_live_grid.setOnItemClickListener((adapterView, view, i, l) ->
                startActivity(new Intent(SelectLiveActivity.this, CustomLiveActivity.class)));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow closes this screen and returns to the previous one.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
