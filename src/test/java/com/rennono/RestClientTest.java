package com.rennono;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.rennono.modules.Task;
import com.rennono.rest.RestClient;

import org.junit.jupiter.api.Test;

class RestClientTest extends WithServer {

	private final RestClient client = new RestClient();

	@Test
	void getTaskByIdReadsTheTaskAddedForThatUser() throws Exception {
		client.addTask("Buy milk", "two bottles", 3, 0, "reader1");
		int id = client.getTasksBasic(0, "reader1", 1).get(0).getTaskId();

		Task task = client.getTaskById(id, "reader1");

		assertEquals("Buy milk", task.getName());
		assertEquals("two bottles", task.getDetails());
		assertEquals(3, task.getImportance());
		assertFalse(task.isFinished());
	}

	@Test
	void createUserMakesAUserWhoCanLogInOnce() throws Exception {
		client.createUser("creator1", "Secret99");
		assertEquals(200, client.login("creator1", "Secret99"));

		Exception taken = assertThrows(RuntimeException.class, () -> client.createUser("creator1", "other1"));
		assertEquals("Username already exists. Try again.", taken.getMessage());
	}
}
