/*
 * Callback that receives the local file paths chosen in the image picker.
 */
package com.zenrofen.several.comments.inter;

import java.util.ArrayList;

public interface PickerCompleteInterface {
    void onComlete(ArrayList<String> pathList);
}
