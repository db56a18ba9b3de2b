package com.rennono;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rennono.modules.LoginPane;
import com.rennono.modules.MotherPane;
import com.rennono.rest.RestClient;

import javafx.stage.Stage;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LoginTest extends WithServer {

	@BeforeAll
	static void register() throws Exception {
		new RestClient().register("LoginUser1", "Secret99");
	}

	@Test
	void goodCredentialsOpenTheTaskViewInTheSameWindow() throws Exception {
		Stage stage = Fx.logIn("LoginUser1", "Secret99");
		Fx.run(() -> {
			assertInstanceOf(MotherPane.class, stage.getScene().getRoot());
			stage.hide();
		});
	}

	@Test
	void wrongPasswordOrOverlongFieldShowsLoginFailed() throws Exception {
		for (String password : new String[] { "Secret98", "S".repeat(51) }) {
			Stage stage = Fx.logIn("LoginUser1", password);
			Fx.run(() -> {
				assertInstanceOf(LoginPane.class, stage.getScene().getRoot());
				assertTrue(Fx.showsText(stage.getScene().getRoot(), "Login failed."));
				stage.hide();
			});
		}
	}
}
