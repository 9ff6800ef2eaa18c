// Stand-in for Bukkit's JavaPlugin and for the server that loads plugins.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	private static Map<String, Object> description = new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
	private File file = new File("plugins/" + description.get("name") + "/config.yml");
	private FileConfiguration config;
	
	public static void main(String[] args) throws Exception {
		JavaPlugin plugin = (JavaPlugin)Class.forName((String)description.get("main")).newInstance();
		plugin.onEnable();
		System.in.read();
		plugin.onDisable();
	}
	
	public FileConfiguration getConfig(){
		// Unlike Bukkit, no defaults from the jar's config.yml are added.
		if(config == null){
			config = new FileConfiguration();
			if(file.exists()){
				try(FileReader reader = new FileReader(file)){
					config.values.putAll(new Yaml().<Map<String, Object>>load(reader));
				}catch(IOException e){
					getLogger().log(Level.SEVERE, "Cannot load " + file, e);
				}
			}
		}
		return config;
	}
	
	public void saveConfig(){
		file.getParentFile().mkdirs();
		try(FileWriter writer = new FileWriter(file)){
			writer.write(new Yaml().dumpAsMap(getConfig().values));
		}catch(IOException e){
			getLogger().log(Level.SEVERE, "Cannot save " + file, e);
		}
	}
	
	public Logger getLogger(){
		// Bukkit gives a PluginLogger with a name prefix; this is a plain logger.
		return Logger.getLogger(getClass().getName());
	}
	
	public void onEnable(){
	}
	
	public void onDisable(){
	}
}
