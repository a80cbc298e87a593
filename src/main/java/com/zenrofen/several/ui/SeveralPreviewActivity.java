/*
 * This screen reads the three extras that Jumper.showPreviewView puts on its intent and shows the
 * chosen entry's file as a decoded bitmap. The confirm button sends the local paths of the
 * selected entries, not all entries, to SeveralImagePicker.INSTANCE.complete. It then posts the
 * close-camera event on RxBus.
 */
package com.zenrofen.several.ui;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zenrofen.several.R;
import com.zenrofen.several.SeveralImagePicker;
import com.zenrofen.several.model.EventEntity;
import com.zenrofen.several.model.MediaEntity;
import com.zenrofen.several.model.rxbus.RxBus;
import com.zenrofen.several.utils.Jumper;

import java.util.ArrayList;

/**
 * Shows a taken photo full screen: "重拍" goes back to the camera, "确定" hands the selected images to the picker
 * and closes the camera screen.
 */
public class SeveralPreviewActivity extends PickerBaseActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_several_preview);

        // These unchecked casts hold because Jumper stores both lists as ArrayList<MediaEntity>. A
        // missing position falls back to 0, so all must not be empty.
        ArrayList<MediaEntity> all = (ArrayList<MediaEntity>) getIntent().getSerializableExtra(Jumper.EXTRA_ALL);
        final ArrayList<MediaEntity> selected = (ArrayList<MediaEntity>) getIntent().getSerializableExtra(Jumper.EXTRA_SELECTED);
        int position = getIntent().getIntExtra(Jumper.EXTRA_POSITION, 0);

        ImageView ivPreview = findViewById(R.id.ivPreview);
        // The bitmap is decoded once, when the screen is created, straight from the entry's local
        // file path.
        ivPreview.setImageBitmap(BitmapFactory.decodeFile(all.get(position).getLocalPath()));

        findViewById(R.id.btnPreviewCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only finishes this screen, so the camera screen beneath it comes back for
                // another shot.
                finish();
            }
        });
        findViewById(R.id.btnPreviewConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> pathList = new ArrayList<>();
                // Only the selected list is converted; the previewed entry reaches the picker only
                // if it is also in selected.
                for (MediaEntity entity : selected) {
                    pathList.add(entity.getLocalPath());
                }
                SeveralImagePicker.INSTANCE.complete(pathList);
                // The close-camera event is posted after the paths have been handed over, and this
                // screen finishes last.
                RxBus.getDefault().post(new EventEntity(EventEntity.WHAT_CLOSE_CAMERA));
                finish();
            }
        });
    }
}
