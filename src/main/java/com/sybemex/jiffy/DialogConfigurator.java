package com.sybemex.jiffy;

import android.content.Intent;

import java.util.Map;

import unnamed.IntentHandler;

/**
 * A DialogActivity fragment that sets the dialog's buttons itself and adjusts the result intent.
 * DialogActivity hands the button map to configureButtons; the fragment handles no button click
 * itself unless it gives the button its own listener.
 */
public interface DialogConfigurator extends IntentHandler {

    void configureButtons(Map<ButtonType, DialogButton> buttons);

    @Override
    default void applyParams(Map buttons) {
        configureButtons(buttons);
    }

    @Override
    default boolean shouldHandle(ButtonType button) {
        return false;
    }
}
