package de.evrotix.gtajoiner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import standin.Console;

// Runs the plug-in in the server stand-in, as it loads the jar, in a fresh server folder; Steve plays it
public abstract class ServerTestBase {

	/**
	 * A fresh folder for each test, so no config or locations carry over between tests.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	protected Server server;

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	// Starts the server with the plug-in's classes and lets Steve join
	protected String start() throws Exception {
		// Autoflush keeps out.size() current after each print, which play() uses to cut out only
		// new output.
		server = new Server(folder.getRoot(), new PrintStream(out, true, "UTF-8"));
		server.load(new File("target/classes"));
		server.join(server.getPlayer());
		return output(0);
	}

	// Steve's actions, as typed into the console; gives what was printed meanwhile
	protected String play(String... lines) {
		int from = out.size();
		for (String line : lines) {
			Console.act(server, line);
		}
		return output(from);
	}

	// Stops the server as the console's stop does; gives what was printed meanwhile
	protected String stop() {
		int from = out.size();
		server.disable();
		return output(from);
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.disable();
		}
	}

	protected File file(String name) {
		// The plug-in's data folder inside the server folder. Writing here before start() seeds
		// what the plug-in loads.
		return new File(folder.getRoot(), "plugins/PortalManager/" + name);
	}

	protected void write(String name, String text) throws IOException {
		// The folder does not exist until the plug-in first runs, so writing before start()
		// creates it.
		file(name).getParentFile().mkdirs();
		Files.write(file(name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	protected String read(String name) throws IOException {
		return new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8);
	}

	private String output(int from) {
		byte[] bytes = out.toByteArray();
		return new String(bytes, from, bytes.length - from, StandardCharsets.UTF_8);
	}
}
