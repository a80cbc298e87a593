/*
 * Builds the preview screen's intent from two MediaEntity lists and a position. The three public
 * EXTRA keys are the names SeveralPreviewActivity reads back, so both sides stay in step.
 */
package com.zenrofen.several.utils;

import android.app.Activity;
import android.content.Intent;

import com.zenrofen.several.model.MediaEntity;
import com.zenrofen.several.ui.SeveralPreviewActivity;

import java.util.ArrayList;

/**
 * Opens the picker module's screens.
 */
public final class Jumper {
    public static final String EXTRA_ALL = "several_all";
    public static final String EXTRA_SELECTED = "several_selected";
    public static final String EXTRA_POSITION = "several_position";

    private Jumper() {
    }

    /** Shows all.get(position) full screen; confirming hands the selected images back to the picker. */
    public static void showPreviewView(Activity activity, ArrayList<MediaEntity> all, ArrayList<MediaEntity> selected, int position) {
        Intent intent = new Intent(activity, SeveralPreviewActivity.class);
        // Each list goes in as a Serializable extra, so every MediaEntity in it must be
        // serializable for the intent to be delivered.
        intent.putExtra(EXTRA_ALL, all);
        intent.putExtra(EXTRA_SELECTED, selected);
        intent.putExtra(EXTRA_POSITION, position);
        activity.startActivity(intent);
    }
}
