package com.rennono;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.stage.Stage;

/** Runs test steps on the JavaFX thread, starting the toolkit once for the whole test run. */
public final class Fx {

	static {
		Platform.startup(() -> {
		});
		Platform.setImplicitExit(false);
	}

	private Fx() {
	}

	public static <T> T call(Callable<T> step) throws Exception {
		FutureTask<T> task = new FutureTask<>(step);
		Platform.runLater(task);
		return task.get(30, TimeUnit.SECONDS);
	}

	public static void run(Runnable step) throws Exception {
		call(() -> {
			step.run();
			return null;
		});
	}

	/** Shows the pane in a window of its own, as the program's screens are shown. */
	public static Stage show(Parent pane) {
		Stage stage = new Stage();
		stage.setScene(new Scene(pane));
		stage.show();
		return stage;
	}

	/** Every node under the given one, itself included, in depth-first order. */
	public static List<Node> nodes(Node node) {
		List<Node> all = new ArrayList<>();
		all.add(node);
		if (node instanceof Parent) {
			for (Node child : ((Parent) node).getChildrenUnmodifiable()) {
				all.addAll(nodes(child));
			}
		}
		return all;
	}

	/** Whether a Text node under the given one reads exactly this. */
	public static boolean showsText(Node node, String text) {
		return nodes(node).stream().anyMatch(n -> n instanceof javafx.scene.text.Text && text.equals(((javafx.scene.text.Text) n).getText()));
	}

	/** The button under the given node that reads this text. */
	public static javafx.scene.control.Button button(Node node, String text) {
		return (javafx.scene.control.Button) nodes(node).stream()
				.filter(n -> n instanceof javafx.scene.control.Button && text.equals(((javafx.scene.control.Button) n).getText()))
				.findFirst().orElseThrow();
	}
}
