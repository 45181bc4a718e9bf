/*
 * Shows a focusable, wrap-content popup listing the allowed values of the current mode's
 * general-purpose capture item, each row translated for the device language and the current value
 * checked. The inner Adapter binds rows from the values array and routes a tap to choose. choose
 * sends the value to the camera on a background thread, then returns to the main thread to record
 * it in both this window and G.dv.modeConfig, or to show a failure toast, before dismissing.
 */
package com.callario.actioncam.selnelor.dv.ui.weight;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callario.G;
import com.callario.actioncam.selnelor.dv.net.HttpProxy;
import com.callario.actioncam.selnelor.dv.ui.data.FileUtils;
import com.callario.xtugo.R;

import java.util.Locale;

/**
 * Choice list of the current mode's capture item (new API): shows the allowed values with the
 * current one checked; a tap sends the value to the camera and closes the list.
 */
public class GeneralPopupWindow extends PopupWindow {
    private final String[] values;
    private String current;

    public GeneralPopupWindow(Context context, String[] values, String current) {
        super(LayoutInflater.from(context).inflate(R.layout.general_popupwindow, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.values = values;
        this.current = current;
        // Setting a background drawable, here fully transparent, lets the popup close on a touch
        // outside it.
        setBackgroundDrawable(new ColorDrawable(0));
        RecyclerView recycler = getContentView().findViewById(R.id.recycler_pop);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setAdapter(new Adapter(context));
    }

    private void choose(final Context context, final String value) {
        // The HTTP call runs off the main thread, and its result comes back through a main-looper
        // Handler because the fields read by binding, the toast and dismiss belong to the main
        // thread.
        new Thread(() -> {
            final boolean ok = HttpProxy.setModelPamarsStr(value, G.dv.modeConfig.GeneralPurposeItemName, 0);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (ok) {
                    current = value;
                    G.dv.modeConfig.GeneralPurposeCurrentValue = value;
                } else {
                    Toast.makeText(context, R.string.fail, Toast.LENGTH_SHORT).show();
                }
                // The popup closes on success and failure alike, so after a failed set current and
                // modeConfig keep their old value and the list must be reopened to retry.
                dismiss();
            });
        }).start();
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final Context context;

        Adapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.general_pop_recycler_item, parent, false);
            return new RecyclerView.ViewHolder(v) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final String value = values[position];
            TextView name = holder.itemView.findViewById(R.id.item_recy_itemname);
            ImageView checked = holder.itemView.findViewById(R.id.src_checked);
            name.setText(FileUtils.getInstance().changeStr(value, Locale.getDefault().getLanguage()));
            // The check compares the raw value with current, not the translated text shown in the
            // row.
            checked.setVisibility(value.equals(current) ? View.VISIBLE : View.INVISIBLE);
            holder.itemView.setOnClickListener(v -> choose(context, value));
        }

        @Override
        public int getItemCount() {
            return values.length;
        }
    }
}
