/*
 * Builds and immediately opens, in its own always-on-top window, an editor for the task behind the
 * MotherPane's current circle. The editor shows the task's name, details, a four-level importance
 * choice, its dates and a done toggle. The constructor reads the task once to fill the controls,
 * wires four button handlers, and only then creates the Stage, so constructing the pane is enough
 * to show it. The done, update and delete handlers send their change through RestClient, ask
 * MotherPane to refresh, and close this window. See-children instead moves MotherPane one level
 * down the task hierarchy. Every close re-enables MotherPane and resumes its circles.
 */
package com.rennono.modules;

import com.rennono.rest.RestClient;
import com.rennono.ui.CustomButton;
import com.rennono.ui.CustomRadioButton;
import com.rennono.ui.CustomText;
import com.rennono.ui.CustomTextArea;
import com.rennono.ui.CustomTextField;
import com.rennono.ui.DoneButton;
import com.rennono.ui.ErrorText;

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
import javafx.scene.text.Font;
import javafx.scene.text.Text;
import javafx.stage.Stage;

public class CircleClickPane extends GridPane {

	private TextField title;
	private TextArea text;
	private CustomText name;
	private CustomText details;
	/**
	 * Puts the four radio buttons in one group, so the update handler finds at most one of them
	 * selected.
	 */
	private final ToggleGroup group;
	private RadioButton rb1;
	private RadioButton rb2;
	private RadioButton rb3;
	private RadioButton rb4;
	private Text error;
	private CustomText createDate;
	private CustomText markedDate;
	private DoneButton doneButton;
	private Button seeChildrenButton;
	private Button updateTask;
	private Button deleteTask;
	/**
	 * Used by the done, update and delete handlers for their server calls.
	 */
	private RestClient restClient = new RestClient();
	
