/*
 * A Label with an extra-bold 14-point font named Serif Sans, with optional initial text.
 */
package com.rennono.ui;

import javafx.scene.control.Label;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;

public class CircleLabel extends Label {

	public CircleLabel() {
		setFont(Font.font("Serif Sans", FontWeight.EXTRA_BOLD, 14));
	}
	
	public CircleLabel(String value) {
		setText(value);
		setFont(Font.font("Serif Sans", FontWeight.EXTRA_BOLD, 14));
	}
}
