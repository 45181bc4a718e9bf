/*
 * Shows saved audio records as a list where tapping a row's icon toggles a single selection; the
 * selected row's icon spins and the one shared MediaPlayer plays its file. selectPosition mirrors
 * the per-record select flags, every change goes through notifyDataSetChanged, and playback starts
 * when the selected row is rebound. The listener hears about each icon tap and about files that
 * fail to load, and resetRv clears selection and stops playback.
 */
package com.callario.actioncam.ralrovo.videoedit;

import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callario.xtugo.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AudioListAdapter extends RecyclerView.Adapter {

    /**
     * Null until the first add; getItemCount treats null as empty.
     */
    private List<AudioDbBean> datas;
    /**
     * Index of the selected record, or -1 when none; getCurSelectAudio returns null for -1.
     */
    private int selectPosition = -1;
    private MediaPlayer mediaPlayer = new MediaPlayer();
    private OnItemClickLis onItemClickLis;

    public interface OnItemClickLis {
        void itemClick(int position, AudioDbBean select);
    }

    public AudioListAdapter(OnItemClickLis onItemClickLis) {
        this.onItemClickLis = onItemClickLis;
    }

    public void addData(AudioDbBean audioDbBean) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        datas.add(audioDbBean);
        notifyDataSetChanged();
    }

    public void addAllData(List<AudioDbBean> audioDbBeans) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        // Replaces rather than appends, unlike addData.
        datas.clear();
        datas.addAll(audioDbBeans);
        notifyDataSetChanged();
    }

    public AudioDbBean getCurSelectAudio() {
        if (selectPosition == -1) {
            return null;
        }
        return datas.get(selectPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AudioViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AudioDbBean audioDbBean = datas.get(position);
        AudioViewHolder audioHolder = (AudioViewHolder) holder;
        audioHolder.tv_audio_name.setText(audioDbBean.getName());
        // Selected row: restart the shared rotation at one turn per 2000 ms, repeating without
        // end.
        if (audioDbBean.isSelect()) {
            anim.cancel();
            anim.setDuration(2000);
            anim.setRepeatCount(Animation.INFINITE);
            anim.setRepeatMode(Animation.INFINITE);
            // 添加匀速转动效果
            anim.setInterpolator(new LinearInterpolator());
            audioHolder.iv_audio.startAnimation(anim);
            // selectData resets the player before the rebind, so the selected file loads here from
            // a fresh state.
            try {
                mediaPlayer.setDataSource(audioDbBean.getPath());
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IllegalStateException e) {
                // The selected row is rebound while its file is already loaded; keep it playing.
            } catch (IOException e) {
                e.printStackTrace();
                // A file that will not load is deselected and the listener is called with the
                // now-unselected record so the caller can react.
                mediaPlayer.reset();
                audioDbBean.setSelect(false);
                selectPosition = -1;
                audioHolder.iv_audio.clearAnimation();
                onItemClickLis.itemClick(position, audioDbBean);
            }
        } else {
            audioHolder.iv_audio.clearAnimation();
        }
        // The listener gets the record after selectData, so its select flag already shows the new
        // state.
        audioHolder.iv_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectData(position);
                onItemClickLis.itemClick(position, audioDbBean);
            }
        });
    }

    /**
     * Requires datas to be set, since the loop runs over it; afterwards no row is selected and
     * nothing plays.
     */
    public void resetRv() {
        selectPosition = -1;
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        mediaPlayer.reset();
        for (AudioDbBean audioDbBean : datas) {
            audioDbBean.setSelect(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Resetting first stops whatever plays; deselecting leaves the player idle, while selecting
     * lets the rebind load the new file.
     */
    private void selectData(int position) {
        mediaPlayer.reset();
        if (datas != null) {
            if (datas.get(position).isSelect()) {
                datas.get(position).setSelect(false);
                selectPosition = -1;
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
            } else {
                for (AudioDbBean audioDbBean : datas) {
                    audioDbBean.setSelect(false);
                }
                datas.get(position).setSelect(true);
                selectPosition = position;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    private static class AudioViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_audio_name;
        public ImageView iv_audio;

        public AudioViewHolder(View itemView) {
            super(itemView);
            iv_audio = itemView.findViewById(R.id.iv_audio);
            tv_audio_name = itemView.findViewById(R.id.tv_audio_name);
            // Every row shows the same playing drawable; selection is shown only by the rotation.
            iv_audio.setImageResource(R.drawable.audio_playing);
        }
    }

    /**
     * One rotation about the icon's center shared by all rows; with at most one row selected it
     * runs on one icon at a time.
     */
    Animation anim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

}
