/*
 * On first creation this screen opens the system's image chooser. When the result comes back, it
 * gathers the chosen URIs, copies up to SeveralImagePicker.INSTANCE.getMMaxCount() of them into
 * the cache directory and passes the copies' paths to SeveralImagePicker.INSTANCE.complete. It
 * finishes after any result: picked, cancelled or failed.
 */
package com.zenrofen.several.ui;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.zenrofen.several.SeveralImagePicker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Lets the user choose up to SeveralImagePicker.mMaxCount images with the device's own picker
 * (ACTION_GET_CONTENT), copies each to the cache dir and hands the copies' paths to the picker.
 */
public class SeveralPickerActivity extends PickerBaseActivity {
    private static final String TAG = "SeveralPickerActivity";
    private static final int REQUEST_PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Launch only on first creation, so a recreated screen (for example after rotation) does
        // not open a second chooser while the first one's result is still pending.
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // Multiple selection is offered only when the max count is above one; with a max of 1
            // the chooser returns a single data URI.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, SeveralImagePicker.INSTANCE.getMMaxCount() > 1);
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a null intent skips straight to finish, so
        // complete is not called.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            // Several images come as clip data, a single one as the data URI.
            ArrayList<Uri> uris = new ArrayList<>();
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            ArrayList<String> pathList = new ArrayList<>();
            for (Uri uri : uris) {
                // Chooser apps may return more items than the max, so stop once enough copies
                // succeeded. Failed copies do not count: with a max of 3 and the first of five
                // URIs failing, URIs two to four are used.
                if (pathList.size() >= SeveralImagePicker.INSTANCE.getMMaxCount()) {
                    break;
                }
                try {
                    // Passing the current list size as the index keeps file names distinct within
                    // one batch even when System.currentTimeMillis() returns the same value twice.
                    pathList.add(copyToCache(uri, pathList.size()));
                } catch (IOException e) {
                    // One unreadable image is logged and skipped, and the remaining URIs are still
                    // tried.
                    Log.e(TAG, "read picked image fail: " + uri, e);
                }
            }
            // If every copy failed, the picker is not called at all, rather than being given an
            // empty list.
            if (!pathList.isEmpty()) {
                SeveralImagePicker.INSTANCE.complete(pathList);
            }
        }
        finish();
    }

    private String copyToCache(Uri uri, int index) throws IOException {
        // The file name is picked_<millis>_<index>.jpg in the app's cache directory, for example
        // picked_1700_0.jpg for the first image.
        File file = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + index + ".jpg");
        InputStream in = getContentResolver().openInputStream(uri);
        // openInputStream can return null, so that case becomes an IOException and the caller's
        // catch skips this URI.
        if (in == null) {
            throw new IOException("no content");
        }
        // try-with-resources closes both streams whether or not the copy throws.
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB chunks until read returns -1 at end of stream.
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        return file.getPath();
    }
}
