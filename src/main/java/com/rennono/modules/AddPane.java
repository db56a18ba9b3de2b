/*
 * Builds a task-entry form and shows it in its own always-on-top, fixed-size window as soon as it
 * is constructed. Add Task writes the name, details and importance into the given MotherPane and
 * checks their lengths there. It then sends the task through RestClient.addTask, closes the window
 * and has MotherPane recompute its pages and refresh. Closing the window by any route runs the
 * hiding handler, which re-enables MotherPane and calls playCircles.
 */
package com.rennono.modules;

import com.rennono.rest.RestClient;
import com.rennono.ui.CustomButton;
import com.rennono.ui.CustomRadioButton;
import com.rennono.ui.CustomText;
import com.rennono.ui.CustomTextArea;
import com.rennono.ui.CustomTextField;
import com.rennono.ui.ErrorText;
import com.rennono.values.Values;

import javafx.geometry.HPos;
import javafx.geometry.Insets;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.GridPane;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;
import javafx.stage.Stage;

public class AddPane extends GridPane {
	
	private Text name;
	private TextField nameTextField;
	private Text details;
	private TextArea detailsTextField;
	/**
	 * Puts the four importance buttons in one group so that exactly one stays selected. rb1 starts
	 * selected.
	 */
	private final ToggleGroup group;
	private RadioButton rb1;
	private RadioButton rb2;
	private RadioButton rb3;
	private RadioButton rb4;
	private Button addTask;
	private Text error;
	private RestClient restClient;
	
