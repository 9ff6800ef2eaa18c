// Stand-in for Bukkit's FileConfiguration: the config's values by key.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import java.util.Map;

public class FileConfiguration {
	public Map<String, Object> values = new LinkedHashMap<>();
	
	public void set(String path, Object value){
		// Paths are flat keys here; Bukkit nests sections at dots.
		values.put(path, value);
	}
	
	public int getInt(String path){
		Object value = values.get(path);
		return value instanceof Number ? ((Number)value).intValue() : 0;
	}
	
	public String getString(String path){
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}
}
