/*
 * An ImageView whose only constructor passes an image path or URL straight to ImageView.
 */
package com.rennono.ui;

import javafx.scene.image.ImageView;

public class NextPageImageView extends ImageView {

	public NextPageImageView(String path) {
		super(path);
	}
}
