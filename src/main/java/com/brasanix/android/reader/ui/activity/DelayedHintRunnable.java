package com.brasanix.android.reader.ui.activity;

final class DelayedHintRunnable implements Runnable {

    private SettingsHost host;

    DelayedHintRunnable(SettingsHost host) {
        this.host = host;
    }

    @Override
    public final void run() {
        host.settingsView.hideHint();
    }
}
