/*
 * Loads the config from a JSON file into the shared static CONFIG, creating the file with default
 * values when it is missing and rewriting it after each successful read. reload rereads the file
 * first and only then hands the server to StrangeIdeasHandler, so that step runs after CONFIG has
 * been replaced.
 */
package com.teldalin.strangeideas.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.teldalin.strangeideas.common.StrangeIdeasHandler;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import net.minecraft.server.MinecraftServer;

public class StrangeIdeasLoader {

    public static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * A relative path, so it resolves against the process working directory rather than any fixed
     * location.
     */
    private static final File CONFIG_FILE = new File(String.format("config/%s.json", "strangeideasoulsand"));
    public static StrangeIdeasConfig CONFIG = new StrangeIdeasConfig();

    public static void reload(MinecraftServer server){
        readConfig();
        StrangeIdeasHandler.reload(server);
    }

    public static void readConfig() {
        // If the config file does not exist, write it
        if (!StrangeIdeasLoader.CONFIG_FILE.exists()) {
            File configFolder = StrangeIdeasLoader.CONFIG_FILE.getParentFile();

            if (!configFolder.exists()) {
                configFolder.mkdirs();
            }

            try (BufferedWriter writer = Files.newBufferedWriter(StrangeIdeasLoader.CONFIG_FILE.toPath())) {
                writer.write(GSON.toJson(StrangeIdeasLoader.CONFIG));
            } catch (IOException e) {
                // If this write fails, the read below fails too and CONFIG keeps whatever value it
                // already had.
                e.printStackTrace();
            }
        }

        // Attempt to load the config file from disk
        try (BufferedReader reader = Files.newBufferedReader(StrangeIdeasLoader.CONFIG_FILE.toPath())) {
            StrangeIdeasLoader.CONFIG = GSON.fromJson(reader, StrangeIdeasConfig.class);
            // Gson returns null for an empty file, and without this CONFIG would be left null for
            // every reader.
            if (StrangeIdeasLoader.CONFIG == null) {
                StrangeIdeasLoader.CONFIG = new StrangeIdeasConfig();
            }
            // Write the config back so any newly added fields are saved
            try (BufferedWriter writer = Files.newBufferedWriter(StrangeIdeasLoader.CONFIG_FILE.toPath())) {
                writer.write(GSON.toJson(StrangeIdeasLoader.CONFIG));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JsonParseException e) {
            // A malformed file leaves CONFIG at its previous value because the assignment never
            // completes, and the file is not rewritten, so the user's text stays in place for
            // editing.
            e.printStackTrace();
        }
    }
}
