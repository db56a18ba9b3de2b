/*
 * Launches the JavaFX window. start builds a LoginPane from an empty string and wraps it in a
 * Scene that loads one stylesheet. It then sets the stage's minimum size from Values and its
 * title, shows the stage, and locks its size.
 */
package com.rennono.start;

import com.rennono.modules.LoginPane;
import com.rennono.values.Values;

import javafx.application.Application;
import javafx.scene.Scene;
import javafx.stage.Stage;

public class HomePage extends Application {

	@Override
	public void start(Stage primaryStage) throws Exception {

		LoginPane loginPane = new LoginPane("");

		Scene scene = new Scene(loginPane);
		scene.getStylesheets().add("resources/mert.css");

		primaryStage.setMinWidth(Values.MINIMUM_WIDTH);
		primaryStage.setMinHeight(Values.MINIMUM_HEIGHT);
		primaryStage.setTitle("Break-it-down");
		primaryStage.setScene(scene);
		primaryStage.show();

		primaryStage.setResizable(false);
		// Hiding the window exits the whole JVM, not only this stage.
		primaryStage.setOnHidden(event -> {
			System.exit(0);
		});
	}

	public static void main(String[] args) {
		launch(args);
	}

}
