/*
 * Robolectric tests that drive the list and detail screens against a local HTTP server, which
 * answers the app's requests through the JVM proxy. Each test copies the shipped subjects file to
 * a temporary file that the server rereads on every request, so editData changes what the next
 * request sees. restart resets Constant.START_APP before start, and rows and stored read back what
 * the list shows and what Realm holds.
 */
package com.lordera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.lordera.Utils.Constant;
import com.lordera.model.DataModel;

import io.realm.Realm;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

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
public class AppTest {
    static final List<String> SUBJECTS = Arrays.asList("Getting started", "Wi-Fi setup", "Troubleshooting");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    File data;
    SubjectServer server;

    @Before
    public void startServer() throws Exception {
        data = folder.newFile();
        // A copy, so editing it never changes the shared file that other tests and Start read.
        Files.write(data.toPath(), Files.readAllBytes(new File("stubs/server/data/subjects.json").toPath()));
        server = new SubjectServer(data, new File("stubs/server/data/images"));
        server.useAsProxy();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the list screen and waits until its request, if any, is answered. */
    static MainActivity start() throws InterruptedException {
        final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Waits on the dialog rather than on a fixed time, so the wait covers both an answered and
        // a failed request.
        idleUntil(() -> !activity.pd.isShowing());
        return activity;
    }

    /** Runs the main looper and lets background threads work until done holds, or 10 seconds. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Three rounds always run, even if done already holds, so posted work still gets its turn;
        // the limit is 100 rounds, 100 × 100 ms = 10 s of looper time, with real sleeps that let
        // threads the looper does not drive make progress.
        for (int i = 0; i < 100 && (i < 3 || !done.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Starts the app again, as a new process does. */
    static MainActivity restart() throws InterruptedException {
        // Static fields outlive activities in one JVM, so the value a new process would start with
        // is set by hand.
        Constant.START_APP = true;
        return start();
    }

    /** The subjects that the list screen shows, one per row. */
    static List<String> rows(MainActivity activity) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < activity.xRvCommand.getChildCount(); i++) {
            View row = activity.xRvCommand.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.xTvSubject)).getText().toString());
        }
        return rows;
    }

    static List<String> stored() {
        List<String> subjects = new ArrayList<>();
        for (DataModel model : Realm.getDefaultInstance().where(DataModel.class).findAll()) {
            subjects.add(model.getSubject());
        }
        return subjects;
    }

    void editData(String from, String to) throws Exception {
        // Plain text replacement over the whole file, so a pattern must match the file's exact
        // spacing, as "version": "1" does.
        Files.write(data.toPath(), new String(Files.readAllBytes(data.toPath())).replace(from, to).getBytes());
    }

    @Test
    public void firstStartFetchesShowsAndStoresTheSubjects() throws Exception {
        MainActivity activity = start();
        assertEquals(SUBJECTS, rows(activity));
        assertEquals(SUBJECTS, stored());
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(activity).getString(Constant.VERSION, ""));
        assertEquals(View.VISIBLE, activity.mAdView.getVisibility());
    }

    @Test
    public void startWithTheCurrentVersionShowsTheStoredRows() throws Exception {
        start();
        // Without a version change the check reports nothing new, so the restart must show the
        // stored names, not the edit.
        editData("Wi-Fi setup", "Renamed without a new version");
        assertEquals(SUBJECTS, rows(restart()));
    }

    @Test
    public void startWithANewVersionShowsAndStoresTheServersItems() throws Exception {
        start();
        // Bumping the version makes the check differ, so the restart fetches the full list again.
        editData("\"version\": \"1\"", "\"version\": \"2\"");
        editData("Wi-Fi setup", "Network setup");
        List<String> expected = Arrays.asList("Getting started", "Network setup", "Troubleshooting");
        assertEquals(expected, rows(restart()));
        assertEquals(expected, stored());
    }

    @Test
    public void fullFetchOverStoredRowsShowsEachSubjectOnce() throws Exception {
        // Dropping the stored version forces a full fetch while the first start's rows are still
        // stored; the id key must keep each subject to one row.
        PreferenceManager.getDefaultSharedPreferences(start()).edit().remove(Constant.VERSION).commit();
        assertEquals(SUBJECTS, rows(restart()));
    }

    @Test
    public void offlineStartShowsTheStoredRowsAndNoAd() throws Exception {
        start();
        // No active network makes ConnectionDetector report offline, and the stopped server would
        // fail any request made anyway.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        server.stop();
        MainActivity activity = restart();
        assertEquals(SUBJECTS, rows(activity));
        assertEquals(View.GONE, activity.mAdView.getVisibility());
    }

    @Test
    public void returningToTheScreenShowsTheStoredRows() throws Exception {
        start();
        // A second start without restart leaves START_APP as the first start left it, as going
        // back to the screen does.
        assertEquals(SUBJECTS, rows(start()));
    }

    @Test
    public void failedRequestClosesTheDialogAndTellsTheUser() throws Exception {
        // Stopping the server before the first start makes the only request fail, so onFailure's
        // toast is expected.
        server.stop();
        MainActivity activity = start();
        assertFalse(activity.pd.isShowing());
        assertEquals(0, activity.xRvCommand.getChildCount());
        assertEquals("Could not reach the server", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapOnARowOpensItsPageWithTheContentAndItsImage() throws Exception {
        MainActivity list = start();
        list.xRvCommand.getChildAt(0).performClick();
        // The detail screen is built from the intent that the click recorded, since Robolectric
        // does not start it by itself.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("Getting started", detail.getTitle());
        Spanned content = (Spanned) detail.xTvContent.getText();
        assertTrue(content.toString().contains("Plug the speaker in and wait for the blue ring."));
        assertFalse(content.toString().contains("<"));
        Rect image = content.getSpans(0, content.length(), ImageSpan.class)[0].getDrawable().getBounds();
        // The span's bounds stay empty until the image thread's posted update runs, so the looper
        // is driven until they are set.
        idleUntil(() -> !image.isEmpty());
        assertEquals(new Rect(0, 0, 120, 80), image);
        assertEquals(View.VISIBLE, detail.mAdView.getVisibility());
        // The up arrow goes to the parent that the manifest names.
        assertEquals(MainActivity.class.getName(), detail.getSupportParentActivityIntent().getComponent().getClassName());
    }
}
