/*
 * Callback through which the audio screen hands back the picked audio, which may be null.
 */
package com.lorbetia.localaudio;

import com.lorbenix.productdatainfo.base.AudioBean;

public interface OnAudioChosenListener {

    void onAudioChosen(AudioBean chosenAudio);

}
