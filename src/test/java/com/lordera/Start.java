/*
 * Uses the shipped data file directly, as nothing here edits it, and reuses AppTest's static start
 * and rows, which need no AppTest instance or its @Before.
 */
package com.lordera;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.SubjectServer;

/**
 * The app's start, not a test: runs the stand-in subjects server, starts the app under Robolectric
 * as Android would, and prints the rows that the main screen shows. README says how to run it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        SubjectServer server = new SubjectServer(new File("stubs/server/data/subjects.json"),
                new File("stubs/server/data/images"));
        server.useAsProxy();
        try {
            for (String row : AppTest.rows(AppTest.start())) {
                System.out.println(row);
            }
        } finally {
            server.stop();
        }
    }
}
