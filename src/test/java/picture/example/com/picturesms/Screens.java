/*
 * Test helpers that drive screens the way a user would. launch resolves the launcher from the
 * manifest, follow takes the intent a screen just started and builds that activity from it, and
 * openLanguage chains the two. waitUntil polls while idling the main looper so background loads
 * can deliver their results. startPictureHost serves the files that the database's image paths
 * point to. resetProcessState must run after every test because the loaders and the FileProvider
 * cache outlive a single test.
 */
package picture.example.com.picturesms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts screens the way the app does, and the picture host that the bundled database names. */
final class Screens {
    private Screens() {
    }

    /** The launcher activity, resolved from the manifest and started under the Application. */
    static MainActivity launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> screen =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // The cast throws ClassCastException if the manifest's launcher is any activity other than
        // MainActivity.
        return (MainActivity) Robolectric.buildActivity(screen, launch).setup().get();
    }

    /** Starts the activity that the screen asked for, with the intent it sent. */
    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> expected) {
        // getNextStartedActivity consumes the recorded intent, so a second follow needs a new
        // start first.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup();
    }

    /** The category screen that a language button on the launcher opens. */
    static CategoryActivity openLanguage(int button) throws ClassNotFoundException {
        MainActivity main = launch();
        main.findViewById(button).performClick();
        return follow(main, CategoryActivity.class).get();
    }

    /** Runs the main looper until done holds, giving background loads time to finish. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 50 ms, about ten seconds, run before the final assertion reports a
        // timeout.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Serves stubs/pictures on the port the bundled img_path values name, as README's host does. */
    static void startPictureHost() throws IOException {
        Path root = Paths.get("stubs/pictures");
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8642), 0);
            server.createContext("/", exchange -> {
                // The request path, minus its leading slash, is resolved under stubs/pictures
                // relative to the working directory.
                Path file = root.resolve(exchange.getRequestURI().getPath().substring(1));
                byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
                // A missing or empty file gets 404 with length -1, which means no body; writing
                // the empty array then sends nothing.
                exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            server.start();
        } catch (BindException alreadyServing) {
            // A host started earlier in this run, or by hand, serves the same files.
        }
    }

    /**
     * On a device external storage stays put for the life of the process, and Constatnts keeps it
     * in a static. Under Robolectric each test has its own, so the tests that share use this one.
     */
    static final Path EXTERNAL_STORAGE = Paths.get("target/external-storage").toAbsolutePath();

    /** The image loaders and the FileProvider's roots are process-wide; each test sets them up again. */
    static void resetProcessState() throws ReflectiveOperationException {
        // Destroying the ImageLoader singleton lets the next test initialize it again with its own
        // context.
        ImageLoader.getInstance().destroy();
        Glide.tearDown();
        // FileProvider keeps each authority's path roots in this private static map; left filled,
        // it would make a later test resolve content URIs against an earlier test's directories.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }
}
