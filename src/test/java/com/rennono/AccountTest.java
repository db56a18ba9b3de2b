package com.rennono;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rennono.modules.AccountPane;
import com.rennono.modules.LoginPane;
import com.rennono.modules.MotherPane;

import java.util.List;
import java.util.stream.Collectors;

import javafx.scene.control.TextField;
import javafx.stage.Stage;
import org.junit.jupiter.api.Test;

class AccountTest extends WithServer {

	private Stage stage;

	/** Fills the account form, which "Create an Account" opened, and presses "Create Account". */
	private void signUp(String username, String password, String confirmation) {
		AccountPane pane = (AccountPane) stage.getScene().getRoot();
		List<TextField> fields = Fx.nodes(pane).stream().filter(n -> n instanceof TextField)
				.map(n -> (TextField) n).collect(Collectors.toList());
		// The username field, then the password and its confirmation.
		fields.get(0).setText(username);
		fields.get(1).setText(password);
		fields.get(2).setText(confirmation);
		Fx.button(pane, "Create Account").fire();
	}

	private void openAccountForm() {
		Fx.button(stage.getScene().getRoot(), "Create an Account").fire();
	}

	@Test
	void accountIsCheckedCreatedAndLogsInAsTyped() throws Exception {
		Fx.run(() -> {
			stage = Fx.show(new LoginPane(""));
			openAccountForm();
			signUp("Tester01", "Secret99", "secret99");
			assertTrue(Fx.showsText(stage.getScene().getRoot(), "Passwords don't match. Try again"));
			signUp("abc", "Secret99", "Secret99");
			assertTrue(Fx.showsText(stage.getScene().getRoot(),
					"Username is too long or too \n short (minimum 6, maximum 50).\nTry Again."));

			signUp("Tester01", "Secret99", "Secret99");
			LoginPane login = (LoginPane) stage.getScene().getRoot();
			assertTrue(Fx.showsText(login, "Account created!"));
			login.getUsernameTextField().setText("Tester01");
			login.getPasswordTextField().setText("Secret99");
			login.getLoginButton().fire();
			assertInstanceOf(MotherPane.class, stage.getScene().getRoot());

			stage.setScene(new javafx.scene.Scene(new LoginPane("")));
			openAccountForm();
			signUp("Tester01", "Secret99", "Secret99");
			assertTrue(Fx.showsText(stage.getScene().getRoot(), "An error occured. Account couldn't be created."));
			stage.hide();
		});
	}
}
