package com.rennono;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;

/** Runs test steps on the JavaFX thread, starting the toolkit once for the whole test run. */
public final class Fx {

	static {
		Platform.startup(() -> {
		});
		Platform.setImplicitExit(false);
	}

	private Fx() {
	}

	public static <T> T call(Callable<T> step) throws Exception {
		FutureTask<T> task = new FutureTask<>(step);
		Platform.runLater(task);
		return task.get(30, TimeUnit.SECONDS);
	}

	public static void run(Runnable step) throws Exception {
		call(() -> {
			step.run();
			return null;
		});
	}
}
