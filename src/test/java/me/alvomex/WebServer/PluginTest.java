/*
 * Starts a plugin on port 8080 and checks that / answers 200 and a missing file 404, and that
 * connections are refused after onDisable.
 */
package me.alvomex.WebServer;

import java.io.File;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;

public class PluginTest {
	public void testServeAndStop() throws Exception {
		// Removes any saved config so getConfig starts with no values.
		new File("plugins/WebServer/config.yml").delete();
		Plugin plugin = new Plugin();
		plugin.onEnable();
		// These assert statements only check when the JVM runs with -ea.
		assert code("/") == 200;
		assert code("/missing.html") == 404;
		Plugin second = new Plugin();
		second.onEnable();
		second.onDisable();
		assert second.port == 8080;
		plugin.onDisable();
		try{
			code("/");
			assert false;
		}catch(ConnectException e){
		}
	}
	
	private int code(String path) throws Exception {
		return ((HttpURLConnection)new URL("http://localhost:8080" + path).openConnection()).getResponseCode();
	}
}
