/*
 * A Text node showing the given message in a light red fill.
 */
package com.rennono.ui;

import javafx.scene.paint.Color;
import javafx.scene.text.Text;

public class ErrorText extends Text {
    public ErrorText(String msg) {
        super(msg);
        setFill(Color.web("#F88"));
    }
}
