/*
 * Walks the user through connecting a camera across four screens, tracked by CURRENTSTEP from 0 to
 * 3. onViewClicked moves the step with the next and previous buttons, and setView redraws the
 * image, title, step text and buttons for that step. Pressing next on the last step either asks
 * HomeNewActivity to retry the connection or opens the system Wi-Fi settings.
 */
package com.selnelor.dv.ui.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callario.xtugo.R;
import com.selnelor.dv.biz.DV;
import com.ralrovo.HomeNewActivity;

public class FragmentDisConnectCamera extends Fragment {
    @BindView(R.id.text_page_title)
    TextView textPageTitle;
    @BindView(R.id.text_page_step)
    TextView textPageStep;
    @BindView(R.id.pic_top)
    ImageView picTop;
    @BindView(R.id.prevous_btn)
    Button prevousBtn;
    @BindView(R.id.next_btn)
    Button nextBtn;
    /**
     * Wizard position from 0 to 3; onViewClicked keeps it in range. It is not saved, so a
     * recreated fragment starts again at step 0.
     */
    private int CURRENTSTEP = 0;


    public static FragmentDisConnectCamera newInstance() {
        FragmentDisConnectCamera fragment = new FragmentDisConnectCamera();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_disconnect_camera_1,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Draws the screen for the current step once the bound views exist.
        setView();
    }

    /**
     * Every step sets the same widgets in turn, so each screen fully replaces the one before; a
     * value outside 0 to 3 would leave the previous screen showing.
     */
    private void setView() {
        // Step 0 hides the previous button; steps 1 to 3 show it.
        if(CURRENTSTEP ==0){
            picTop.setImageResource(R.drawable.picture_camera_nor);
            textPageTitle.setText(R.string.welcome_camera_xtu);
            textPageTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textPageStep.setText(R.string.no_connect_camera);
            textPageStep.setVisibility(View.VISIBLE);
            nextBtn.setText(R.string.connect_camera);
            prevousBtn.setVisibility(View.GONE);
        }else{
            if(CURRENTSTEP ==1){
                picTop.setImageResource(R.drawable.picture_camera_b_open_wifi);
                textPageTitle.setText(R.string.open_wifi);
                textPageTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textPageStep.setText(R.string.open_wifi_step);
                textPageStep.setVisibility(View.VISIBLE);
                nextBtn.setText(R.string.next);
                prevousBtn.setVisibility(View.VISIBLE);
            }else{
                if(CURRENTSTEP ==2){
                    // Step 2 uses the English Wi-Fi information picture unless the locale's
                    // country is CN.
                    int imagId = isOutChina()? R.drawable.picture_camera_wifi_information_en:R.drawable.picture_camera_wifi_information;
                    picTop.setImageResource(imagId);
                    textPageTitle.setText(R.string.camera_wifi_infor);
                    textPageTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    // INVISIBLE rather than GONE keeps the step text's space in the layout.
                    textPageStep.setVisibility(View.INVISIBLE);
                    nextBtn.setText(R.string.next);
                    prevousBtn.setVisibility(View.VISIBLE);
                }else{
                    if(CURRENTSTEP ==3){
                        picTop.setImageResource(R.drawable.picture_camera_link_wifi);
                        textPageTitle.setText(R.string.select_wifi);
                        textPageTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        textPageStep.setText(R.string.initial_password);
                        textPageStep.setVisibility(View.VISIBLE);
                        nextBtn.setText(R.string.connect_camera);
                        prevousBtn.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

    }

    /**
     * Reads the country of the configuration's primary locale; an empty country code also counts
     * as outside.
     */
    private boolean isOutChina(){
        String countryStr =   getResources().getConfiguration().locale.getCountry();//所在国家
        if(countryStr.equals("CN")){
            return false;
        }else{
            return true;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @OnClick({R.id.next_btn, R.id.prevous_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.next_btn:
                // Example: from step 1, next moves to 2 and redraws. At step 3 the counter stays
                // put and next acts as the connect action.
                if(CURRENTSTEP < 3){
                    CURRENTSTEP++;
                    setView();
                }else{
                    // 连接摄像头 直接跳到wifi连接界面
                    if(DV.isLostConnectByBug(getContext())){
                        if(getActivity() instanceof HomeNewActivity){
                            ((HomeNewActivity)getActivity()).connectByRetry();
                        }
                    }else {
                        startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
                    }
                }
                break;
            case R.id.prevous_btn:
                // Previous stops at step 0, where the button is hidden anyway.
                if(CURRENTSTEP > 0){
                    CURRENTSTEP--;
                    setView();
                }
                break;
        }
    }

    /**
     * Broadcasts "UpdateUI" with the isConnected flag; FragmentConnectedCamera.MyReceiver reacts
     * to this action by redrawing from DV.IsConnectCamera.
     */
    private void sendInfor(boolean IsConneccted){
        Intent intent = new Intent();
        intent.setAction("UpdateUI");
        intent.putExtra("isConnected", IsConneccted);
        getActivity().sendBroadcast(intent);
    }
}
