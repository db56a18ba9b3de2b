/*
 * A Button showing a 50 by 50 image on a near-black rounded fill. setImage rebuilds the same
 * background and swaps in a new ImageView for another path.
 */
package com.rennono.ui;

import javafx.geometry.Insets;
import javafx.scene.control.Button;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.CornerRadii;
import javafx.scene.paint.Color;

public class DoneButton extends Button {

	private ImageView view;

	public DoneButton(String path) {
		// The 50-pixel radius rounds the corners, and the 10-pixel insets pull the fill in from
		// every edge.
		setBackground(new Background(
				new BackgroundFill(Color.rgb(24, 24, 24), new CornerRadii(50), new Insets(10, 10, 10, 10))));
		view = new ImageView(path);
		view.setFitWidth(50);
		view.setFitHeight(50);
		setGraphic(view);
	}

	public void setImage(String path) {
		setBackground(new Background(
				new BackgroundFill(Color.rgb(24, 24, 24), new CornerRadii(50), new Insets(10, 10, 10, 10))));
		// Each call replaces the field with a fresh ImageView rather than changing the image of
		// the existing one.
		view = new ImageView(path);
		view.setFitWidth(50);
		view.setFitHeight(50);
		setGraphic(view);
	}
}
