package com.rennono.modules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rennono.Fx;
import com.rennono.WithServer;
import com.rennono.rest.RestClient;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Label;
import javafx.scene.input.MouseButton;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import javafx.stage.Window;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import stubs.BreakItDownServer;

/** Jobs 4 to 13 of the task view, each run as a user runs it: logged in, clicking. */
class TaskViewTest extends WithServer {

	private static final Color RED = Color.web("#F88");
	private static int users;

	private final RestClient client = new RestClient();
	private String user;
	private List<Window> before;

	@BeforeEach
	void newUser() throws Exception {
		before = Fx.call(() -> new ArrayList<>(Window.getWindows()));
		user = "viewer" + (++users);
		client.register(user, "Secret99");
	}

	@AfterEach
	void closeNewWindows() throws Exception {
		Fx.run(() -> new ArrayList<>(Window.getWindows()).stream().filter(w -> !before.contains(w)).forEach(Window::hide));
	}

	private int add(String name, int parent) throws Exception {
		client.addTask(name, "about " + name, 2, parent, user);
		List<com.rennono.modules.Task> tasks = client.getTasksBasic(parent, user, 1);
		return tasks.get(tasks.size() - 1).getTaskId();
	}

	private MotherPane logIn() throws Exception {
		Stage stage = Fx.logIn(user, "Secret99");
		return Fx.call(() -> (MotherPane) stage.getScene().getRoot());
	}

	private static List<TaskCircle> circles(MotherPane view) {
		return ((Pane) view.getCenter()).getChildren().stream().filter(n -> n instanceof TaskCircle)
				.map(n -> (TaskCircle) n).collect(Collectors.toList());
	}

	private static List<String> names(MotherPane view) {
		return circles(view).stream().map(c -> c.getTask().getName()).collect(Collectors.toList());
	}

	private static TaskCircle circle(MotherPane view, String name) {
		return circles(view).stream().filter(c -> c.getTask().getName().equals(name)).findFirst().orElseThrow();
	}

	private static String title(MotherPane view) {
		return ((Label) Fx.nodes(view.getTop()).stream().filter(n -> n instanceof Label).findFirst().orElseThrow()).getText();
	}

	private static Node text(Parent pane, String text) {
		return Fx.nodes(pane).stream().filter(n -> n instanceof Text && text.equals(((Text) n).getText())).findFirst().orElseThrow();
	}

	private static CircleClickPane open(MotherPane view, String name) {
		Fx.click(circle(view, name), MouseButton.PRIMARY);
		return Fx.window(CircleClickPane.class);
	}

	@Test
	void browseShowsFiveCirclesAPageColouredByState() throws Exception {
		for (int i = 1; i <= 7; i++) {
			add("T" + i, 0);
		}
		client.markDone(client.getTasksBasic(0, user, 1).get(0).getTaskId());
		MotherPane view = logIn();
		Fx.run(() -> {
			assertEquals(user, title(view));
			assertEquals("1/2", view.getPageRatioText().getText());
			assertEquals(List.of("T1", "T2", "T3", "T4", "T5"), names(view));
			assertEquals(Color.LIGHTGREEN, circle(view, "T1").getCircle().getFill());
			assertEquals(RED, circle(view, "T2").getCircle().getFill());

			Fx.click(((StackPane) view.getRight()).getChildren().get(0), MouseButton.PRIMARY);
			assertEquals("2/2", view.getPageRatioText().getText());
			assertEquals(List.of("T6", "T7"), names(view));
		});
	}

	@Test
	void filtersShowOnlyDoneOrOnlyUndoneTasks() throws Exception {
		client.markDone(add("Done one", 0));
		add("Open one", 0);
		MotherPane view = logIn();
		Fx.run(() -> {
			Fx.click(text(view, "show done"), MouseButton.PRIMARY);
			assertEquals(List.of("Done one"), names(view));
			Fx.click(text(view, "show undone"), MouseButton.PRIMARY);
			assertEquals(List.of("Open one"), names(view));
			Fx.click(text(view, "show all"), MouseButton.PRIMARY);
			assertEquals(List.of("Done one", "Open one"), names(view));
		});
	}

