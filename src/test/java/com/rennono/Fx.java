package com.rennono;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import com.rennono.modules.LoginPane;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import javafx.stage.Window;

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

	/** A test step that may throw, as the program's own calls do. */
	public interface Step {
		void run() throws Exception;
	}

	public static void run(Step step) throws Exception {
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

	/** Logs in through the login form, shown in a window of its own; returns that window. */
	public static Stage logIn(String username, String password) throws Exception {
		return call(() -> {
			LoginPane pane = new LoginPane("");
			Stage stage = show(pane);
			pane.getUsernameTextField().setText(username);
			pane.getPasswordTextField().setText(password);
			pane.getLoginButton().fire();
			return stage;
		});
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
		return nodes(node).stream().anyMatch(n -> n instanceof Text && text.equals(((Text) n).getText()));
	}

	/** The button under the given node that reads this text. */
	public static Button button(Node node, String text) {
		return (Button) nodes(node).stream()
				.filter(n -> n instanceof Button && text.equals(((Button) n).getText()))
				.findFirst().orElseThrow();
	}

	/** Fires a single click of the given mouse button on the node, as a user's click arrives. */
	public static void click(Node node, MouseButton button) {
		node.fireEvent(new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0,
				button, 1, false, false, false, false, false, false, false, false, false, true, null));
	}

	/** The showing window whose scene's root is of the given type. */
	public static <T extends Parent> T window(Class<T> rootType) {
		return Window.getWindows().stream().filter(w -> w.isShowing() && rootType.isInstance(w.getScene().getRoot()))
				.map(w -> rootType.cast(w.getScene().getRoot())).findFirst().orElseThrow();
	}
}
