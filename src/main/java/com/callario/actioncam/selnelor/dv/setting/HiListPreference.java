/*
 * A list preference whose click opens a CustomDialog of the entries instead of the stock dialog,
 * with the current choice marked from mSelect. setValue keeps mSelect and the summary in step with
 * the stored value.
 */
package com.callario.actioncam.selnelor.dv.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.callario.actioncam.selnelor.dv.dlg.CustomDialog;
import com.callario.xtugo.R;

public class HiListPreference extends ListPreference {
    private static final String TAG = "HiListPreference";
    /**
     * Index of the current value in the entry arrays. It is recomputed on every setValue and read
     * by onClick.
     */
    private int mSelect = 0;

    public HiListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onClick() {
        Log.d("454341324444555","onClick:  -----------------   1231312");
        CustomDialog.Builder builder = new CustomDialog.Builder(getContext());
        builder.setTitle(getTitle().toString());
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setCurSelected(mSelect);
        builder.setEntres(getEntries(), new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (position != mSelect) {
                    // Only a changed choice reaches the change listener. Its boolean result is
                    // ignored and setValue is not called here, so mSelect and the summary change
                    // only when setValue runs.
                    callChangeListener(getEntryValues()[position]);
                }
            }
        });

        builder.create().show();
    }

    @Override
    public void setValue(String value) {
        super.setValue(value);

        CharSequence[] entryValues = getEntryValues();
        CharSequence[] entryNames = getEntries();
        // A value not found among the entry values leaves mSelect at 0, so the summary then shows
        // the first entry name.
        mSelect = 0;
        Log.d("454341324444555","setValue:  -------------------   "+value);
        for (int i = 0, j = entryValues.length; i < j; i++) {
            if (value.equals(entryValues[i])) {
                mSelect = i;
                break;
            }
        }
        setSummary(entryNames[mSelect]);
        Log.d(TAG, "Value:" + value + ", Summary:" + entryNames[mSelect]);
    }
}
