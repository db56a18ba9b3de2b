/*
 * A RadioButton with grey label text. Inline CSS colours its selection mark teal and its focus
 * ring half-transparent teal.
 */
package com.rennono.ui;

import javafx.scene.control.RadioButton;
import javafx.scene.paint.Color;

public class CustomRadioButton extends RadioButton {
    public CustomRadioButton(String text) {
        super(text);
        setTextFill(Color.web("#878787"));
        // These inline values apply to this control only and take precedence over the same
        // properties set in the stylesheet.
        setStyle("-fx-mark-highlight-color: #17687C;\n" +
                "  -fx-mark-color: #17687C; -fx-focus-color: rgb(23,104,124, 0.5); -fx-color: rgb(102,102,102);");
        getStyleClass().add("radio-button:hover");
    }
}
