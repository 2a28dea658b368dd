/*
 * Receives the picker's accumulated result flags and the chosen image paths.
 */
package com.lorbetia.localimg;

import java.util.ArrayList;

public interface ImageSelectCallback {
    void onImagesSelected(int resultFlags, ArrayList<String> path);
}
