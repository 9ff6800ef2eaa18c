/*
 * Sets up and runs a web server as a Bukkit plugin. On enable it writes default settings to
 * config.yml if that file is missing, then reads the port, web root and index page name into
 * public fields. It creates the web root, a placeholder index page and a downloaded 404 image when
 * they are missing, then starts a WebServer built from this plugin and the port. onDisable stops
 * that same server.
 */
package me.alvomex.WebServer;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.util.logging.Level;

import org.bukkit.plugin.java.JavaPlugin;

public class Plugin extends JavaPlugin {
	public int port;
	public String resourceBase;
	public String index;
	private WebServer server;
	
	public void onEnable(){
		new File("./plugins/WebServer/").mkdir();
		File config = new File("./plugins/WebServer/config.yml");
		// Defaults are written only when config.yml is missing, so an existing file that lacks a
		// key is left unchanged.
		if(!config.exists()){
			getConfig().set("port", 8080);
			getConfig().set("resource base", "./plugins/WebServer/web/");
			getConfig().set("index", "index.html");
			saveConfig();
		}
		port = getConfig().getInt("port");
		resourceBase = getConfig().getString("resource base");
		index = getConfig().getString("index");
		// File names are appended straight onto resourceBase, so it must end in a path separator,
		// as the default does.
		new File(resourceBase).mkdir();
		File index = new File(resourceBase + this.index);
		if(!index.exists()){
		    try{
				index.createNewFile();
				try(BufferedWriter bw = new BufferedWriter(new FileWriter(index))){
					bw.write("<html>\n<head><title>index.html</title></head>\n<body>\nYou should consider making this page more interesting\n</body>\n</html>");
				}
		    }catch(IOException e){
				getLogger().log(Level.SEVERE, "Cannot create/edit new file at: " + index.getAbsolutePath());
		    }
		}
		File _404 = new File(resourceBase + "404.png");
		if(!_404.exists()){
			try{
		        URL imgURL = new URL("http://imageshack.us/a/img651/572/pinkiepie404.png");
		        try(ReadableByteChannel rbc = Channels.newChannel(imgURL.openStream()); FileOutputStream fos = new FileOutputStream(_404.getAbsolutePath())){
		        	// Copies at most 16777216 bytes (2^24, i.e. 16 MiB), written from position 0
		        	// of the output file.
		        	fos.getChannel().transferFrom(rbc, 0, 16777216);
		        }
			}catch(IOException e){
				getLogger().log(Level.SEVERE, "Cannot download and save 404.png to" + _404.getAbsolutePath());
				getLogger().log(Level.SEVERE, "Consider placing a .png there.");
			}
		}
		server = new WebServer(this, port);
		server.enable();
		// succes is read only after enable(), so the start message appears only if the server
		// reported success.
		if(server.succes)
			getLogger().log(Level.INFO, "Started web server at port " + server.port);
	}
	
	public void onDisable(){
		server.disable();
		if(server.succes)
			getLogger().log(Level.INFO, "Stopped web server at port " + server.port);
	}
}
