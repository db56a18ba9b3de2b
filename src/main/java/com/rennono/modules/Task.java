package com.rennono.modules;

/**
 * A task as the server sends it; Gson fills the fields from the JSON by their names.
 * The parent is the id of the task it belongs under, 0 for the top level.
 */
public class Task {

	private int taskId;
	private String name;
	private String details;
	private int importance;
	private boolean finished;
	private int parent;
	private String dateCreated;
	private String dateLastMarked;

	public int getTaskId() {
		return taskId;
	}

	public String getName() {
		return name;
	}

	public String getDetails() {
		return details;
	}

	public int getImportance() {
		return importance;
	}

	public boolean isFinished() {
		return finished;
	}

	public int getParent() {
		return parent;
	}

	public String getDateCreated() {
		return dateCreated;
	}

	public String getDateLastMarked() {
		return dateLastMarked;
	}
}
