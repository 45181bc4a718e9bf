/*
 * Launches one activity by class name in Robolectric, then, for a set number of looper seconds,
 * follows each activity the current one starts, so the run ends on the screen the app reached by
 * itself. It then prints the visible texts of that screen's view tree and draws its decor view
 * into a PNG. System properties choose the activity, the string extras, the seconds and the
 * picture path. StandIns.start() runs before anything is built and StandIns.stop() after the
 * picture is written.
 */
package com.callario;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command: starts the app under Robolectric as Android would and prints what the
 * screen shows. Not part of the test run (pom.xml excludes it); run it with
 * mvn -B test -Dtest=StartApp [-Dstart.activity=class] [-Dstart.extras=k=v,...] [-Dstart.seconds=5] [-Dstart.png=file]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandIns.start();
        String name = System.getProperty("start.activity", "com.callario.actioncam.selnelor.dv.ui.WelcomeActivity");
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("com.callario.xtugo", name);
        String extras = System.getProperty("start.extras", "");
        // Extras are comma-separated key=value pairs, all put as strings; only the first '='
        // splits, so "a=b=c" gives a→"b=c", and a piece with no '=' or a leading '=' is skipped,
        // as is the single empty piece of the default "".
        for (String kv : extras.split(",")) {
            int eq = kv.indexOf('=');
            if (eq > 0) intent.putExtra(kv.substring(0, eq), kv.substring(eq + 1));
        }
        long seconds = Long.getLong("start.seconds", 5);
        Activity activity = launch(intent);
        // follow the screens the app opens by itself while it runs
        for (long s = 0; s < seconds; s++) {
            // Each pass runs main-looper work due within one more second of Robolectric's clock,
            // so the count is simulated time, not wall time.
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                System.out.println("START: " + activity.getClass().getName() + " opens " + next.getComponent().getClassName());
                activity = launch(next);
            }
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("START: on screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        printTexts(root, "  ");
        File png = new File(System.getProperty("start.png", "target/start-screen.png"));
        // Before layout has sized the decor view, the picture falls back to 1080×1920, so
        // createBitmap never gets a zero dimension.
        int w = root.getWidth() > 0 ? root.getWidth() : 1080, h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("START: picture of the screen: " + png.getAbsolutePath());
        StandIns.stop();
    }

    /**
     * Loads the class named by the intent's component and takes it through setup(), which creates,
     * starts and resumes it. The same intent is handed over, so the activity's getIntent() sees
     * its extras. A name not on the test classpath throws ClassNotFoundException.
     */
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        ComponentName c = intent.getComponent();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(c.getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        return controller.setup().get();
    }

    /**
     * Depth first: a view that is not VISIBLE hides its whole subtree, and each TextView or
     * subclass with text is printed. The indent never grows, so the output is a flat list in
     * layout order.
     */
    private static void printTexts(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("START: " + indent + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) printTexts(g.getChildAt(i), indent);
        }
    }
}
