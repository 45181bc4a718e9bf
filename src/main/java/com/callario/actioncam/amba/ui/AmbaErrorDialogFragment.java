/*
 * Shows a network-error alert with two choices. Reload calls reLoad on the command-channel model
 * for the default address and port; exit returns to HomeActivity and finishes the current
 * activity.
 */
package com.callario.actioncam.amba.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.callario.G;
import com.callario.HomeActivity;
import com.callario.actioncam.amba.AmbaConstant;
import com.callario.actioncam.amba.model.AmbaCmdModel;
import com.callario.actioncam.amba.socket.IChannelListener;
import com.callario.xtugo.R;

import java.util.Objects;

public class AmbaErrorDialogFragment extends DialogFragment {
    private String errorMessage;
    private IChannelListener iChannelListener;
    /**
     * The framework uses this no-argument constructor when it re-creates the fragment, so only the
     * arguments bundle survives that, and the listener field does not.
     */
    public AmbaErrorDialogFragment(){
    }
    public AmbaErrorDialogFragment(String errorMessage, IChannelListener iChannelListener){
        this.errorMessage=errorMessage;
        this.iChannelListener=iChannelListener;
        // Kept in the arguments too, so the dialog the system re-creates still shows it.
        Bundle args = new Bundle();
        args.putString("errorMessage", errorMessage);
        setArguments(args);
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
      return new AlertDialog.Builder(getActivity())
                .setTitle("Network Error")
                .setMessage(getArguments() != null ? getArguments().getString("errorMessage") : errorMessage)
                .setPositiveButton(R.string.amba_reload, (dialog, which) ->AmbaCmdModel.getInstance(G.DEFAULTE_IP,AmbaConstant.AMBA_CMD_PORT,iChannelListener).reLoad())
                .setNegativeButton(R.string.amba_exit, (dialog, which) -> {
                    Intent intent = new Intent(getActivity(),HomeActivity.class);
                    // CLEAR_TOP removes the activities above an existing HomeActivity in the task,
                    // so the user lands on it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    Objects.requireNonNull(getActivity()).finish();
                }).create();
    }
}