	public CircleClickPane (MotherPane motherPane) {
		
		setBackground(new Background(new BackgroundFill( Color.rgb(24, 24, 24), CornerRadii.EMPTY, Insets.EMPTY)));
		
		name = new CustomText("Task name: ");
		title = new CustomTextField(motherPane.getCurrentCircle().getTask().getName());
		
		details = new CustomText("Task details: ");
		text = new CustomTextArea(motherPane.getCurrentCircle().getTask().getDetails());
		
		error = new ErrorText("");

		group = new ToggleGroup();

        rb1 = new CustomRadioButton("Not So Important");
        rb1.setToggleGroup(group);
        // This default stays when the task's importance is outside 1 to 4, because the switch's
        // default case selects nothing.
        rb1.setSelected(true);

        rb2 = new CustomRadioButton("Regular");
        rb2.setToggleGroup(group);

        rb3 = new CustomRadioButton("Important");
        rb3.setToggleGroup(group);

        rb4 = new CustomRadioButton("Very Important");
        rb4.setToggleGroup(group);
        
        // Maps importance 1 to 4 onto rb1 to rb4. For example, 3 selects "Important", and the
        // toggle group clears rb1's default selection.
        switch (motherPane.getCurrentCircle().getTask().getImportance()){
		case 1: rb1.setSelected(true); break;
		case 2: rb2.setSelected(true); break;
		case 3: rb3.setSelected(true); break;
		case 4: rb4.setSelected(true); break;
		default: break;
		}
        
        doneButton = new DoneButton("resources/done.png");
        
        // A finished task shows the undone image instead of the done image.
        if (motherPane.getCurrentCircle().getTask().isFinished()){
        	doneButton.setImage("resources/undone.png");
        }
        
        seeChildrenButton = new CustomButton("See Children");
        
        updateTask = new CustomButton("Update");
        
        deleteTask = new CustomButton("Delete");
        
        // A null date is shown as "-", so toString is never called on null.
        if (motherPane.getCurrentCircle().getTask().getDateCreated() != null){
        	
	        createDate = new CustomText("Date created: " + motherPane.getCurrentCircle().getTask().getDateCreated().toString());
	        
        }
        else {
        	createDate = new CustomText("Date created: - ");
        }
        
        if (motherPane.getCurrentCircle().getTask().getDateLastMarked() != null){
        	markedDate = new CustomText("Date last marked: " + motherPane.getCurrentCircle().getTask().getDateLastMarked().toString());
        }
        else{
        	markedDate = new CustomText("Date last marked: - ");
        }
        
        createDate.setFont(Font.font(16));
        markedDate.setFont(Font.font(16));

		// Column 0 stacks the labels, inputs, radio buttons, dates and error text in rows 0 to 10.
		// Row 11 holds the four buttons in columns 0 to 3.
		add(name, 0, 0);
		// The inputs and radio buttons are kept out of keyboard focus traversal.
		add(title, 0, 1); title.setFocusTraversable(false);
		add(details, 0, 2);
		add(text, 0, 3);text.setFocusTraversable(false);
		add(rb1, 0, 4); rb1.setFocusTraversable(false);
		add(rb2, 0, 5); rb2.setFocusTraversable(false);
		add(rb3, 0, 6); rb3.setFocusTraversable(false);
		add(rb4, 0, 7); rb4.setFocusTraversable(false);
		add(createDate, 0, 8);
		add(markedDate, 0, 9);
		add(error, 0, 10); 
		add(seeChildrenButton, 0, 11);
		add(doneButton, 1, 11);
		add(updateTask, 2, 11);
		add(deleteTask, 3, 11);

		setMargin(name, new Insets(5, 10, 0, 13));
		setMargin(title, new Insets(5, 10, 5, 10));
		setMargin(details, new Insets(5, 10, 0, 13));
		setMargin(text, new Insets(5, 10, 5, 10));
		setMargin(rb1, new Insets(5, 10, 5, 13));
		setMargin(rb2, new Insets(5, 10, 5, 13));
		setMargin(rb3, new Insets(5, 10 , 5, 13));
		setMargin(rb4, new Insets(5, 10, 15, 13));
		setMargin(createDate, new Insets(5, 10, 5, 14));
		setMargin(markedDate, new Insets(5, 10, 0, 14));
		setMargin(error, new Insets(5, 10, 5, 13));
		setMargin(seeChildrenButton, new Insets(5, 10, 5, 13));
		setMargin(doneButton, new Insets(10, 10, 10, 10));
		setMargin(updateTask, new Insets(5, 10, 5, 13));
		setMargin(deleteTask, new Insets(5, 10, 5, 13));
		
		// Registered for mouse clicks rather than as an action, so it fires only on a click. The
		// window is looked up first so it can be closed after markDone and refresh, whether they
		// succeed or not.
		getDoneButton().setOnMouseClicked(doneEvent -> {
			Stage stage = (Stage) getScene().getWindow();
			try{
				restClient.markDone(motherPane.getCurrentCircle().getTask().getTaskId());	
				motherPane.refresh();
			} catch (Exception e1){
				motherPane.returnToLoginPage();
			}
			try{
				motherPane.refresh();
			} catch (Exception e1){
				stage.close();
	        	motherPane.returnToLoginPage();
			}
			stage.close();
		});
		
		// The current task number and circle are pushed onto MotherPane's stacks before
		// setCurrentTaskNumber overwrites them with this task's id, so the previous position is
		// kept. The centre pane is then cleared and refilled by fillUpCircles for the new task
		// number.
		getSeeChildrenButton().setOnAction(buttonPressed -> {
			
			motherPane.updateHierarchy(motherPane.getCurrentCircle().getTask().getName());			
			
			motherPane.getBackButton().setDisable(false);
			
			motherPane.getTaskStack().push(motherPane.getCurrentTaskNumber());		
			
			motherPane.getTaskCircleStack().push(motherPane.getCurrentCircle());
			
			motherPane.setCurrentTaskNumber(motherPane.getCurrentCircle().getTask().getTaskId());
			
			Stage stage = (Stage) getSeeChildrenButton().getScene().getWindow();
			
			motherPane.removeCirclesFromCenterPane();
			
			try {
				motherPane.fillUpCircles();
			} catch (Exception e1) {
				stage.close();
				motherPane.returnToLoginPage();
			}
		
			stage.close();
			
			// The page ratio text is updated after fillUpCircles, so it reflects the newly loaded
			// circles.
			motherPane.getPageRatioText().setText(motherPane.getPageRatio());

		});
		
		// Empty input becomes "untitled" or "". The limits are checked on the values already
		// stored in MotherPane. A 51-character title, for example, shows the error and returns
		// before any server call, and the window stays open.
		getUpdateTask().setOnAction(updateEvent -> {		

			if (!getTitle().getText().isEmpty()){	
				motherPane.setTaskName(getTitle().getText().toString());
			} else { motherPane.setTaskName("untitled"); }
			
			if (!getText().getText().isEmpty()){
				motherPane.setTaskDetails(getText().getText().toString());
			} else { motherPane.setTaskDetails(""); }
			
			
			if (motherPane.getTaskName().length() > 50){
				error.setText("Title is too long. Couldn't update. (max. 50)");
				return;
			} else if (motherPane.getTaskDetails().length() > 1000){
				error.setText("Details are too long. couldn't update. (max. 1000)");
				return;
			}
			
			// Importance is reset to 1 first, so it is 1 even if no radio button is selected.
			motherPane.setTaskImportance(1);
			if (getRb1().isSelected()){						
				motherPane.setTaskImportance(1);
			} else if (getRb2().isSelected()){				
				motherPane.setTaskImportance(2);
			} else if (getRb3().isSelected()){				
				motherPane.setTaskImportance(3);
			} else if (getRb4().isSelected()){				
				motherPane.setTaskImportance(4);
			}
			
			Stage stage = (Stage) getSeeChildrenButton().getScene().getWindow();
			
			try{
				// Sends the task id together with the name, details and importance just stored in
				// MotherPane.
				restClient.updateTask(motherPane.getCurrentCircle().getTask().getTaskId(), motherPane.getTaskName(), motherPane.getTaskDetails(), motherPane.getTaskImportance());
			} catch (Exception e1) {
				stage.close();
				motherPane.returnToLoginPage();
			}
			
			try{
				motherPane.refresh();
			} catch (Exception e1) {
				motherPane.returnToLoginPage();
			}
			
			stage.close();

		});
		
		// Disables this editor and opens a separate confirmation window. The editor loses
		// always-on-top so the confirmation stays above it.
		getDeleteTask().setOnAction(deleteEvent -> {
			
			Stage stage = (Stage) getDeleteTask().getScene().getWindow();
			
			setDisable(true);
			
			GridPane areYouSurePane = new GridPane();
			areYouSurePane.setBackground(new Background(new BackgroundFill( Color.rgb(24, 24, 24), CornerRadii.EMPTY, Insets.EMPTY)));
			Stage areYouSure = new Stage();
			Scene scene = new Scene(areYouSurePane);
			scene.getStylesheets().add("resources/mert.css");
			areYouSure.setScene(scene);
			areYouSure.setAlwaysOnTop(true);
			stage.setAlwaysOnTop(false);
			
			Text areYouSureText = new CustomText("Are you sure you want to delete this task?");
			
			Button yesButton = new CustomButton("Yes");
			Button noButton = new CustomButton("No");
			
			areYouSurePane.add(areYouSureText, 0, 0);
			areYouSurePane.add(noButton, 0, 1);
			areYouSurePane.add(yesButton, 1, 1);
			
			GridPane.setMargin(areYouSureText, new Insets(5, 5, 5, 5));
			GridPane.setMargin(yesButton, new Insets(5, 5, 5, 5));
			GridPane.setMargin(noButton, new Insets(5, 5, 5, 5));
			
			areYouSure.show();
			areYouSure.centerOnScreen();
			areYouSure.setResizable(false);
			// Runs however the confirmation closes, including by Yes, No or the window's own
			// close. It re-enables the editor and makes it always-on-top again.
			areYouSure.setOnHidden(windowEvent -> {
				setDisable(false);
				stage.setAlwaysOnTop(true);
				});
			
			// Closing the editor also closes an open confirmation window.
			stage.setOnHidden(event -> {
				areYouSure.close();
			});
			
			noButton.setOnAction(noEvent -> {
				setDisable(false);
				stage.setAlwaysOnTop(true);
				areYouSure.close();
			});
			
			// Deletes the task, refreshes MotherPane, and may switch the page before updating the
			// page ratio. It then closes both windows.
			yesButton.setOnAction(yesEvent -> {
				try{
					restClient.deleteTask(motherPane.getCurrentCircle().getTask().getTaskId());
				} catch (Exception e1) {
					areYouSure.close();
					stage.close();
					motherPane.returnToLoginPage();
				}
				try{
					motherPane.refresh();
				} catch (Exception e1) {
					areYouSure.close();
					stage.close();
					motherPane.returnToLoginPage();
				}
				// Checked after refresh, so the value reflects the circle list without the deleted
				// task.
				if (motherPane.getCurrentCircleNumberInPage() == 0){
					try {
						motherPane.methodizedLeftPageClick();
					} catch (Exception e1) {
						motherPane.returnToLoginPage();
					}
				}
				motherPane.getPageRatioText().setText(motherPane.getPageRatio());
				
				areYouSure.close();
				stage.close();
				
			});	
		});
		
		
		// Created only after every handler is wired. Scene(this) makes this pane the window's
		// root.
		Stage secondStage = new Stage();
		secondStage.setAlwaysOnTop(true);
		Scene scene = new Scene(this);
		scene.getStylesheets().add("resources/mert.css");
		secondStage.setScene(scene);
		secondStage.show();
		secondStage.setResizable(false);
		
		// Runs for every way this window closes, including each handler's stage.close(). It
		// re-enables MotherPane and resumes its circles.
		secondStage.setOnHiding(event -> {
			motherPane.setDisable(false);
			motherPane.playCircles();
		});
		
		
		
	}

	public TextField getTitle() {
		return title;
	}

	/**
	 * The update handler reads through getTitle, getText and getRb1 to getRb4 at click time. A
	 * control set here is therefore the one that is read, while the grid still shows the control
	 * added in the constructor.
	 */
	public void setTitle(TextField title) {
		this.title = title;
	}

	public TextArea getText() {
		return text;
	}

	public void setText(TextArea text) {
		this.text = text;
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

	public Button getDoneButton() {
		return doneButton;
	}

	public void setDoneButton(DoneButton doneButton) {
		this.doneButton = doneButton;
	}

	public Button getSeeChildrenButton() {
		return seeChildrenButton;
	}

	public void setSeeChildrenButton(Button seeChildrenButton) {
		this.seeChildrenButton = seeChildrenButton;
	}

	public Button getUpdateTask() {
		return updateTask;
	}

	public void setUpdateTask(Button updateTask) {
		this.updateTask = updateTask;
	}

	public Button getDeleteTask() {
		return deleteTask;
	}

	public void setDeleteTask(Button deleteTask) {
		this.deleteTask = deleteTask;
	}
	
}
