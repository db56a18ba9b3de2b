/*
 * A TextField with a dark grey rounded fill, a half-transparent teal border with 7-pixel corners,
 * and light grey 14-point text. It matches the look of the password field.
 */
package com.rennono.ui;

import javafx.geometry.Insets;
import javafx.scene.control.TextField;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.BorderWidths;
import javafx.scene.layout.CornerRadii;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;

public class CustomTextField extends TextField {

	public CustomTextField() {
		super();
		setBackground(new Background(new BackgroundFill(Color.rgb(102, 102, 102), new CornerRadii(7), Insets.EMPTY)));
		setBorder(new Border(new BorderStroke(Color.web("#17687C", 0.5), BorderStrokeStyle.SOLID, new CornerRadii(7),
				BorderWidths.DEFAULT)));
		// Text colour and size are set through inline CSS because TextField has no text-fill
		// setter.
		setStyle("-fx-text-fill: #cbcbcb; -fx-font-size: 14;");
		setFont(Font.font("Sans Serif"));
	}

	/**
	 * Passes the initial text to TextField's constructor, then repeats the no-argument styling, so
	 * both constructors must change together.
	 */
	public CustomTextField(String arg) {
		super(arg);
		setBackground(new Background(new BackgroundFill(Color.rgb(102, 102, 102), new CornerRadii(7), Insets.EMPTY)));
		setBorder(new Border(new BorderStroke(Color.web("#17687C", 0.5), BorderStrokeStyle.SOLID, new CornerRadii(7),
				BorderWidths.DEFAULT)));
		setStyle("-fx-text-fill: #cbcbcb; -fx-font-size: 14;");
		setFont(Font.font("Sans Serif"));
	}
}
