package com.zenrofen.several.ui;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the picker module's screens.
 */
public class PickerBaseActivity extends AppCompatActivity {
}
