package com.rennono.modules;

import com.rennono.ui.CircleLabel;
import com.rennono.values.Values;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.scene.control.Label;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;
import javafx.util.Duration;


/**
 * This is a class that represents a circle/sphere drawing on the canvas,
 * it is linked to a task object so as to maximize efficiency and compactness 
 * of code... it is also a 2D picture manager that helps in specifying task details graphically
 *
 */
public class TaskCircle extends StackPane{
	
	private Circle circle; // Picture
	private Task task; // Description
	private Label text;
	private Timeline animation;
	private Pane pane;
	private double x, y;
	private double dx = 1, dy = 1;
	private int randomInt;
	private boolean lock = false;
		
	
	/**
	 * Constructor
	 * 
	 * @param pane
	 * @param task
	 */
	public TaskCircle(Pane pane, Task task) {
		
		this.pane = pane;
		this.task = task;
		circle = new Circle();
		
		// Here we weigh the importance of tasks by their size by
		// increasing their sizes
		weighImportance();
		setPrefHeight(circle.getRadius()*2);
		setPrefWidth(circle.getRadius()*2);
				
		// We weigh the status of tasks at the moment: if it is finished, we
		// color it light green... otherwise, light red; both get a dark stroke
		weighStatus(); 
		text = new CircleLabel(task.getName());
		getChildren().addAll(circle, text);
		
				
		// Here we create an animation, starting in a random direction
        randomInt = (int)(Math.random()*4);
		if (randomInt == 0) {
			dx *= (-1);
		}
		
		if (randomInt == 1) {
			dy *= (-1);
		}
	
		if (randomInt == 2) {
			dx *= (-1);
			dy *= (-1);
		}
		
		animation = new Timeline(
				new KeyFrame(Duration.millis(30), 
						e -> moveCircle())
				);
		
		animation.setCycleCount(Timeline.INDEFINITE);
		animation.play();		
	}
	
	public Timeline getAnimation() {
		return animation;
	}



	public void setAnimation(Timeline animation) {
		this.animation = animation;
	}

	public double getX() {
		return x;
	}

	public void setX(double x) {
		this.x = x;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}

	/************************************************************************
	 * Below are helper methods: 
	 * weighImportance(): control size of task objects, respectively
	 * weighStatus(): control color
	 ************************************************************************/
	/**
	 * Helper method: sets the circle's radius from the task's importance
	 * (0 to 4)...
	 */
	private void weighImportance() {
		switch (task.getImportance()) {
		case 0:
			circle.setRadius(Values.MINIMUM_RADIUS);
			break;
		case 1:
			circle.setRadius(55);
			break;
		case 2:
			circle.setRadius(60);
			break;
		case 3:
			circle.setRadius(65);
			break;
		case 4:
			circle.setRadius(70);
			break;
		}
	}
	
	/**
	 * Helper method: sets the circle's colors from whether the task is
	 * finished or not...
	 */
	private void weighStatus() {
		if (task.isFinished() == true) {
			circle.setFill(Color.LIGHTGREEN); 
			circle.setStroke(Color.rgb(24, 24, 24));
		} else {
			circle.setFill(Color.web("#F88"));
			circle.setStroke(Color.rgb(24, 24, 24));
		}
	}
	
	/**
	 * Helper method: is called on each animation frame to move the circle,
	 * occasionally changing direction at random and bouncing off the pane edges
	 */
	private void moveCircle() {
		randomInt = (int)(Math.random()*400);
		if (randomInt == 0) {
			dx *= (-1);
		}
		
		if (randomInt == 1) {
			dy *= (-1);
		}
	
		if (randomInt == 2) {
			dx *= (-1);
			dy *= (-1);
		}
		
		if (x < 0 || x > pane.getWidth() - circle.getRadius()*2) {
			dx = x < 0 ? Math.abs(dx) : -Math.abs(dx);
		}
		if (y < 0 || y > pane.getHeight() - circle.getRadius()*2) {
			dy = y < 0 ? Math.abs(dy) : -Math.abs(dy);
		}
		x += dx;
		y += dy;
		setTranslateX(x);
		setTranslateY(y);
}
	
	
	@Override
	public String toString() {
		return "TaskCircle [name=" + task.getName() + ", details="
				+ task.getDetails() + "]";
	}

	/**
	 * Getters and setters
	 */
	public Task getTask() {
		return task;
	}

	public void setTask(Task task) {
		this.task = task;
	}

	public Circle getCircle() {
		return circle;
	}

	public void setCircle(Circle circle) {
		this.circle = circle;
	}
	
	
}