	public AddPane(MotherPane motherPane) {
		setBackground(new Background(new BackgroundFill(Color.rgb(24, 24, 24), CornerRadii.EMPTY, Insets.EMPTY)));
		this.restClient = new RestClient();
		this.name = new CustomText("Task name: ");
		this.nameTextField = new CustomTextField();
		this.details = new CustomText("Details: ");
		this.detailsTextField = new CustomTextArea();
		this.group = new ToggleGroup();
		this.rb1 = new CustomRadioButton("Not So Important");
		this.rb1.setToggleGroup(this.group);
		this.rb1.setSelected(true);
		this.rb2 = new CustomRadioButton("Regular");
		this.rb2.setToggleGroup(this.group);
		this.rb3 = new CustomRadioButton("Important");
		this.rb3.setToggleGroup(this.group);
		this.rb4 = new CustomRadioButton("Very Important");
		this.rb4.setToggleGroup(this.group);
		this.addTask = new CustomButton("Add Task");
		this.error = new ErrorText("");
		
		add(this.name, 0, 0);
		add(this.nameTextField, 0, 1);
		add(this.details, 0, 2);
		add(this.detailsTextField, 0, 3);
		add(this.rb1, 0, 4);
		add(this.rb2, 0, 5);
		add(this.rb3, 0, 6);
		add(this.rb4, 0, 7);
		add(this.error, 0, 8);
		add(this.addTask, 1, 9);
		
		GridPane.setHalignment(this.addTask, HPos.RIGHT);
		GridPane.setMargin(this.nameTextField, new Insets(5,10,5,10));
		GridPane.setMargin(this.detailsTextField, new Insets(5,10,5,10));
		GridPane.setMargin(this.rb1, new Insets(5,10,5,13));
		GridPane.setMargin(this.rb2, new Insets(5,10,5,13));
		GridPane.setMargin(this.rb3, new Insets(5,10,5,13));
		GridPane.setMargin(this.rb4, new Insets(5,10,5,13));
		GridPane.setMargin(this.addTask, new Insets(10,10,10,10));
		GridPane.setMargin(this.name, new Insets(5,10,0,13));
		GridPane.setMargin(this.details, new Insets(5,10,0,13));
		
		getAddTask().setOnAction(addEvent -> {
			
			// An empty name is stored as "untitled" and empty details as an empty string, so the
			// stored name is never empty. A name of only spaces is not empty and is kept as typed.
			if (!getNameTextField().getText().isEmpty()) {
				motherPane.setTaskName(getNameTextField().getText().toString());
			} else {
				motherPane.setTaskName("untitled");
			}
			if (!getDetailsTextField().getText().isEmpty()) {
				motherPane.setTaskDetails(getDetailsTextField().getText().toString());
			} else {
				motherPane.setTaskDetails("");
			}
			
			// Default importance level
			motherPane.setTaskImportance(1);
			// Set importance level according to what the user chooses
			if (getRb1().isSelected()) {
				motherPane.setTaskImportance(1);
			} else if (getRb2().isSelected()) {
				motherPane.setTaskImportance(2);
			} else if (getRb3().isSelected()) {
				motherPane.setTaskImportance(3);
			} else if (getRb4().isSelected()) {
				motherPane.setTaskImportance(4);
			}
			
			// The limits are checked on values already stored in MotherPane, so a rejected entry
			// still leaves them there. The window stays open with the error so the user can edit
			// and retry.
			if (motherPane.getTaskName().length() > 50) {
				
				error.setText("Title is too long. Couldn't add. (max. 50)");
				
			} else if (motherPane.getTaskDetails().length() > 1000) {
				
				error.setText("Details are too long. couldn't add. (max. 1000)");
				
			} else {
				
				// The button lives in the pop-up's scene, so this is the window created at the end
				// of the constructor.
				Stage stage = (Stage)(getAddTask().getScene().getWindow());
				try {
					
					this.restClient.addTask(motherPane.getTaskName(), motherPane.getTaskDetails(), motherPane.getTaskImportance(), motherPane.getCurrentTaskNumber(), motherPane.getUsername());
				
				} catch (Exception e1) {
					stage.close();
					motherPane.returnToLoginPage();
				}
				stage.close();
					

				// Page numbers are recomputed first so that getPageNumbers reflects the new count
				// before the current page moves to the last one.
				motherPane.updatePageNumbers();
				
				// Jump to the last page
				motherPane.setCurrentPageNumber(motherPane.getPageNumbers());
				// Every 5 tasks fill a page, so move on to the next page
				if (motherPane.getAllCircles().size() != 0 && motherPane.getAllCircles().size() % Values.circleNumber == 0) {
					motherPane.setCurrentPageNumber(motherPane.getPageNumbers() + 1);
				}
				
				motherPane.setStatus(1);
				
				// A refresh failure also sends the user to the login page, and the page ratio text
				// is still updated afterward.
				try {
					motherPane.refresh();
				} catch (Exception e1) {
					motherPane.returnToLoginPage();
				}				
				
				motherPane.getPageRatioText().setText(motherPane.getPageRatio());
			
			}
		});
		
		Stage secondStage = new Stage();
		secondStage.setAlwaysOnTop(true);
		Scene scene = new Scene(this);
		scene.getStylesheets().add("resources/mert.css");
		secondStage.setScene(scene);
		secondStage.show();
		secondStage.setResizable(false);
		// Runs both for the close() calls in the handler and for the user closing the window, so
		// MotherPane gets control back in both cases.
		secondStage.setOnHiding( event -> {
			
			motherPane.setDisable(false);
			motherPane.playCircles();
			
		});
		
	}

	public TextField getNameTextField() {
		return nameTextField;
	}

	public void setNameTextField(TextField nameTextField) {
		this.nameTextField = nameTextField;
	}

	public TextArea getDetailsTextField() {
		return detailsTextField;
	}

	public void setDetailsTextField(TextArea detailsTextField) {
		this.detailsTextField = detailsTextField;
	}

	public RadioButton getRb1() {
		return rb1;
	}

	public void setRb1(RadioButton rb1) {
		this.rb1 = rb1;
	}

	public RadioButton getRb2() {
		return rb2;
	}

	public void setRb2(RadioButton rb2) {
		this.rb2 = rb2;
	}

	public RadioButton getRb3() {
		return rb3;
	}

	public void setRb3(RadioButton rb3) {
		this.rb3 = rb3;
	}

	public RadioButton getRb4() {
		return rb4;
	}

	public void setRb4(RadioButton rb4) {
		this.rb4 = rb4;
	}

	public Button getAddTask() {
		return addTask;
	}

	public void setAddTask(Button addTask) {
		this.addTask = addTask;
	}
	
}
