/*
 * Loads the system build.prop file into a Properties table when constructed; getInstance builds
 * and reads a fresh copy on every call, and a read failure reaches the caller as IOException.
 */
package com.common.module.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class BuildProperties {

    public final Properties properties;

    public BuildProperties() throws IOException {
        properties = new Properties();
        properties.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
    }


    public static BuildProperties getInstance() throws IOException {
        return new BuildProperties();
    }
    public String getProperty(String name, String defaultValue) {
        return properties.getProperty(name, defaultValue);
    }



}
