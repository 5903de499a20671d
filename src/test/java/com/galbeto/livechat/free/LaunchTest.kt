/*
 * Runs the launch as a signed-out user and saves the last screen as a PNG. The splash finishes
 * after one second of main-looper time and starts MainActivity. MainActivity finishes during
 * create and starts PrepareApp, which is fully set up and drawn into a bitmap the size of its
 * window.
 */
package com.galbeto.livechat.free

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The launch, as the launcher starts it: splash, then MainActivity, then PrepareApp for a new
 * user. README's start command runs this; it leaves target/prepare-app.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchTest : AppTest() {
    @Test
    fun newUserLandsOnPrepareApp() {
        val splash = start(SplashActivity::class.java)
        // Advances the main looper's clock by one second, so the splash's delayed step runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(splash.isFinishing)
        val mainIntent = nextStarted(splash, MainActivity::class.java)

        // Only create runs, which is enough for MainActivity to finish and start PrepareApp.
        val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent).create().get()
        assertTrue(main.isFinishing)
        val prepare = start(PrepareApp::class.java, nextStarted(main, PrepareApp::class.java))

        val root = prepare.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/prepare-app.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
