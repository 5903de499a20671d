package com.galbeto.livechat.free

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * What the tests share: the stub server from stubs/, started once a run and set as the app's
 * server before the app reads it; users made through the app's own User class; waiting for the
 * app's background work.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    init {
        if (System.getProperty("livechat.server") == null) {
            val process = ProcessBuilder("node", "stubs/server.js", "0")
                .redirectErrorStream(true).redirectOutput(serverLog).start()
            Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
            while (!serverLog.readText().contains("listening")) Thread.sleep(20)
            val port = Regex("listening (\\d+)").find(serverLog.readText())!!.groupValues[1]
            System.setProperty("livechat.server", "http://127.0.0.1:$port")
        }
        // The chat openings counter lives as long as the sandbox; every test starts from none.
        adsChatCounter = 0
    }

    val serverLog get() = File("target/stub-server.log")
    val app get() = RuntimeEnvironment.getApplication()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    fun newUser(gender: String = "Man"): User {
        val user = User().apply {
            userName = "user" + System.nanoTime()
            password = "secret"
            registration_type = 1
        }.signTo()[0]
        user.age = 30
        user.gender = gender
        user.descr = "hello"
        return user.upDate()[0]
    }

    fun signIn(user: User) = Session(app).setCurrentUser(user)

    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get()

    fun nextStarted(from: Activity, type: Class<*>): Intent {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return intent
    }
}
