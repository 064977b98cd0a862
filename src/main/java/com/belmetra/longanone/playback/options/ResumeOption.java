/*
 * Lists the resume choices for playback, each with a numeric value and a label resource.
 * showResumeDialog uses the Resume and StartOver labels as its buttons.
 */
package com.belmetra.longanone.playback.options;

import com.belmetra.longanone.stalker_pure.R;

public enum ResumeOption {
    AskWhenPlay(0,R.string.ask_at_startup),
    Resume(1,R.string.continue_watching),
    StartOver(2,R.string.start_over);

    private final int labelRes;
    private final int value;
    ResumeOption(int value,int labelRes){
        this.value=value;
        this.labelRes=labelRes;
    }
    public int getLabelRes(){
        return labelRes;
    }
}
