/*
 * Shows a popup list of second-level options for the current mode and sends the chosen one to the
 * preview presenter. The constructor stores the raw option strings and the current value. initView
 * then builds one row per option, marks the row equal to the current value as selected, and shows
 * a localized name. A tap dismisses the popup and passes the raw string at that position to
 * setCurrentModeSecondMenuItem, whose callbacks do nothing.
 */
package com.callario.actioncam.amba.ui.preview;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callario.actioncam.amba.socket.AmbaRequestCallback;
import com.callario.actioncam.amba.ui.LanguageUtil;
import com.callario.actioncam.selnelor.dv.ui.model.GeneralPopupItemMode;
import com.callario.actioncam.selnelor.dv.ui.weight.GeneralRecAdapter;
import com.callario.actioncam.selnelor.dv.ui.weight.rec.SpaceItemDecoration;
import com.callario.actioncam.selnelor.dv.ui.weight.rec.SwipeItemLayout;
import com.callario.xtugo.R;

import java.util.ArrayList;

public class ModeSettingPopupWindow extends PopupWindow{

    private AmbaPreviewActivity ambaPreviewActivity;
    private String[] allItem;


    private String currentItem;

    public ModeSettingPopupWindow(AmbaPreviewActivity previewActivity, String[] items, String currentItem) {
        this.ambaPreviewActivity = previewActivity;
        this.allItem = items;
        this.currentItem = currentItem;
        initView();

    }

    /**
     * Rows are added in allItem order, one per entry, which is what lets the select listener index
     * allItem by row position.
     */
    private void initView(){
        ArrayList<GeneralPopupItemMode> items;
        View view = View.inflate(ambaPreviewActivity, R.layout.general_popupwindow, null);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);

        // Opaque light background. Together with the focusable and outside-touchable settings, a
        // tap outside the popup dismisses it.
        this.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#fafafa")));

        this.setContentView(view);
        this.update();
        items = new ArrayList<>();
        RecyclerView itemRec = view.findViewById(R.id.recycler_pop);
        LinearLayoutManager manager = new LinearLayoutManager(ambaPreviewActivity, RecyclerView.VERTICAL, false);
        // The swipe touch listener is attached to the list before the adapter is set.
        SwipeItemLayout.OnSwipeItemTouchListener touchListener = new SwipeItemLayout.OnSwipeItemTouchListener(ambaPreviewActivity);
        itemRec.addOnItemTouchListener(touchListener);
        itemRec.setLayoutManager(manager);
        itemRec.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 0));
        for (String itemValue : allItem){
            GeneralPopupItemMode currentItemMode = new GeneralPopupItemMode();
            if (itemValue.equals(this.currentItem))
                currentItemMode.setSelect(true);
            currentItemMode.setItemName(LanguageUtil.getInstance().replaceLocaleString(itemValue));
            items.add(currentItemMode);
        }
        GeneralRecAdapter recAdapter = new GeneralRecAdapter(ambaPreviewActivity, items);
        recAdapter.setOnItemSelectListener((position, selected) -> {
            dismiss();
            for (GeneralPopupItemMode itemMode : items){
                if (itemMode.getItemName().equals(currentItem)){
                    itemMode.setSelect(true);
                }else {
                    itemMode.setSelect(false);
                }
            }
            // Sends the untranslated option string from allItem, because the row names hold
            // localized text.
            ambaPreviewActivity.getAmbaPreviewPresenter().setCurrentModeSecondMenuItem(allItem[position], new AmbaRequestCallback() {
                @Override
                public void failure() {

                }

                @Override
                public void success() {

                }
            });
        });
        itemRec.setAdapter(recAdapter);
    }

}
