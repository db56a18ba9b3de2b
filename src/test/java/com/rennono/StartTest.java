package com.rennono;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rennono.modules.LoginPane;
import com.rennono.start.HomePage;

import javafx.stage.Stage;
import org.junit.jupiter.api.Test;

class StartTest {

	@Test
	void startShowsTheLoginFormInTheBreakItDownWindow() throws Exception {
		// The stage is left open: HomePage ends the JVM when its window hides.
		Stage stage = Fx.call(() -> {
			Stage s = new Stage();
			new HomePage().start(s);
			return s;
		});
		Fx.run(() -> {
			assertTrue(stage.isShowing());
			assertEquals("Break-it-down", stage.getTitle());
			assertInstanceOf(LoginPane.class, stage.getScene().getRoot());
		});
	}
}
