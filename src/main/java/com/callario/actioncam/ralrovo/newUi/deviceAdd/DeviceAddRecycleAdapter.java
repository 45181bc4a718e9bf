/*
 * Shows a list of device entries, each an image with a caption, from a list handed in at
 * construction. Every row forwards a tap to the same listener without saying which row was tapped.
 */
package com.callario.actioncam.ralrovo.newUi.deviceAdd;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callario.xtugo.R;

import java.util.List;

public class DeviceAddRecycleAdapter extends RecyclerView.Adapter<DeviceAddRecycleAdapter.ViewHolder> {

    private List<DeviceAddItem> deviceAddItemList;
    private OnItemClickListener onItemClickListener;

    /**
     * Callback for a row tap. It carries no position, so every row triggers the same action.
     */
    interface OnItemClickListener{
        void onClick();
    }

    public DeviceAddRecycleAdapter(List<DeviceAddItem> deviceAddItemList, OnItemClickListener onItemClickListener) {
        this.deviceAddItemList = deviceAddItemList;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_device_add_item, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Image and caption come from the item at this position. The list is not copied, so
        // changes made to it by the caller show up after a notify call.
        DeviceAddItem deviceAddItem = deviceAddItemList.get(position);
        viewHolder.itemImage.setImageResource(deviceAddItem.getImageId());
        viewHolder.itemText.setText(deviceAddItem.getImageName());
        // A click listener is set on every bind, replacing the one left on a recycled view.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return deviceAddItemList == null ? 0:deviceAddItemList.size();
    }

    /**
     * Looks up the image and caption views once per inflated row so binding does not search again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView itemImage;
        private TextView itemText;

        public ViewHolder(View itemView) {
            super(itemView);
            itemImage = itemView.findViewById(R.id.item_image);
            itemText = itemView.findViewById(R.id.item_desc);
        }
    }

}
