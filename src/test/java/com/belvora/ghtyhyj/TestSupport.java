package com.belvora.ghtyhyj;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.belvora.ghtyhyj.ad.helper.InformationFlowHelper;
import com.belvora.ghtyhyj.ad.helper.InformationLeftFlowHelper;
import com.belvora.ghtyhyj.ad.helper.RewardVideoHelper;
import com.belvora.ghtyhyj.ad.helper.ScreenHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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

    @SuppressWarnings("unchecked")
    static <T> T field(Object target, String name) throws ReflectiveOperationException {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(target);
    }
}
