/*
 * Shows the login form: a logo, username and password fields, an error line, and buttons to log in
 * or to create an account. The form is built in an inner grid placed in the middle column of a
 * three-column outer grid; the side columns grow to keep it centred. Logging in installs a default
 * Authenticator with the typed credentials and calls RestClient.login. On status 200 the window's
 * scene is replaced with a MotherPane built from the username and the same RestClient.
 * Create-account swaps the scene in the same window to an AccountPane.
 */
package com.rennono.modules;

import com.rennono.rest.RestClient;
import com.rennono.ui.CustomButton;
import com.rennono.ui.CustomPasswordField;
import com.rennono.ui.CustomText;
import com.rennono.ui.CustomTextField;
import com.rennono.ui.ErrorText;
import com.rennono.values.Values;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

import javafx.geometry.HPos;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.geometry.VPos;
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

public class LoginPane extends GridPane {

    private Text username;
    private Text password;
    private ImageView logo;
    private TextField usernameTextField;
    private PasswordField passwordTextField;
    private Button login;
    private Button createNewAccount;
    /**
     * The same instance is passed to MotherPane after a successful login.
     */
    private RestClient restClient;
    private Text error;

    /**
     * possibleErrorMessage is shown in the error text as soon as the pane appears.
     */
    public LoginPane(String possibleErrorMessage) {

        setBackground(new Background(new BackgroundFill(Color.rgb(24, 24, 24), CornerRadii.EMPTY, Insets.EMPTY)));

        setMinWidth(Values.MINIMUM_WIDTH);
        setMinHeight(Values.MINIMUM_HEIGHT);

        restClient = new RestClient();

        username = new CustomText("Username: ");
        password = new CustomText("Password: ");

        usernameTextField = new CustomTextField();
        passwordTextField = new CustomPasswordField();

        login = new CustomButton("Log in");
        createNewAccount = new CustomButton("Create an Account");

        error = new ErrorText(possibleErrorMessage);

        logo = new ImageView("resources/logo.png");

        GridPane gp = new GridPane();
        
        // Each side pane is capped at 400 pixels wide and set to grow, so together they take up to
        // 800 pixels of spare width around the form.
        Pane columnFillPane = new Pane();
        columnFillPane.setMaxWidth(400);
        
        Pane columnFillPane2 = new Pane();
        columnFillPane2.setMaxWidth(400);
        
        // The StackPane centres the logo in a row with a preferred height of 100.
        StackPane rowFillPane = new StackPane();
        rowFillPane.setPrefHeight(100);
        
        rowFillPane.getChildren().add(logo);

        GridPane.setMargin(username, new Insets(5, 5, 5, 2));
        GridPane.setMargin(password, new Insets(5, 5, 5, 2));
        GridPane.setMargin(error, new Insets(7, 0, 0, 7));

        gp.add(rowFillPane, 1, 0);
        gp.add(username, 1, 2);
        gp.add(usernameTextField, 1, 3);
        gp.add(password, 1, 5);
        gp.add(passwordTextField, 1, 6);
        gp.add(error, 1, 8);
        gp.add(login, 1, 9);
        gp.add(createNewAccount, 1, 10);

        // Both buttons line up on the right edge of the form's column.
        GridPane.setHalignment(login, HPos.RIGHT);
        GridPane.setHalignment(createNewAccount, HPos.RIGHT);
        GridPane.setValignment(username, VPos.CENTER);
        GridPane.setValignment(password, VPos.CENTER);

        add(columnFillPane, 0, 0);
        add(gp, 1, 0);
        add(columnFillPane2, 2, 0);

        GridPane.setHgrow(columnFillPane, Priority.ALWAYS);
        GridPane.setHgrow(columnFillPane2, Priority.ALWAYS);

        gp.setAlignment(Pos.CENTER);

        login.setOnAction(e -> {
        	Stage stage = (Stage) getScene().getWindow();
        	// Stays 0 if login throws, which leads to the failure branch.
        	int response = 0;
        	// Input longer than 50 characters is rejected without contacting the server and shows
        	// the same message as a failed login.
        	if (passwordTextField.getText().toString().length() > 50 || usernameTextField.getText().toString().length() > 50) {
        		error.setText("Login failed.");
        		return;
        	}
        	// Supplies the entered credentials to HTTP authentication challenges
        	Authenticator.setDefault(new Authenticator() {
                @Override
                protected PasswordAuthentication getPasswordAuthentication() {
                    // The fields are read each time a challenge arrives, not when the
                    // Authenticator is installed, so any later edits to the fields are picked up.
                    return new PasswordAuthentication(usernameTextField.getText().toString(), passwordTextField.getText().toString().toCharArray());
                }
            });
        	
        	try{
        		response = restClient.login(usernameTextField.getText().toString(), passwordTextField.getText().toString());
        	} catch (Exception e1){
        		System.out.println("No connection. Sorry");
        		System.out.println(e1.getMessage());
        	}
        	
        	// Only status 200 counts as success. Any other status, and any exception, ends in
        	// "Login failed.".
        	if (response == 200){
        		System.out.println("Login success!");
        		try {
        			// If building MotherPane throws, the window is closed instead of staying on
        			// the login form.
        			MotherPane motherPane = new MotherPane(getUsernameTextField().getText().toString(), restClient);
        			Scene scene = new Scene(motherPane);
        			scene.getStylesheets().add("resources/mert.css");
        			stage.setScene(scene);
        			stage.show();
        		} catch (Exception exc) {
        			System.out.println(exc.getMessage());
        			stage.close();
        			exc.printStackTrace();
        		}
    		}
        	else{
        		error.setText("Login failed.");
        		System.out.println("Login failed!");
        	}
        	
        });

        // Reuses the login window rather than opening a new one, and makes it non-resizable.
        createNewAccount.setOnAction(e -> {
        	Stage stage = (Stage) getScene().getWindow();
        	AccountPane accountPane = new AccountPane();
        	Scene scene = new Scene(accountPane);
        	scene.getStylesheets().add("resources/mert.css");
        	stage.setScene(scene);
        	stage.show();
        	stage.setResizable(false);
        });
    }

	public Button getLoginButton() {
		return login;
	}
	
	public TextField getUsernameTextField() {
		return usernameTextField;
	}

	public PasswordField getPasswordTextField() {
		return passwordTextField;
	}

}
