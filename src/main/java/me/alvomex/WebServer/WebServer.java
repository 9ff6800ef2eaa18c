/*
 * Serves files under the plugin's resourceBase over HTTP: enable binds port and routes every
 * request path to handle, which maps it onto a file, and disable stops the server.
 */
package me.alvomex.WebServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.logging.Level;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class WebServer implements HttpHandler {
	public int port;
	public boolean succes;
	private Plugin plugin;
	private HttpServer server;
	
	public WebServer(Plugin plugin, int port){
		this.plugin = plugin;
		this.port = port;
	}
	
	public void enable(){
		try{
			server = HttpServer.create(new InetSocketAddress(port), 0);
			server.createContext("/", this);
			server.start();
			// Set only after create and start both succeed, so it stays false when binding the
			// port fails.
			succes = true;
		}catch(IOException e){
			plugin.getLogger().log(Level.SEVERE, "Cannot start web server at port " + port);
		}
	}
	
	public void disable(){
		if(server != null)
			server.stop(0);
	}
	
	public void handle(HttpExchange exchange) throws IOException {
		File file = new File(plugin.resourceBase + exchange.getRequestURI().getPath());
		if(file.isDirectory())
			file = new File(file, plugin.index);
		int code = 200;
		if(!file.isFile()){
			code = 404;
			// The 404 page becomes the body; if it is missing too, an empty body is sent with code
			// 404.
			file = new File(plugin.resourceBase + "404.png");
		}
		byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
		exchange.sendResponseHeaders(code, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
