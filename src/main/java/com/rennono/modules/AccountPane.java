/*
 * Builds a dark registration form and handles its two buttons. The form sits in an inner grid in
 * the middle column of this grid, between two filler panes that grow sideways up to 400 pixels
 * each, which keeps it centered. Create Account checks the username, then the password, then that
 * the two passwords match, and only then calls RestClient.register. Each failing step writes its
 * message into the shared error text and stops there. A 200 response, or the Login Page button,
 * replaces the window's scene with a new LoginPane.
 */
package com.rennono.modules;

import com.rennono.rest.RestClient;
import com.rennono.ui.CustomButton;
import com.rennono.ui.CustomPasswordField;
import com.rennono.ui.CustomText;
import com.rennono.ui.CustomTextField;
import com.rennono.ui.ErrorText;

import javafx.geometry.HPos;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;
import javafx.stage.Stage;

public class AccountPane extends GridPane{

	private Text enterUsername;
	private Text enterPassword;
	private Text confirmPassword;
	private ImageView captcha;
	private Button createAccount;
	private Button backToLogin;
	private TextField usernameTextField;
	private PasswordField passwordTextField;
	private PasswordField passwordConfirmTextField;
	private TextField captchaTextField;
	private Text possibleError;
	/**
	 * Created once per pane and reused for every registration attempt.
	 */
	private RestClient restClient;
	private ImageView logo;
	
	public AccountPane() {
		setBackground(new Background(new BackgroundFill(Color.rgb(24, 24, 24), CornerRadii.EMPTY, Insets.EMPTY)));
		this.restClient = new RestClient();
		this.enterUsername = new CustomText("Enter a username: ");
		this.enterPassword = new CustomText("Enter a password: ");
		this.confirmPassword =  new CustomText("Confirm your password: ");
		this.captcha = new ImageView("resources/captcha.jpeg");
		this.captcha.setFitWidth(150.0);
		this.captcha.setFitHeight(50.0);
		this.createAccount = new CustomButton("Create Account");
		this.backToLogin = new CustomButton("Login Page");
		this.usernameTextField = new CustomTextField();
		this.passwordTextField = new CustomPasswordField();
		this.passwordConfirmTextField = new CustomPasswordField();
		this.captchaTextField = new CustomTextField();
		this.possibleError = new ErrorText("");
		this.logo = new ImageView("resources/logo.png");
		
		Pane columnFillPane = new Pane();
		columnFillPane.setMaxWidth(400);
		Pane columnFillPane2 = new Pane();
		columnFillPane2.setMaxWidth(400);
		
		// The logo sits in a 200-pixel-high stack pane in row 0, which also gives the fields their
		// top spacing.
		StackPane rowFillPane = new StackPane();
		rowFillPane.setPrefHeight(200);
		rowFillPane.getChildren().add(logo);
		
		GridPane gp = new GridPane();
		gp.add(rowFillPane, 1, 0);
		gp.add(enterUsername, 1, 1);
		gp.add(usernameTextField, 1, 2);
		// Rows 3 and 6 are left empty, and row 9 holds an empty Text, so the field groups and the
		// buttons are spaced apart.
		gp.add(enterPassword, 1, 4);
		gp.add(passwordTextField, 1, 5);
		gp.add(confirmPassword, 1, 7);
		gp.add(passwordConfirmTextField, 1, 8);
		gp.addRow(9, new Text(""));
		gp.add(createAccount, 1, 10);
		gp.add(backToLogin, 1, 11);
		gp.add(possibleError, 1, 12);
		
		add(columnFillPane, 0, 0);
		add(gp, 1, 0);
		add(columnFillPane2, 2, 0);
		
		GridPane.setHgrow(columnFillPane, Priority.ALWAYS);
		GridPane.setHgrow(columnFillPane2, Priority.ALWAYS);
		gp.setAlignment(Pos.CENTER);
		GridPane.setHalignment(backToLogin, HPos.RIGHT);
		GridPane.setHalignment(this.createAccount, HPos.RIGHT);
		GridPane.setMargin(enterUsername, new Insets(5,5,5,2));
		GridPane.setMargin(enterPassword, new Insets(5,5,5,2));
		GridPane.setMargin(confirmPassword, new Insets(5,5,5,2));
		
		this.createAccount.setOnAction(e -> {
			
			// && short-circuits, so a bad username hides any password problem until it is fixed,
			// and only one message shows at a time.
			if(usernameIsOk() && passwordIsOk()) {

				// The fields are compared, and sent to register, as typed, so the account logs in
				// exactly as it was created.
				if (!this.passwordTextField.getText().toString().equals(this.passwordConfirmTextField.getText().toString())) {
					this.possibleError.setText("Passwords don't match. Try again");
					return;
				}
				// Starts at -1 so that a thrown exception also falls into the failure branch
				// below, whose generic message then replaces the exception text set in the catch.
				int responseCode = -1;
				
				try {
					responseCode = this.restClient.register(this.usernameTextField.getText().toString(), this.passwordTextField.getText().toString());
				} catch (Exception e1) {
					this.possibleError.setText(e1.getMessage());
				}
				
				// Only an exact 200 counts as success. Any other status keeps the user on this
				// form.
				if (responseCode != 200) {
					this.possibleError.setText("An error occured. Account couldn't be created.");
				} else {
					// The window is cast to Stage, and the whole Scene is replaced rather than its
					// root, so the new Scene has to load the stylesheet again.
					Stage stage = (Stage) (this.getScene().getWindow());
					LoginPane loginPane = new LoginPane("Account created!");
					Scene scene = new Scene(loginPane);
					scene.getStylesheets().add("resources/mert.css");
					stage.setScene(scene);
					stage.show();
				}
			}
			
		});
		
		this.backToLogin.setOnAction(e -> {
			Stage stage = (Stage) (this.getScene().getWindow());
			LoginPane loginPane = new LoginPane("");
			Scene scene = new Scene(loginPane);
			scene.getStylesheets().add("resources/mert.css");
			stage.setScene(scene);
			stage.show();
			
		});
		
	}
	
	/**
	 * Checks run in order and the first failure wins. Spaces are rejected before the regex, so the
	 * regex in effect rejects anything but ASCII letters and digits. For example "abc" fails on
	 * length, and "user_1" meets the 6-character minimum but fails on the underscore.
	 */
	private boolean usernameIsOk() {
		String username = this.usernameTextField.getText().toString();
		if (username.contains(" ")) {
			this.possibleError.setText("Username contains spaces. Try Again.");
			return false;
		} else if (username.length() > 50 || username.length() < 6) {
			this.possibleError.setText("Username is too long or too \n short (minimum 6, maximum 50).\nTry Again.");
			return false;
		} else if (username.matches("^.*[^a-zA-Z0-9 ].*$")) {
			this.possibleError.setText("Username contains non \nalphanumeric characters. Try Again.");
			return false;
		}
		return true;
	}
	
	/**
	 * Applies the same three rules as usernameIsOk to the first password field only. The
	 * confirmation field is compared afterward by the caller, not validated here.
	 */
	private boolean passwordIsOk() {
		String password = this.passwordTextField.getText().toString();
		if (password.contains(" ")) {
			this.possibleError.setText("Password contains spaces. Try Again.");
			return false;
		} else if (password.length() > 50 || password.length() < 6) {
			this.possibleError.setText("Password is too long or too \n short (minimum 6, maximum 50).\nTry Again.");
			return false;
		} else if (password.matches("^.*[^a-zA-Z0-9 ].*$")) {
			this.possibleError.setText("Password contains nonalpha characters. Try Again.");
			return false;
		}
		return true;
	}
	
}
