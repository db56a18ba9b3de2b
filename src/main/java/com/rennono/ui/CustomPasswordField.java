/*
 * A PasswordField with a dark grey fill, a half-transparent teal border and light grey text.
 */
package com.rennono.ui;

import javafx.geometry.Insets;
import javafx.scene.control.PasswordField;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.BorderWidths;
import javafx.scene.layout.CornerRadii;
import javafx.scene.paint.Color;

public class CustomPasswordField extends PasswordField {

	public CustomPasswordField() {
		super();
		// The fill and the border share a 7-pixel corner radius, so the border follows the rounded
		// fill.
		setBackground(new Background(new BackgroundFill(Color.rgb(102, 102, 102), new CornerRadii(7), Insets.EMPTY)));
		setBorder(new Border(new BorderStroke(Color.web("#17687C", 0.5), BorderStrokeStyle.SOLID, new CornerRadii(7),
				BorderWidths.DEFAULT)));
		// Text colour is set through inline CSS because PasswordField has no text-fill setter.
		setStyle("-fx-text-fill: #cbcbcb;");
	}

}
