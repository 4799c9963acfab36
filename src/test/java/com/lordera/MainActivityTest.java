package com.lordera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lordera.Utils.Constant;
import com.lordera.model.DataModel;

import io.realm.Realm;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.SubjectServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final List<String> SUBJECTS = Arrays.asList("Getting started", "Wi-Fi setup", "Troubleshooting");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    File data;
    SubjectServer server;

    @Before
    public void startServer() throws Exception {
        data = folder.newFile("subjects.json");
        Files.copy(new File("stubs/server/data/subjects.json").toPath(), data.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        server = new SubjectServer(data, new File("stubs/server/data/images"));
        server.useAsProxy();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the list screen and waits until its request, if any, is answered. */
    static MainActivity start() throws InterruptedException {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        for (int i = 0; i < 100 && (i < 3 || activity.pd.isShowing()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return activity;
    }

    /** The subjects that the list screen shows, one per row. */
    static List<String> rows(MainActivity activity) {
        RecyclerView list = activity.xRvCommand;
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.xTvSubject)).getText().toString());
        }
        return rows;
    }

    /** Starts the app again, as a new process would. */
    static MainActivity restart() throws InterruptedException {
        Constant.START_APP = true;
        return start();
    }

    void editData(String from, String to) throws Exception {
        String json = new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8);
        Files.write(data.toPath(), json.replace(from, to).getBytes(StandardCharsets.UTF_8));
    }

    static List<String> stored() {
        List<String> subjects = new ArrayList<>();
        for (DataModel model : Realm.getDefaultInstance().where(DataModel.class).findAll()) {
            subjects.add(model.getSubject());
        }
        return subjects;
    }

    @Test
    public void firstStartFetchesShowsAndStoresTheSubjects() throws Exception {
        MainActivity activity = start();

        assertEquals(SUBJECTS, rows(activity));
        assertEquals(SUBJECTS, stored());
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(activity).getString("VERSION", ""));
        assertEquals(View.VISIBLE, activity.mAdView.getVisibility());
    }

    @Test
    public void startWithTheCurrentVersionShowsTheStoredRows() throws Exception {
        start();
        editData("Wi-Fi setup", "Renamed without a new version");

        assertEquals(SUBJECTS, rows(restart()));
    }

    @Test
    public void startWithANewVersionShowsAndStoresTheServersItems() throws Exception {
        start();
        editData("\"version\": \"1\"", "\"version\": \"2\"");
        editData("Wi-Fi setup", "Network setup");

        List<String> expected = Arrays.asList("Getting started", "Network setup", "Troubleshooting");
        assertEquals(expected, rows(restart()));
        assertEquals(expected, stored());
    }

    @Test
    public void offlineStartShowsTheStoredRowsAndNoAd() throws Exception {
        start();
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        server.stop();

        MainActivity activity = restart();
        assertEquals(SUBJECTS, rows(activity));
        assertEquals(View.GONE, activity.mAdView.getVisibility());
    }

    @Test
    public void returningToTheScreenShowsTheStoredRows() throws Exception {
        start();

        assertEquals(SUBJECTS, rows(start()));
    }

    @Test
    public void failedRequestClosesTheDialogAndTellsTheUser() throws Exception {
        server.stop();

        MainActivity activity = start();
        assertFalse(activity.pd.isShowing());
        assertTrue(rows(activity).isEmpty());
        assertEquals("Could not reach the server", ShadowToast.getTextOfLatestToast());
    }
}