	@Test
	void addPutsAnUntitledTaskUnderTheViewedOneAndRefusesALongName() throws Exception {
		int parent = add("Parent", 0);
		MotherPane view = logIn();
		Fx.run(() -> {
			Fx.click(circle(view, "Parent"), MouseButton.MIDDLE);
			Fx.button(view, "Add Task").fire();
			AddPane form = Fx.window(AddPane.class);
			form.getNameTextField().setText("n".repeat(51));
			form.getAddTask().fire();
			assertTrue(Fx.showsText(form, "Title is too long. Couldn't add. (max. 50)"));
			assertTrue(form.getScene().getWindow().isShowing());
		});
		assertTrue(client.getTasksBasic(parent, user, 1).isEmpty());

		Fx.run(() -> {
			AddPane form = Fx.window(AddPane.class);
			form.getNameTextField().setText("");
			form.getAddTask().fire();
			assertFalse(form.getScene().getWindow().isShowing());
			assertEquals(List.of("untitled"), names(view));
		});
		assertEquals("untitled", client.getTasksBasic(parent, user, 1).get(0).getName());

		Fx.run(() -> {
			Fx.button(view, "Add Task").fire();
			AddPane form = Fx.window(AddPane.class);
			form.getNameTextField().setText("Salt & pepper");
			form.getDetailsTextField().setText("50% off #1");
			form.getAddTask().fire();
		});
		Task added = client.getTasksBasic(parent, user, 1).get(1);
		assertEquals("Salt & pepper", added.getName());
		assertEquals("50% off #1", added.getDetails());
	}

	@Test
	void leftClickShowsTheTaskInAPopup() throws Exception {
		client.addTask("Read book", "chapter one", 3, 0, user);
		int id = client.getTasksBasic(0, user, 1).get(0).getTaskId();
		String created = client.getTaskById(id, user).getDateCreated();
		MotherPane view = logIn();
		Fx.run(() -> {
			CircleClickPane popup = open(view, "Read book");
			assertEquals("Read book", popup.getTitle().getText());
			assertEquals("chapter one", popup.getText().getText());
			assertTrue(popup.getRb3().isSelected());
			assertTrue(Fx.showsText(popup, "Date created: " + created));
		});
	}

	@Test
	void doneButtonFlipsTheTaskAndItsColour() throws Exception {
		int id = add("Wash car", 0);
		MotherPane view = logIn();
		Fx.run(() -> Fx.click(open(view, "Wash car").getDoneButton(), MouseButton.PRIMARY));
		assertTrue(client.getTaskById(id, user).isFinished());
		Fx.run(() -> assertEquals(Color.LIGHTGREEN, circle(view, "Wash car").getCircle().getFill()));

		Fx.run(() -> Fx.click(open(view, "Wash car").getDoneButton(), MouseButton.PRIMARY));
		assertFalse(client.getTaskById(id, user).isFinished());
		Fx.run(() -> assertEquals(RED, circle(view, "Wash car").getCircle().getFill()));
	}

	@Test
	void updateSendsTheNewValuesAndRefusesLongDetails() throws Exception {
		int id = add("Old name", 0);
		MotherPane view = logIn();
		Fx.run(() -> {
			CircleClickPane popup = open(view, "Old name");
			popup.getText().setText("d".repeat(1001));
			popup.getUpdateTask().fire();
			assertTrue(Fx.showsText(popup, "Details are too long. couldn't update. (max. 1000)"));
		});
		assertEquals("about Old name", client.getTaskById(id, user).getDetails());

		Fx.run(() -> {
			CircleClickPane popup = Fx.window(CircleClickPane.class);
			popup.getTitle().setText("New name");
			popup.getText().setText("new details");
			popup.getRb4().setSelected(true);
			popup.getUpdateTask().fire();
			assertEquals(List.of("New name"), names(view));
		});
		Task task = client.getTaskById(id, user);
		assertEquals("new details", task.getDetails());
		assertEquals(4, task.getImportance());

		Fx.run(() -> {
			CircleClickPane popup = open(view, "New name");
			popup.getTitle().setText("A=1 & b");
			popup.getText().setText("100% #done");
			popup.getUpdateTask().fire();
		});
		task = client.getTaskById(id, user);
		assertEquals("A=1 & b", task.getName());
		assertEquals("100% #done", task.getDetails());
	}

	@Test
	void deleteAsksFirstThenRemovesTheTaskAndItsSubtasks() throws Exception {
		int doomed = add("Doomed", 0);
		int child = add("Child", doomed);
		MotherPane view = logIn();
		Fx.run(() -> {
			open(view, "Doomed").getDeleteTask().fire();
			Fx.button(confirmation(), "No").fire();
			assertEquals(List.of("Doomed"), names(view));
		});
		assertEquals("Doomed", client.getTaskById(doomed, user).getName());

		Fx.run(() -> {
			Fx.window(CircleClickPane.class).getDeleteTask().fire();
			Fx.button(confirmation(), "Yes").fire();
			assertTrue(names(view).isEmpty());
		});
		assertThrows(RuntimeException.class, () -> client.getTaskById(doomed, user));
		assertThrows(RuntimeException.class, () -> client.getTaskById(child, user));
	}

	private static Parent confirmation() {
		return Window.getWindows().stream().map(w -> w.getScene().getRoot())
				.filter(r -> Fx.showsText(r, "Are you sure you want to delete this task?")).findFirst().orElseThrow();
	}

