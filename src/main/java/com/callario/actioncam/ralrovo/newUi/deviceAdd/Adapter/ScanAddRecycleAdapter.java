/*
 * Keeps a reference to the list it is given, and ties the progress bar to one remembered row. A
 * tap records clickedPosition and reports it to the listener. showProgressBar then sets the
 * visibility that only that row takes on the next full rebind.
 */
package com.callario.actioncam.ralrovo.newUi.deviceAdd.Adapter;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.callario.actioncam.ralrovo.newUi.deviceAdd.Iterface.OnScanItemClickListener;
import com.callario.xtugo.R;

import java.util.List;

/**
 * The cameras found by the Bluetooth scan, by name. A tap reports the position; the tapped row shows a
 * progress bar while showProgressBar(VISIBLE) is in force.
 */
public class ScanAddRecycleAdapter extends RecyclerView.Adapter<ScanAddRecycleAdapter.ViewHolder> {
    private final List<BluetoothDevice> deviceList;
    private OnScanItemClickListener onScanItemClickListener;
    /**
     * NO_POSITION until the first tap, so at first no row matches and none shows progress.
     */
    private int clickedPosition = RecyclerView.NO_POSITION;
    /**
     * GONE by default, so even the tapped row keeps its bar hidden until
     * showProgressBar(View.VISIBLE).
     */
    private int progressVisibility = View.GONE;

    public ScanAddRecycleAdapter(List<BluetoothDevice> deviceList) {
        this.deviceList = deviceList;
    }

    public void setOnClickListener(OnScanItemClickListener listener) {
        this.onScanItemClickListener = listener;
    }

    public void showProgressBar(int visibility) {
        progressVisibility = visibility;
        // Rebinds every row so the tapped row gets the new visibility and all others are set back
        // to GONE.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_scan_add_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(deviceList.get(position).getName());
        // Example: with clickedPosition 2 and progressVisibility VISIBLE, row 2 shows its bar and
        // rows 0, 1 and 3 stay GONE.
        holder.progress.setVisibility(position == clickedPosition ? progressVisibility : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // Read at tap time, since rows can move after binding; a holder being removed reports
            // NO_POSITION and the tap is dropped.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            // Stored before the listener runs, but rows do not change until showProgressBar
            // triggers a rebind.
            clickedPosition = pos;
            if (onScanItemClickListener != null) onScanItemClickListener.onItemClick(pos);
        });
    }

    @Override
    public int getItemCount() {
        return deviceList == null ? 0 : deviceList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final ProgressBar progress;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.scan_add_device_name);
            progress = itemView.findViewById(R.id.scan_add_progress);
        }
    }
}
