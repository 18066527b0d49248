package com.teldalin.strangeideas;

import com.teldalin.strangeideas.json.StrangeIdeasConfig;
import com.teldalin.strangeideas.json.StrangeIdeasLoader;

import java.io.File;

import org.junit.jupiter.api.BeforeEach;

/**
 * Boots the mod through the example with no config file and an empty world.
 */
abstract class BootedTest {
    static final File CONFIG_FILE = new File("config/strangeideasoulsand.json");

    @BeforeEach
    void boot() {
        // Removing the file makes start write the defaults again. A missing file is not an error.
        CONFIG_FILE.delete();
        // Replaced so edits a previous test made to CONFIG do not carry over.
        StrangeIdeasLoader.CONFIG = new StrangeIdeasConfig();
        StrangeIdeasExample.DATA_FOLDER.clear();
        StrangeIdeasExample.start();
    }
}
