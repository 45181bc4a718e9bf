/*
 * Uploads one file as a multipart request and reports the outcome through LiveData. The caller
 * gets the same MutableLiveData back from every call, and it is filled later with either the
 * server response or a built response whose retCode is -1. A retCode of -1 means the upload failed
 * or the file was over the 10 MB limit. A private helper zips one file into an outputZip folder,
 * returns the last entry listed there and checks the size limit again. The same size measurement
 * appears in both methods: FileChannel on API 26 and up, File.length() below that.
 */
package com.callario.loginmodule.repository;

import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.callario.loginmodule.api.ApiService;
import com.callario.loginmodule.model.UploadAttachmentResponse;
import com.callario.loginmodule.network.BaseObserver;
import com.callario.loginmodule.network.NetworkApi;
import com.callario.loginmodule.ui.activity.Report_Feedback_Activity;
import com.callario.loginmodule.utils.RequestUtils;
import com.callario.loginmodule.utils.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import okhttp3.MultipartBody;

public class UploadAttachmentRepository {

    private final static String TAG = "UploadRepository";
    /**
     * One holder is shared by all calls, so anyone observing an earlier return value also receives
     * the results of later uploads.
     */
    private final MutableLiveData<UploadAttachmentResponse> uploadAttachmentResponse = new MutableLiveData<>();

    /**
     * Only the success callback posts here, with the server retCode as a string; the failure and
     * oversize paths leave it unchanged.
     */
    public final MutableLiveData<String> failed = new MutableLiveData<>();

    @Inject
    public UploadAttachmentRepository() {
    }

    /**
     * Measures the file, rejects it if it is oversize, or else starts the upload. It returns the
     * LiveData at once, before any network result exists, so callers must observe it rather than
     * read its value straight away.
     */
    public MutableLiveData<UploadAttachmentResponse> getUploadAttachmentResponse(Report_Feedback_Activity mActivity, LifecycleOwner lifecycleOwner, File uploadZipFile) {

        Log.d("123->","uploadZipFile="+uploadZipFile.getAbsolutePath());

        long size = 0;
        // If FileChannel.open throws, the error is only logged and size stays 0, so the limit
        // check below passes and the upload still goes ahead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Path path = Paths.get(uploadZipFile.getPath());
            try (FileChannel channel = FileChannel.open(path)) {
                size = channel.size();
            } catch (IOException e) {
                Log.e(TAG, "RuntimeException" + e);
            }

        } else {
            size = uploadZipFile.length();
        }

        Log.d("123->","uploadZipFile size="+size);

        //上传的单个文件不能超过10MB
        if ( size>10*1024*1024){
            // The limit is 10*1024*1024 = 10,485,760 bytes, and the test is strictly greater, so a
            // file of exactly that size is uploaded; a 10,485,761-byte file gets a toast, run on
            // the UI thread, and a -1 response.
            mActivity.runOnUiThread(() -> Toast.makeText(mActivity, "超出了10MB，不支持上传！", Toast.LENGTH_SHORT).show());
            UploadAttachmentResponse uploadAttachmentResponse = new UploadAttachmentResponse();
            uploadAttachmentResponse.setRetCode(-1);
            uploadAttachmentResponse.setMessage("超出了10MB，不支持上传！");
            // postValue delivers on the main thread after this method returns, so observers
            // attached to the returned object still receive this rejection.
            this.uploadAttachmentResponse.postValue(uploadAttachmentResponse);
            return this.uploadAttachmentResponse;
        }

        // The form field is named "file" and the part's filename is the local file name;
        // RequestUtils builds the body from the file.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", uploadZipFile.getName(),
                RequestUtils.generateRequestBody(uploadZipFile));
        // applySchedulers wraps the BaseObserver, and its onSuccess/onFailure callbacks below post
        // their results with postValue.
        NetworkApi.createService(ApiService.class, 6)
                .uploadAttachment(body)
                .compose(NetworkApi.applySchedulers(new BaseObserver<UploadAttachmentResponse>() {
                    @Override
                    public void onSuccess(UploadAttachmentResponse response) {
                        // Any parsed response counts as success here, even one whose retCode
                        // signals an error; observers must check retCode themselves.
                        uploadAttachmentResponse.postValue(response);
                        failed.postValue(String.valueOf(response.getRetCode()));
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // The local variable shadows the field, which is why the post below
                        // qualifies the field with UploadAttachmentRepository.this.
                        UploadAttachmentResponse uploadAttachmentResponse = new UploadAttachmentResponse();
                        uploadAttachmentResponse.setRetCode(-1);
                        uploadAttachmentResponse.setMessage(e.getMessage());
                        UploadAttachmentRepository.this.uploadAttachmentResponse.postValue(uploadAttachmentResponse);
                        Log.e(TAG, "onFailure: " + e.toString());
                    }
                }));

        // Returned before the request completes; the value arrives through one of the callbacks
        // above.
        return uploadAttachmentResponse;

    }

    /**
     * Zips singleFile into fileDir/outputZip and returns the last file in that folder's listing.
     * The size argument is overwritten with that file's measured size.
     */
    private File getOutputZipFile(Report_Feedback_Activity mActivity, String fileDir, File singleFile, long size) {

        String zipFileDir = fileDir + "/outputZip";
        File file = new File(zipFileDir);
        // A failed mkdirs is only logged; the zip call below then runs anyway and any IOException
        // it throws is caught and logged.
        if (!file.exists()) {
            boolean mkOk = file.mkdirs();
            if (!mkOk) {
                Log.d(TAG, file.getAbsolutePath() + " mkdir() failed");
            }
        }

        try {
            //使用当前系统时间作为压缩包的名称
            Date currentDate = new Date(System.currentTimeMillis());
            // The pattern gives eight date digits, a dash and six time digits, so two zips made
            // within the same second get the same name.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA);
            String fileName = simpleDateFormat.format(currentDate);

            String zipFileName = zipFileDir + "/AndroidTest_" + fileName + ".zip";
            ZipUtils.zipFile(singleFile.getPath(), zipFileName);
        } catch (IOException e) {
            Log.e(TAG, "uploadAttachment: " + e);
        }

        // This empty-path File is returned when the folder is missing, cannot be listed or is
        // empty; its length is 0, so the size check below passes.
        File outputZipFile = new File("");
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                if (files.length == 0) {
                    mActivity.runOnUiThread(() -> Toast.makeText(mActivity, "已压缩文件：没有待上传的文件，待上传文件数量为0！", Toast.LENGTH_SHORT).show());
                } else {
                    // Takes the last element of the listFiles array, which may hold older zips
                    // from earlier calls as well.
                    outputZipFile = files[files.length - 1];
                }
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Path path = Paths.get(outputZipFile.getPath());
            try (FileChannel channel = FileChannel.open(path)) {
                size = channel.size();
            } catch (IOException e) {
                Log.e(TAG, "RuntimeException" + e);
            }

        } else {
            size = outputZipFile.length();
        }

        //上传的单个文件不能超过10MB
        if ( size>10*1024*1024){
            // Over the limit this only shows a toast; the file is still returned to the caller.
            mActivity.runOnUiThread(() -> Toast.makeText(mActivity, "超出了10MB，不支持上传！", Toast.LENGTH_SHORT).show());
        }

        return outputZipFile;
    }

}
