/*
 * A wrapping TextArea fixed at the details size from Values, 300 by 150. It uses the same grey
 * fill, teal border and light text as the other inputs. Both constructors run identical setup, and
 * the one taking a string also sets the initial text.
 */
package com.rennono.ui;

import com.rennono.values.Values;

import javafx.geometry.Insets;
import javafx.scene.control.TextArea;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.BorderWidths;
import javafx.scene.layout.CornerRadii;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;

public class CustomTextArea extends TextArea {

	public CustomTextArea() {
		super();
		// Equal minimum and maximum sizes pin the area at DETAILS_FIELD_WIDTH by
		// DETAILS_FIELD_HEIGHT, so layouts cannot stretch or shrink it.
		setMinWidth(Values.DETAILS_FIELD_WIDTH);
		setMinHeight(Values.DETAILS_FIELD_HEIGHT);
		setMaxWidth(Values.DETAILS_FIELD_WIDTH);
		setMaxHeight(Values.DETAILS_FIELD_HEIGHT);
		setWrapText(true);
		setBackground(new Background(new BackgroundFill(Color.rgb(102, 102, 102), new CornerRadii(7), Insets.EMPTY)));
		setBorder(new Border(new BorderStroke(Color.web("#17687C", 0.5), BorderStrokeStyle.SOLID, new CornerRadii(7),
				BorderWidths.DEFAULT)));
		// -fx-control-inner-background paints the text content region inside the area's scroll
		// pane, which setBackground does not reach.
		setStyle(
				"-fx-text-fill: #cbcbcb; -fx-font-size: 14; -fx-control-inner-background: rgb(102,102,102); -fx-background-color: rgb(23,104,124, 0.5);");
		// Font.font with only a family name uses the default system size.
		setFont(Font.font("Sans Serif"));
	}

	/**
	 * Repeats the no-argument setup line for line; a change to one constructor must be copied to
	 * the other to keep the two looks identical.
	 */
	public CustomTextArea(String arg) {
		super();
		setText(arg);
		setMinWidth(Values.DETAILS_FIELD_WIDTH);
		setMinHeight(Values.DETAILS_FIELD_HEIGHT);
		setMaxWidth(Values.DETAILS_FIELD_WIDTH);
		setMaxHeight(Values.DETAILS_FIELD_HEIGHT);
		setWrapText(true);
		setBackground(new Background(new BackgroundFill(Color.rgb(102, 102, 102), new CornerRadii(7), Insets.EMPTY)));
		setBorder(new Border(new BorderStroke(Color.web("#17687C", 0.5), BorderStrokeStyle.SOLID, new CornerRadii(7),
				BorderWidths.DEFAULT)));
		setStyle(
				"-fx-text-fill: #cbcbcb; -fx-font-size: 14; -fx-control-inner-background: rgb(102,102,102); -fx-background-color: rgb(23,104,124, 0.5);");
		setFont(Font.font("Sans Serif"));
	}
}
