/*
 * A Label with grey 14-point Serif Sans text; both constructors apply the same look, and one also
 * sets the text.
 */
package com.rennono.ui;

import javafx.scene.control.Label;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;

public class CustomLabel extends Label {

	public CustomLabel() {
		setTextFill(Color.web("#878787"));
		setFont(Font.font("Serif Sans", 14));
	}

	public CustomLabel(String value) {
		setText(value);
		setTextFill(Color.web("#878787"));
		setFont(Font.font("Serif Sans", 14));
	}
}
