/*
 * A Button with white 14-point text on a teal fill. The fill has 5-pixel rounded corners and is
 * inset 2 pixels from each edge.
 */
package com.rennono.ui;

import javafx.geometry.Insets;
import javafx.scene.control.Button;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.CornerRadii;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;

public class CustomButton extends Button {

	public CustomButton(String value){
		setText(value);
		setBackground(new Background(new BackgroundFill(Color.web("#17687C"), new CornerRadii(5), new Insets(2))));
		setTextFill(Color.WHITE);
		setFont(Font.font("Sans Serif", 14));
		// The literal text is added as a style class name, so only a stylesheet rule naming that
		// exact class applies to it.
		getStyleClass().add("button:hover");
	}
}
