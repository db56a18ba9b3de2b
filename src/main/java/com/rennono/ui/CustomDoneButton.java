/*
 * A plain Button subclass that adds no behaviour or styling of its own.
 */
package com.rennono.ui;

import javafx.scene.control.Button;

public class CustomDoneButton extends Button {
}
