/*
 * An ImageView whose only constructor passes an image path or URL straight to ImageView.
 */
package com.rennono.ui;

import javafx.scene.image.ImageView;

public class BackImageView extends ImageView {

	public BackImageView(String path) {
		super(path);
	}
}