	@Test
	void seeChildrenAndMiddleClickEnterATaskButNotAFinishedLeaf() throws Exception {
		int trip = add("Trip", 0);
		add("Hotel", trip);
		add("Train", trip);
		client.markDone(add("Finished leaf", 0));
		MotherPane view = logIn();
		Fx.run(() -> {
			open(view, "Trip").getSeeChildrenButton().fire();
			assertEquals(user + " -> Trip", title(view));
			assertEquals(List.of("Hotel", "Train"), names(view));
			assertFalse(view.getBackButton().isDisabled());

			Fx.click(circle(view, "Hotel"), MouseButton.MIDDLE);
			assertEquals(user + " -> Trip -> Hotel", title(view));
			assertTrue(names(view).isEmpty());
		});

		MotherPane other = logIn();
		Fx.run(() -> {
			Fx.click(circle(other, "Finished leaf"), MouseButton.MIDDLE);
			assertEquals(user, title(other));
			assertTrue(other.getBackButton().isDisabled());
		});
	}

	@Test
	void backAndRightClickReturnToTheParentAndSyncItsFinishedFlag() throws Exception {
		int trip = add("Trip", 0);
		client.markDone(add("Hotel", trip));
		MotherPane view = logIn();
		Fx.run(() -> {
			Fx.click(circle(view, "Trip"), MouseButton.MIDDLE);
			Fx.click(view.getBackButton(), MouseButton.PRIMARY);
			assertEquals(user, title(view));
			assertTrue(view.getBackButton().isDisabled());
			assertEquals(Color.LIGHTGREEN, circle(view, "Trip").getCircle().getFill());

			Fx.click(circle(view, "Trip"), MouseButton.MIDDLE);
			assertEquals(List.of("Hotel"), names(view));
			Fx.click(view.getCenter(), MouseButton.SECONDARY);
			assertEquals(user, title(view));
			assertEquals(List.of("Trip"), names(view));
		});
		assertTrue(client.getTaskById(trip, user).isFinished());
	}

	@Test
	void backSyncsEachTaskLeftOnTheWayUp() throws Exception {
		int a = add("A", 0);
		int b = add("B", a);
		int c = add("C", b);
		int leaf = add("c1", c);
		client.markDone(leaf);
		MotherPane view = logIn();
		Fx.run(() -> {
			for (String name : List.of("A", "B", "C")) {
				Fx.click(circle(view, name), MouseButton.MIDDLE);
			}
			Fx.click(view.getBackButton(), MouseButton.PRIMARY);
			Fx.click(view.getBackButton(), MouseButton.PRIMARY);
		});
		assertTrue(client.getTaskById(c, user).isFinished());
		assertTrue(client.getTaskById(b, user).isFinished());

		client.markDone(leaf);
		Fx.run(() -> {
			Fx.click(circle(view, "B"), MouseButton.MIDDLE);
			Fx.click(circle(view, "C"), MouseButton.MIDDLE);
			Fx.click(view.getCenter(), MouseButton.SECONDARY);
			Fx.click(view.getCenter(), MouseButton.SECONDARY);
			assertEquals(user + " -> A", title(view));
		});
		assertFalse(client.getTaskById(c, user).isFinished());
		assertFalse(client.getTaskById(b, user).isFinished());
	}

	@Test
	void pagesRoundUpAndClampAndTheLastPageHoldsTheRest() throws Exception {
		List<Integer> ids = new ArrayList<>();
		for (int i = 1; i <= 12; i++) {
			ids.add(add("P" + i, 0));
		}
		MotherPane view = Fx.call(() -> new MotherPane(user, client));
		Fx.run(() -> {
			view.setCurrentPageNumber(9);
			assertEquals("3/3", view.getPageRatio());
			view.updateCurrentCircleNumberInPage();
			assertEquals(2, view.getCurrentCircleNumberInPage());
		});
		client.deleteTask(ids.get(0));
		client.deleteTask(ids.get(1));
		Fx.run(() -> {
			view.refresh();
			assertEquals("2/2", view.getPageRatio());
			assertEquals(5, view.getCurrentCircleNumberInPage());
		});
		for (int id : ids.subList(2, 12)) {
			client.deleteTask(id);
		}
		Fx.run(() -> {
			view.refresh();
			assertEquals("1/1", view.getPageRatio());
			assertEquals(0, view.getCurrentCircleNumberInPage());
		});
	}

	@Test
	void lostConnectionReturnsToTheLoginForm() throws Exception {
		add("Anything", 0);
		MotherPane view = logIn();
		server.stop(0);
		try {
			Fx.run(() -> {
				Stage stage = (Stage) view.getScene().getWindow();
				Fx.click(text(view, "show undone"), MouseButton.PRIMARY);
				assertInstanceOf(LoginPane.class, stage.getScene().getRoot());
				assertTrue(Fx.showsText(stage.getScene().getRoot(), "Connection problem occured. You were logged out."));
			});
		} finally {
			server = BreakItDownServer.start(8181);
		}
	}
}
