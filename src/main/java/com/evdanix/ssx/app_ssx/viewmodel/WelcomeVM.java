package com.evdanix.ssx.app_ssx.viewmodel;

import androidx.lifecycle.ViewModel;

/** The start screen's view model; holds the exam countdown shape the home page shows. */
public class WelcomeVM extends ViewModel {

    /** Days until the exam and the exam's year. */
    public static class CountdownInfo {
        public int year;
        public int days;

        public CountdownInfo() {
        }
    }
}
