package com.rennono;

import com.sun.net.httpserver.HttpServer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import stubs.BreakItDownServer;

/** Starts the server stand-in, empty, on port 8181 before a test class and stops it after. */
public abstract class WithServer {

	protected static HttpServer server;

	@BeforeAll
	static void startServer() throws Exception {
		server = BreakItDownServer.start(8181);
	}

	@AfterAll
	static void stopServer() {
		server.stop(0);
	}
}
