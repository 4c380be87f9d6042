/*
 * Stand-in for the RM server behind RMConnect, which can't be had here: it keeps properties per
 * component ("default" for updateProperty without a component), seeded from rm.properties, and
 * logs each update.
 */
package com.ibm.storage.connect.server;

import com.ibm.storage.connect.RMConnect;

import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

public class RMServer implements RMConnect {

    private final Map<String, Hashtable> components = new TreeMap<>();

    /** Each seed key is "component.property". */
    public RMServer(Properties seed) {
        for (String key : seed.stringPropertyNames()) {
            int dot = key.indexOf('.');
            component(key.substring(0, dot)).put(key.substring(dot + 1), seed.getProperty(key));
        }
    }

    private Hashtable component(String name) {
        return components.computeIfAbsent(name, n -> new Hashtable());
    }

    public void updateProperty(Hashtable properties) {
        updateProperty("default", properties);
    }

    public synchronized void updateProperty(String component, Hashtable properties) {
        component(component).putAll(properties);
        System.out.println("RM " + component + ": " + components.get(component));
    }

    public synchronized Hashtable getProperty(String component, String[] keys) {
        Hashtable values = component(component);
        Hashtable found = new Hashtable();
        for (String key : keys) {
            if (values.containsKey(key)) {
                found.put(key, values.get(key));
            }
        }
        return found;
    }
}
