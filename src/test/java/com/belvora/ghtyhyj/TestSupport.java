package com.belvora.ghtyhyj;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.belvora.ghtyhyj.ad.helper.InformationFlowHelper;
import com.belvora.ghtyhyj.ad.helper.InformationLeftFlowHelper;
import com.belvora.ghtyhyj.ad.helper.RewardVideoHelper;
import com.belvora.ghtyhyj.ad.helper.ScreenHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;

/**
 * Shared steps of the tests: a fresh start, the user's permissions, and the main looper.
 */
final class TestSupport {

    private TestSupport() {
    }

    /**
     * The app's singletons keep the first context they were given; each test starts with none.
     */
    static void freshStart() throws ReflectiveOperationException {
        for (Class<?> type : new Class<?>[]{VideoDb.class, LastLookDb.class, InformationFlowHelper.class,
                InformationLeftFlowHelper.class, ScreenHelper.class, RewardVideoHelper.class}) {
            Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            if (field.get(null) instanceof SQLiteOpenHelper) {
                ((SQLiteOpenHelper) field.get(null)).close();
            }
            field.set(null, null);
        }
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    /**
     * The activity that the app asked to start last, launched as Android would.
     */
    static <T extends Activity> ActivityController<T> launchNext(Class<T> expected) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return launch(expected, intent);
    }

    /**
     * Starts the player that a row's tap asked for, once its surface exists.
     */
    static <T extends Activity & SurfaceHolder.Callback> ActivityController<T> startPlayer(Class<T> player)
            throws ReflectiveOperationException {
        ActivityController<T> controller = launchNext(player);
        T activity = controller.get();
        videoSize(activity, 1280, 720);
        // As on a device, a call in the wrong state throws or reports an error.
        shadowOf(player(activity)).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        createSurface(activity);
        return controller;
    }

    /**
     * The player's surface comes into being, as at the start or back from the background.
     */
    static void createSurface(SurfaceHolder.Callback player) {
        player.surfaceCreated(((SurfaceView) ((Activity) player).findViewById(R.id.surfaceView)).getHolder());
        idle();
    }

    /**
     * The size of the clips that the player prepares next; Robolectric's player has no setter.
     */
    static void videoSize(Activity activity, int width, int height) throws ReflectiveOperationException {
        ShadowMediaPlayer shadow = shadowOf(player(activity));
        for (Object[] size : new Object[][]{{"videoWidth", width}, {"videoHeight", height}}) {
            Field field = ShadowMediaPlayer.class.getDeclaredField((String) size[0]);
            field.setAccessible(true);
            field.setInt(shadow, (Integer) size[1]);
        }
    }

    static MediaPlayer player(Activity activity) throws ReflectiveOperationException {
        return TestSupport.field(activity, "mMediaPlayer");
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object target, String name) throws ReflectiveOperationException {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(target);
    }
}
