/*
 * Shares local image or video files through the system chooser. shareImg first moves the phone off
 * a camera Wi-Fi, or off a connection with no address or SSID, by disconnecting, removing that
 * network's configuration and requesting an internet connection. It then hands the list to
 * shareImage, which sends one file with ACTION_SEND and several with ACTION_SEND_MULTIPLE.
 */
package com.callario.actioncam.selnelor.dv.biz;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;

import com.callario.xtugo.R;

import java.io.File;
import java.util.ArrayList;

public class HiShareFile
{
    /**
     * The MIME type comes from the name: ".JPG" (case-sensitive) or "dng" in any case gives
     * image/jpg, and anything else is sent as video/mp4.
     */
    private static void shareImage(Context context, String strImageUrl)
    {
        Intent share = new Intent(Intent.ACTION_SEND);
		if (strImageUrl.endsWith(".JPG") || strImageUrl.toLowerCase().endsWith("dng"))
		{
			share.setType("image/jpg");
			share.putExtra(Intent.EXTRA_SUBJECT,  context.getString(R.string.share_image));
		}
		else
		{
			share.setType("video/mp4");
			share.putExtra(Intent.EXTRA_SUBJECT,  context.getString(R.string.share_video));
		}

        share.putExtra(Intent.EXTRA_STREAM,  Uri.fromFile( new File(strImageUrl) ));
        context.startActivity(Intent.createChooser(share, context.getString(R.string.action_share)));
    }
	
    private static void shareImage(Context context, ArrayList<String> listImageUrl, int shareType)
	{
        // A one-element list goes through the single-file path, so it gets a type and subject from
        // its extension. An empty list still opens a multi-send with no streams.
        if(listImageUrl.size() == 1){
			shareImage(context, listImageUrl.get(0));
			return;
		}
			
        ArrayList<Uri> listImagesAddr = new ArrayList<Uri>();
		for (int i=0; i<listImageUrl.size(); i++){
			Uri imageURI = Uri.fromFile(new File( listImageUrl.get(i)) );
			listImagesAddr.add(imageURI);
		}

		Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
		intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, listImagesAddr);
		// shareType 0 allows mixed file types; any other value labels every file image/jpg.
		if(shareType == 0)
			intent.setType("*/*"); // 支持各种shareType
		else 
			intent.setType("image/jpg");
		context.startActivity(Intent.createChooser(intent, context.getString(R.string.action_share)));
	}
	
    public static void shareImg(Context context, ArrayList<String> strListImgUrl, int shareType)
	{
		HiWifiManager wifiManager = new HiWifiManager(context);
        WifiInfo wifiInfo = wifiManager.getConnectWifiInfo();
		
		// A null SSID or a zero IP address counts as unusable, just like a camera SSID.
		// clearConfigure is called only when a WifiInfo is present to give the SSID.
		if ( wifiInfo == null || wifiInfo.getIpAddress() == 0 ||
				wifiInfo.getSSID() == null || Utility.isCameraWifi(wifiInfo.getSSID()) )
		{
			wifiManager.disconnectWifi();
			if (wifiInfo != null)
				wifiManager.clearConfigure(wifiInfo.getSSID());
			wifiManager.connectStartInternet();
		}
		
		// Sharing starts right after the connection request, without checking its result.
		shareImage(context, strListImgUrl, shareType);
	}
}
