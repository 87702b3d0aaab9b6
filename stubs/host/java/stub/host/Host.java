package stub.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewRootImpl;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part that Android plays on a device, for a run under Robolectric: it runs the main
 * looper in real time, starts the activities that the app asks for, and shows a screen as its
 * visible text on the console and as a PNG under target/screens/.
 */
public final class Host {

    private Host() {
    }

    /** Runs the main looper until the condition holds (or the time runs out). */
    public static boolean runUntil(Callable<Boolean> condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return true;
    }

    /** The next activity that the app asked to start, if any. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start an activity, then creates, starts and resumes it. */
    public static Activity follow(long millis) throws Exception {
        final Intent[] started = new Intent[1];
        if (!runUntil(() -> (started[0] = nextStarted()) != null, millis)) {
            return null;
        }
        Class<? extends Activity> type = Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class);
        return launch(type, started[0]);
    }

    /**
     * Creates, starts and resumes the activity, then shows it with its first frame drawn at once, as
     * a device draws it right after onResume. Robolectric's visible() runs the main looper's queue
     * first, so a server reply that came during onCreate was handled before the first layout.
     */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume();
        T activity = controller.get();
        ReflectionHelpers.setField(activity, "mDecor", activity.getWindow().getDecorView());
        ReflectionHelpers.callInstanceMethod(activity, "makeVisible");
        // The window's root, the decor's parent once the window is added; its first traversal is pending.
        ViewParent root = activity.getWindow().getDecorView().getParent();
        if (root instanceof ViewRootImpl) {
            ReflectionHelpers.callInstanceMethod(root, "doTraversal");
        }
        return controller.visible().topActivityResumed(true).get();
    }

    /** Prints the screen's visible text and saves a picture of it as target/screens/NAME.png. */
    public static void show(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collect(root, text);
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")" + text);
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text);
            }
        }
    }
}
