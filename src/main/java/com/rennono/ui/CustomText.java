/*
 * A Text node with two looks: grey 14-point by default, white 16-point after setSelected, and back
 * to default after setToNormal.
 */
package com.rennono.ui;

import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.Text;

public class CustomText extends Text {

	public CustomText() {
		super();
		setFill(Color.web("#878787"));
		setFont(Font.font("Serif Sans", 14));
	}

	public CustomText(String value) {
		super(value);
		setFill(Color.web("#878787"));
		setFont(Font.font("Serif Sans", 14));
	}

	public void setSelected() {
		setFill(Color.web("#ffffff"));
		setFont(Font.font("Serif Sans", 16));
	}

	/**
	 * Must match the constructors' fill and font exactly, or a deselected node will look different
	 * from one never selected.
	 */
	public void setToNormal() {
		setFill(Color.web("#878787"));
		setFont(Font.font("Serif Sans", 14));
	}

}
